/*
 * Holds guess-you-like results as an audio story list and a video list; both are null until
 * assigned.
 */
package elsaria.haier.com.elsaria.modules.home.dtos;

import com.quamenia.app.business.model.story.bean.StoryBean;
import com.quamenia.app.business.model.video.bean.VideoBean;

import java.util.List;

public class GuessULikeDTO {

    /*
     *音频
     */
    public List<StoryBean> storyList;
    /*
    * 视频
     */

    public List<VideoBean> playList;


}
