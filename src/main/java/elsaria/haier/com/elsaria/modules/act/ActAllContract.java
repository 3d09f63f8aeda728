/*
 * Groups the view and presenter roles of the activity list screen. Both roles only combine the
 * base MVP, request and paged-list contracts, and the presenter is typed to pages of ActItemBean.
 */
package elsaria.haier.com.elsaria.modules.act;

import com.quamenia.app.business.common.contract.RequestContract;
import com.quamenia.app.business.common.paged.QuameniaPageContract;
import com.telvarix.component.basic.mvx.mvp.IMvpContract;
import com.telvarix.component.basic.mvx.mvp.IMvpPresenter;
import com.telvarix.component.basic.mvx.mvp.IMvpView;

public interface ActAllContract extends IMvpContract {

  interface V extends IMvpView, RequestContract.V, QuameniaPageContract.IView {

  }

  interface P extends IMvpPresenter, RequestContract.P,
      QuameniaPageContract.IPresenter<ActItemBean> {

  }
}
