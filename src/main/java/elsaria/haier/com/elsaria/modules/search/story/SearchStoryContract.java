/*
 * Names the view and presenter roles of the story search screen by merging the shared refresh,
 * request, data, list, load-more and base MVP contracts without adding methods. The presenter's
 * list role is typed to SearchStoryBean, which is the row type the fragment's adapter binds.
 */
package elsaria.haier.com.elsaria.modules.search.story;

import com.quamenia.app.business.common.contract.RequestContract;
import com.telvarix.component.basic.mvx.mvp.IMvpContract;
import com.telvarix.component.basic.mvx.mvp.IMvpPresenter;
import com.telvarix.component.basic.mvx.mvp.IMvpView;
import com.telvarix.component.basic.mvx.mvp.contract.DataContract;
import com.telvarix.component.basic.mvx.mvp.contract.ListContract;
import com.telvarix.component.basic.mvx.mvp.contract.LoadMoreContract;
import com.telvarix.component.basic.mvx.mvp.contract.RefreshContract;

import elsaria.haier.com.elsaria.modules.search.beans.SearchStoryBean;

public interface SearchStoryContract extends IMvpContract {

    interface V extends RefreshContract.V, RequestContract.V, DataContract.V, ListContract.V, LoadMoreContract.V, IMvpView {

    }

    interface P extends RefreshContract.P, RequestContract.P, DataContract.P, ListContract.P<SearchStoryBean>, LoadMoreContract.P, IMvpPresenter {

    }
}
