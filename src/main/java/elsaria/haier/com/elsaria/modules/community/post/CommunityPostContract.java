/*
 * Declares the two halves of the post list screen. Each half combines the shared refresh,
 * load-more, data and list contracts, and the presenter half can also switch which tab type's
 * posts it serves.
 */
package elsaria.haier.com.elsaria.modules.community.post;

import com.quamenia.app.business.common.beans.PostBean;
import com.telvarix.component.basic.mvx.mvp.IMvpContract;
import com.telvarix.component.basic.mvx.mvp.IMvpPresenter;
import com.telvarix.component.basic.mvx.mvp.IMvpView;
import com.telvarix.component.basic.mvx.mvp.contract.DataContract;
import com.telvarix.component.basic.mvx.mvp.contract.ListContract;
import com.telvarix.component.basic.mvx.mvp.contract.LoadMoreContract;
import com.telvarix.component.basic.mvx.mvp.contract.RefreshContract;

public interface CommunityPostContract extends IMvpContract {

    interface P extends RefreshContract.P, LoadMoreContract.P, DataContract.P, ListContract.P<PostBean>, IMvpPresenter {
        /**
         * Takes the tab's type key, the String held in the fragment's TabItem extra.
         */
        void changeTabType(String type);
    }

    interface V extends RefreshContract.V, LoadMoreContract.V, DataContract.V, ListContract.V, IMvpView {

    }
}
