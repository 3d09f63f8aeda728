/*
 * Defines the view, presenter and host contracts for the step before a download is added. Each
 * view method takes what to download plus a finish callback; the views shown pass finish on to the
 * presenter method of the same name once their checks pass and call it with false otherwise.
 */
package com.quamenia.app.business.download.prepare;

import com.quamenia.app.business.download.service.Downloadable;
import com.quamenia.app.business.model.story.bean.StoryBean;
import com.quamenia.app.business.model.story.bean.StoryItemBean;
import com.quamenia.app.business.model.video.bean.VideoBean;
import com.quamenia.app.business.model.video.bean.VideoItemBean;
import com.allevia.common.funcs.Consumer;
import com.telvarix.component.basic.mvx.mvp.IMvpContract;
import com.telvarix.component.basic.mvx.mvp.IMvpPresenter;
import com.telvarix.component.basic.mvx.mvp.IMvpView;
import com.telvarix.component.basic.mvx.mvp.contract.DataContract;

import java.util.List;

// 添加下载前的弹框
public interface PrepareContract extends IMvpContract {

    interface V extends DataContract.V, IMvpView {

        void downloadStories(List<StoryItemBean> storyItemBeans, StoryBean storyBean, Consumer<Boolean> finish);

        void downloadVideos(List<VideoItemBean> videoItemBeans, VideoBean videoBean, Consumer<Boolean> finish);

        void downloadStory(StoryItemBean storyItemBean, StoryBean storyBean, Consumer<Boolean> finish);

        void downloadVideo(VideoItemBean videoItemBean, VideoBean videoBean, Consumer<Boolean> finish);
    }

    interface P extends IMvpPresenter {

        /**
         * Unlike the other presenter methods it takes no finish callback and works on Downloadable
         * items rather than story or video beans.
         */
        void addDownloadStatistic(List<Downloadable> downloadableList);

        void downloadStories(List<StoryItemBean> storyItemBeans, StoryBean storyBean, Consumer<Boolean> finish);

        void downloadVideos(List<VideoItemBean> videoItemBeans, VideoBean videoBean, Consumer<Boolean> finish);

        void downloadStory(StoryItemBean storyItemBean, StoryBean storyBean, Consumer<Boolean> finish);

        void downloadVideo(VideoItemBean videoItemBean, VideoBean videoBean, Consumer<Boolean> finish);

    }


    interface HostV extends IMvpView {

        /**
         * The default does nothing, so a host overrides it only if it reacts to a cancelled
         * download.
         */
        default void onDownloadCancel() {
        }
    }
}
