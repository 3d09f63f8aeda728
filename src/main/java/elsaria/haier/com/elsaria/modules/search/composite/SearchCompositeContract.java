/*
 * Declares the view (V) and presenter (P) roles for the composite search screen by combining the
 * shared data, list and request contracts. P's list contract is typed to SearchCompositeBean,
 * which lets the fragment hand getListDatas straight to SearchCompositeAdapter.
 */
package elsaria.haier.com.elsaria.modules.search.composite;

import com.quamenia.app.business.common.contract.RequestContract;
import com.telvarix.component.basic.mvx.mvp.IMvpContract;
import com.telvarix.component.basic.mvx.mvp.IMvpPresenter;
import com.telvarix.component.basic.mvx.mvp.IMvpView;
import com.telvarix.component.basic.mvx.mvp.contract.DataContract;
import com.telvarix.component.basic.mvx.mvp.contract.ListContract;

import elsaria.haier.com.elsaria.modules.search.beans.SearchCompositeBean;

public interface SearchCompositeContract extends IMvpContract {

    /**
     * Adds no methods of its own; the fragment satisfies it through the combined parent contracts.
     */
    interface V extends DataContract.V, ListContract.V, RequestContract.V, IMvpView {


    }

    interface P extends DataContract.P, ListContract.P<SearchCompositeBean>, RequestContract.P, IMvpPresenter {

    }
}
