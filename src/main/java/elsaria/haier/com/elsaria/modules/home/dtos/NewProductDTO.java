/*
 * Carries one page of new-product content: videos for two columns, stories for three columns and a
 * PageCursor. Both lists start empty rather than null, while page stays null until assigned.
 */
package elsaria.haier.com.elsaria.modules.home.dtos;

import com.quamenia.app.business.api.dtos.PageCursor;
import com.quamenia.app.business.model.story.bean.StoryBean;
import com.quamenia.app.business.model.video.bean.VideoBean;

import java.util.ArrayList;
import java.util.List;

public class NewProductDTO {

    /*
     *视频col2
     */
    public List<VideoBean> video = new ArrayList<>();
     /*
     * col3
     */
    public List<StoryBean> story = new ArrayList<>();
    /**
     * page
     */
    public PageCursor page;
}
