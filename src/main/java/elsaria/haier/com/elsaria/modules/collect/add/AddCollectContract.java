/*
 * Declares the MVP contract for adding an item to a collection or removing it. P sends add and
 * delete requests by id and type. V receives each outcome as a boolean and also takes on
 * DataContract.V. HostV is the hosting screen that receives the same two results, and HostP lets a
 * host presenter hand out its collect presenter.
 */
package elsaria.haier.com.elsaria.modules.collect.add;

import com.telvarix.component.basic.mvx.mvp.IMvpContract;
import com.telvarix.component.basic.mvx.mvp.IMvpPresenter;
import com.telvarix.component.basic.mvx.mvp.IMvpView;
import com.telvarix.component.basic.mvx.mvp.contract.DataContract;

public interface AddCollectContract extends IMvpContract {

    ////////////////////////////////////////////////////////////////////////////
    //
    // Host
    //
    ////////////////////////////////////////////////////////////////////////////

    interface HostV extends IMvpView {

        /**
         * True when the add request succeeded and false when it failed.
         */
        void addCollectResult(boolean result);

        void delCollectResult(boolean result);

    }

    interface HostP extends IMvpPresenter {

        P getCollectPresenter();
    }

    ////////////////////////////////////////////////////////////////////////////
    //
    // MvpView & MvpPresenter
    //
    ////////////////////////////////////////////////////////////////////////////

    interface V extends DataContract.V, IMvpView {

        void addCollectResult(boolean result);

        void delCollectResult(boolean result);

    }

    interface P extends IMvpPresenter {

        /**
         * Both arguments are strings; the presenters convert the id to an integer only when
         * deleting.
         */
        void postAddCollect(String id, String type);

        void postDelCollect(String id, String type);
    }

}
