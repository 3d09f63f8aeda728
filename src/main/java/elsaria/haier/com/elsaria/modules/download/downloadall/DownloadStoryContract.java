/*
 * MVP contract for the batch story download screen. V, implemented by StoryDownloadActivity, joins
 * the data, request and prepare-host view roles. P, implemented by DownloadStoryPresenter, adds
 * isEmpty to the data presenter role.
 */
package elsaria.haier.com.elsaria.modules.download.downloadall;

import com.quamenia.app.business.common.contract.RequestContract;
import com.quamenia.app.business.download.prepare.PrepareContract;
import com.telvarix.component.basic.mvx.mvp.IMvpContract;
import com.telvarix.component.basic.mvx.mvp.IMvpPresenter;
import com.telvarix.component.basic.mvx.mvp.IMvpView;
import com.telvarix.component.basic.mvx.mvp.contract.DataContract;

public interface DownloadStoryContract extends IMvpContract {

    interface V extends DataContract.V, RequestContract.V, PrepareContract.HostV, IMvpView {


    }

    interface P extends DataContract.P, IMvpPresenter {

        void isEmpty();
    }

}
