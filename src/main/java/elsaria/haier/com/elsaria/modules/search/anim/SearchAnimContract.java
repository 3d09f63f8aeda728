/*
 * Declares the view and presenter roles for the search results list by combining the shared
 * refresh, request, data, list and load-more contracts.
 */
package elsaria.haier.com.elsaria.modules.search.anim;

import com.quamenia.app.business.common.contract.RequestContract;
import com.telvarix.component.basic.mvx.mvp.IMvpContract;
import com.telvarix.component.basic.mvx.mvp.IMvpPresenter;
import com.telvarix.component.basic.mvx.mvp.IMvpView;
import com.telvarix.component.basic.mvx.mvp.contract.DataContract;
import com.telvarix.component.basic.mvx.mvp.contract.ListContract;
import com.telvarix.component.basic.mvx.mvp.contract.LoadMoreContract;
import com.telvarix.component.basic.mvx.mvp.contract.RefreshContract;

import elsaria.haier.com.elsaria.modules.search.beans.SearchAnimBean;

public interface SearchAnimContract extends IMvpContract {

    interface V extends RefreshContract.V , RequestContract.V, DataContract.V, ListContract.V,LoadMoreContract.V, IMvpView {

    }

    /**
     * The list contract is typed on SearchAnimBean, the row type that the fragment's adapter
     * renders and the presenter stores.
     */
    interface P extends RefreshContract.P, RequestContract.P, DataContract.P, ListContract.P<SearchAnimBean>, LoadMoreContract.P, IMvpPresenter {



    }

}
