/*
 * Pairs the view and presenter roles for the xb order list. Both take the shared paged-list
 * contract, with the presenter's items being OrderBean, and add no methods of their own.
 */
package elsaria.haier.com.elsaria.modules.trade.record;

import com.quamenia.app.business.common.beans.OrderBean;
import com.quamenia.app.business.common.paged.QuameniaPageContract;
import com.telvarix.component.basic.mvx.mvp.IMvpContract;
import com.telvarix.component.basic.mvx.mvp.IMvpPresenter;
import com.telvarix.component.basic.mvx.mvp.IMvpView;

public interface ChargeRecordContract extends IMvpContract {

    interface V extends QuameniaPageContract.IView, IMvpView {

    }

    interface P extends QuameniaPageContract.IPresenter<OrderBean>, IMvpPresenter {

    }

}
