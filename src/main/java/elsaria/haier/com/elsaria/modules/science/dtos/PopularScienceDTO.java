/*
 * Holds one page of popular-science data: date strings, story items and a paging cursor; both
 * lists start empty rather than null.
 */
package elsaria.haier.com.elsaria.modules.science.dtos;

import java.util.ArrayList;
import java.util.List;

import elsaria.haier.com.elsaria.api.dtos.PageCursor;
import elsaria.haier.com.elsaria.common.beans.StoryItemBean;

public class PopularScienceDTO {

    public List<String> dates = new ArrayList<>() ;
    public List<StoryItemBean> details = new ArrayList<>();
    public PageCursor page;
}
