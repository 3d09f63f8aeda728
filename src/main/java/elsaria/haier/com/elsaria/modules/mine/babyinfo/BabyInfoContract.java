/*
 * Pairs the view and presenter roles for the baby info screen. After a fetch the presenter calls
 * onFetchBabyInfoResult, and the view then reads the data through getBabyInfo, which returns null
 * until a fetch succeeds.
 */
package elsaria.haier.com.elsaria.modules.mine.babyinfo;

import com.quamenia.app.business.common.contract.RequestContract;
import com.telvarix.component.basic.mvx.mvp.IMvpContract;
import com.telvarix.component.basic.mvx.mvp.IMvpPresenter;
import com.telvarix.component.basic.mvx.mvp.IMvpView;
import com.telvarix.component.basic.mvx.mvp.contract.DataContract;

import elsaria.haier.com.elsaria.modules.mine.beans.BabyInfoBean;

/**
 * description: 宝宝信息
 **/
public interface BabyInfoContract extends IMvpContract {

  interface V extends DataContract.V, IMvpView, RequestContract.V {
    void onFetchBabyInfoResult();
  }

  interface P extends DataContract.P, IMvpPresenter, RequestContract.P {
    void fetchBabyInfo();
    void updateBabyInfo();
    BabyInfoBean getBabyInfo();
  }

}
