/*
 * Paged response that adds a list of date strings and a list of story entries to the inherited
 * page data.
 */
package elsaria.haier.com.elsaria.modules.ratio.bean;

import com.quamenia.app.business.api.dtos.PageBean;
import com.quamenia.app.business.model.story.bean.StoryItemBean;

import java.util.ArrayList;
import java.util.List;

public class DateStoryPageBean<D> extends PageBean<D> {

  public List<String>        dates   = new ArrayList<>();
  public List<StoryItemBean> details = new ArrayList<>();

}
