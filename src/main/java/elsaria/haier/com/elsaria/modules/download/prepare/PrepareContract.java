/*
 * Defines the roles in download preparation: a host view, a function view that runs the permission
 * and network checks, and a presenter that attaches parent info, posts the download and reports
 * it. Each download method takes a consumer for the outcome: true after the download is posted,
 * false when the request is refused.
 */
package elsaria.haier.com.elsaria.modules.download.prepare;

import com.allevia.common.funcs.Consumer;
import com.telvarix.component.basic.mvx.mvp.IMvpContract;
import com.telvarix.component.basic.mvx.mvp.IMvpPresenter;
import com.telvarix.component.basic.mvx.mvp.IMvpView;
import com.telvarix.component.basic.mvx.mvp.contract.DataContract;

import java.util.List;

import elsaria.haier.com.elsaria.common.beans.StoryBean;
import elsaria.haier.com.elsaria.common.beans.StoryItemBean;
import elsaria.haier.com.elsaria.common.beans.VideoBean;
import elsaria.haier.com.elsaria.common.beans.VideoItemBean;
import elsaria.haier.com.elsaria.modules.download.service.Downloadable;

public interface PrepareContract extends IMvpContract {

  interface HostV extends IMvpView {
    /**
     * A no-op default, so hosts override it only when they need it.
     */
    default void onDownloadCancel() {
    }
  }

  interface V extends DataContract.V, IMvpView {

    void downloadStories(List<StoryItemBean> storyItems, StoryBean storyBean,
      Consumer<Boolean> consumer);

    void downloadVideos(List<VideoItemBean> videoItems, VideoBean videoBean, Consumer<Boolean> consumer);

    void downloadStory(StoryItemBean storyItem, StoryBean storyBean, Consumer<Boolean> consumer);

    void downloadVideo(VideoItemBean itemBean, VideoBean bean, Consumer<Boolean> consumer);
  }

  interface P extends IMvpPresenter {

    void downloadStories(
      List<StoryItemBean> storyItemBeans, StoryBean storyBean, Consumer<Boolean> consumer);

    void downloadStory(StoryItemBean storyItemBean, StoryBean storyBean, Consumer<Boolean> consumer);





    void downloadVideos(List<VideoItemBean> videoItemBeans, VideoBean videoBean,  Consumer<Boolean> consumer);

    void downloadVideo(VideoItemBean videoItemBean, VideoBean videoBean, Consumer<Boolean> consumer);



    /**
     * Reports the given items to the server; the presenter here ignores the response.
     */
    void addDownloadStatistic(List<Downloadable> bean);
  }

}
