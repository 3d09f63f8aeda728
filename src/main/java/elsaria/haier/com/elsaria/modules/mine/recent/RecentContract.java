/*
 * Groups the MVP interfaces for the recent-playback screens: a plain P/V pair, a story pair
 * listing AudioHistoryDBO items, and a video pair listing VideoItemEntity items. Each presenter
 * interface adds delete operations to the shared data, request and list contracts.
 */
package elsaria.haier.com.elsaria.modules.mine.recent;

import com.quamenia.app.business.common.contract.RequestContract;
import com.quamenia.app.business.db.history.AudioHistoryDBO;
import com.telvarix.adapter.model.Extra;
import com.telvarix.component.basic.mvx.mvp.IMvpContract;
import com.telvarix.component.basic.mvx.mvp.IMvpPresenter;
import com.telvarix.component.basic.mvx.mvp.IMvpView;
import com.telvarix.component.basic.mvx.mvp.contract.DataContract;
import com.telvarix.component.basic.mvx.mvp.contract.ListContract;

import elsaria.haier.com.elsaria.modules.video.data.VideoItemEntity;

public interface RecentContract extends IMvpContract {

    interface P extends DataContract.P, IMvpPresenter {

    }

    interface V extends DataContract.V, IMvpView {

    }

    /**
     * 最近播放，故事
     */
    interface RecentStoryP extends DataContract.P, RequestContract.P, ListContract.P<AudioHistoryDBO>, IMvpPresenter {

        void postStoryDeleteAll();

        /**
         * The id is an int here, while RecentApiService.postDelStory sends it as a String field
         * "storyId".
         */
        void postStoryDeletePlayId(int audioId, Extra extra);
    }

    interface RecentStoryV extends DataContract.V, RequestContract.V, IMvpView, ListContract.V {

    }

    /**
     * 最近播放， 视频
     */
    interface RecentVideoP extends DataContract.P, RequestContract.P, ListContract.P<VideoItemEntity>, IMvpPresenter {
        void postVideoDeleteAll();

        /**
         * Takes the adapter position together with the play id.
         */
        void postVideoDeletePlayId(int videoPlayId, int layoutPosition);
    }

    interface RecentVideoV extends DataContract.V, RequestContract.V, IMvpView, ListContract.V {

    }

}
