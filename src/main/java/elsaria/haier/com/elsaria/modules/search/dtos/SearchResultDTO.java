/*
 * Holds search results grouped by content kind, each list starting empty. SearchStoryListPresenter
 * reads only the story list.
 */
package elsaria.haier.com.elsaria.modules.search.dtos;

import com.quamenia.app.business.common.beans.PostBean;
import com.quamenia.app.business.model.exper.bean.ExperSubsetBean;
import com.quamenia.app.business.model.story.bean.StoryBean;
import com.quamenia.app.business.model.story.bean.StoryItemBean;
import com.quamenia.app.business.model.video.bean.VideoBean;
import com.quamenia.app.business.model.video.bean.VideoItemBean;

import java.util.ArrayList;
import java.util.List;

public class SearchResultDTO {
    /**
     * Holds StoryItemBean, a separate type from the StoryBean list in story; the story-list
     * presenter uses story, not this list.
     */
    public List<StoryItemBean> storyItems = new ArrayList<>();
    public List<VideoItemBean> videoItems = new ArrayList<>();
    public List<PostBean> post = new ArrayList<>(); //帖子
    public List<VideoBean> video = new ArrayList<>();
    public List<StoryBean> story = new ArrayList<>();
    public List<ExperSubsetBean> experiment = new ArrayList<>();
}
