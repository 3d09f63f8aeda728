/*
 * Defines how the batch-download screen's presenter and view talk to each other. The presenter
 * only decides between the empty state and the list state, and it does this by asking the view how
 * many items are bound.
 */
package elsaria.haier.com.elsaria.modules.music.downstory;

import com.telvarix.component.basic.mvx.mvp.IMvpContract;
import com.telvarix.component.basic.mvx.mvp.IMvpPresenter;
import com.telvarix.component.basic.mvx.mvp.IMvpView;
import com.telvarix.component.basic.mvx.mvp.contract.DataContract;

import elsaria.haier.com.elsaria.common.contract.RequestContract;
import elsaria.haier.com.elsaria.modules.download.prepare.PrepareContract;

public interface DownloadStoryContract extends IMvpContract {

  interface P extends DataContract.P, IMvpPresenter {
    void isEmpty();
  }

  interface V extends DataContract.V, RequestContract.V, PrepareContract.HostV, IMvpView {

    /**
     * The number of items currently bound, which is 0 before the binding exists.
     */
    int getBindingCount();

  }

}
