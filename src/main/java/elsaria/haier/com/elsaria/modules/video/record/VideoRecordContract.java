/*
 * MVP contract for play records: the presenter side declares fetching server history, uploading
 * local history and uploading play counts, while both view interfaces add nothing to IMvpView.
 */
package elsaria.haier.com.elsaria.modules.video.record;

import com.quamenia.app.business.model.video.bean.VideoItemBean;
import com.telvarix.component.basic.mvx.mvp.IMvpContract;
import com.telvarix.component.basic.mvx.mvp.IMvpPresenter;
import com.telvarix.component.basic.mvx.mvp.IMvpView;

public interface VideoRecordContract extends IMvpContract {

    interface P extends IMvpPresenter {

        void getServerVideoRecord();

        void postClientVideoRecord(boolean isUptimePost);

        void postClientVideoPlayCount(VideoItemBean itemBean);

    }

    interface V extends IMvpView {

    }

    interface HostV extends IMvpView {
    }

}
