/*
 * Declares the roles for two video screens: playback of a video made of parts or episodes, and a
 * course view. Each view interface combines the host roles for comments, download preparation and
 * watch records with the shared request and data contracts. Each presenter interface adds the
 * calls the screen makes for play control, episode selection, download clarity and favorites. The
 * interfaces hold declarations only, so behavior lives in their implementations.
 */
package elsaria.haier.com.elsaria.modules.video;

import cn.jzvd.JZDataSource;

import com.quamenia.app.business.common.contract.RequestContract;
import com.quamenia.app.business.download.prepare.PrepareContract;
import com.quamenia.app.business.model.video.bean.VideoCourseBean;
import com.quamenia.app.business.model.video.bean.VideoDetailBean;
import com.quamenia.app.business.model.video.bean.VideoItemBean;
import com.quamenia.app.business.pay.PayContract;
import com.quamenia.app.business.split.collect.CollectContract;
import com.allevia.common.funcs.Consumer;
import com.telvarix.component.basic.mvx.mvp.IMvpContract;
import com.telvarix.component.basic.mvx.mvp.IMvpPresenter;
import com.telvarix.component.basic.mvx.mvp.IMvpView;
import com.telvarix.component.basic.mvx.mvp.contract.DataContract;

import java.util.List;

import elsaria.haier.com.elsaria.modules.comment.CommentContract;
import elsaria.haier.com.elsaria.modules.video.record.VideoRecordContract;

public interface VideoPlayContract extends
        IMvpContract {

    /**
     * The play view also hosts payment and both comment input and comment list, and the course
     * view does not. The course view takes on collection directly instead.
     */
    interface V extends RequestContract.V,
            CommentContract.ICommentInputHostView,
            CommentContract.ICommentListHostView,
            DataContract.V,
            IMvpView,
            PrepareContract.HostV,
            PayContract.HostV,
            VideoRecordContract.HostV {

        /**
         * The presenter's outbound calls follow, covering the detail data, local playback, collect
         * state, episode list and the empty state.
         */
        void updateVideoDetailOnInit(VideoDetailBean videoDetailBean);

        void playLocalVideoUI(VideoItemBean videoItemBean, JZDataSource dataSource);

        void updatePlayLocalDownloadVideo();

        void updateCollectStatus();

        void updateJujiListShow();

        void onContentAdapterClick(int partNumber);

        int getEpisodeType();

        void noData();

        void playVideoPartOnUI(VideoItemBean videoItemBean);

        void playVideoPartOnTv(VideoItemBean videoItemBean);

        void playLocalVideo(VideoItemBean videoItemBean);
    }

    /**
     * Presenter side of playback: it starts parts, keeps the current item and play index, and
     * manages the clarity used for downloads.
     */
    interface P extends RequestContract.P,
            IMvpPresenter,
            DataContract.P {

        /**
         * Returns a boolean for the requested part number; the interface does not say what that
         * result means.
         */
        boolean playVideoPart(int partNumber);

        void getVideoBean();

        VideoDetailBean getVideoDetail();

        List<VideoItemBean> getVideoItems();

        void changeVideoItemVdf(int position);

        void onEpisodeItemClick(int episodeType, int episodeIndex);

        /**
         * The download clarity is a plain int, readable back through getDownloadVdf.
         */
        void setDownloadVdf(int vdf);

        int getDownloadVdf();

        /**
         * Takes an index into the local downloaded items rather than a part number.
         */
        void playLocalDownloadVideo(int playIndext);

        int getPlayIndex();

        void nextEpisode();

        VideoItemBean getCurVideoItem();

        /**
         * Items grouped into a list of lists, unlike getVideoItems, which returns a single list.
         */
        List<List<VideoItemBean>> getVideoGroupList();

        int getPlayId();

        /**
         * The updated detail is delivered through the callback instead of being returned.
         */
        void toggleCollect(Consumer<VideoDetailBean> updateCollectStatus);
    }

    /**
     * The course view needs only one method of its own, updateCourseData, besides the contracts it
     * inherits.
     */
    interface CourseV extends RequestContract.V, CommentContract.ICommentListHostView,
            DataContract.V, IMvpView, PrepareContract.HostV, CollectContract.IView,
            VideoRecordContract.HostV {

        void updateCourseData();
    }

    /**
     * The course presenter exposes the course bean and its item list, plus a flag for whether that
     * list is expanded.
     */
    interface CourseP extends RequestContract.P, DataContract.P, IMvpPresenter {

        void setExpandList(boolean expandList);

        List<VideoItemBean> getVideoItemList();

        VideoCourseBean getCourseBean();
    }
}
