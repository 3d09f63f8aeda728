/*
 * Declares the MVP contract for the experiment search results screen. The presenter and view sides
 * are each built from shared refresh, request, data, list and load-more contracts, so
 * SearchTechFragment and SearchTechPresenter can talk only through these roles.
 */
package elsaria.haier.com.elsaria.modules.search.teach;

import com.quamenia.app.business.common.contract.RequestContract;
import com.telvarix.component.basic.mvx.mvp.IMvpContract;
import com.telvarix.component.basic.mvx.mvp.IMvpPresenter;
import com.telvarix.component.basic.mvx.mvp.IMvpView;
import com.telvarix.component.basic.mvx.mvp.contract.DataContract;
import com.telvarix.component.basic.mvx.mvp.contract.ListContract;
import com.telvarix.component.basic.mvx.mvp.contract.LoadMoreContract;
import com.telvarix.component.basic.mvx.mvp.contract.RefreshContract;

import elsaria.haier.com.elsaria.modules.search.beans.SearchTechBean;

public interface SearchTechContract extends IMvpContract {

  /**
   * The presenter also serves the list data, typed to SearchTechBean, which the view's adapter
   * displays.
   */
  interface P extends RefreshContract.P, RequestContract.P, DataContract.P, ListContract.P<SearchTechBean>, LoadMoreContract.P, IMvpPresenter {
  }

  /**
   * The view side takes the matching callbacks: request state changes, adapter access, and ending
   * refresh and load-more.
   */
  interface V extends RefreshContract.V, RequestContract.V, DataContract.V, ListContract.V, LoadMoreContract.V, IMvpView {
  }
}
