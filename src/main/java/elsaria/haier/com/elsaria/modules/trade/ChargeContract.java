/*
 * Pairs the recharge screen's presenter and view. The presenter loads the balance and the tier
 * list, and the view receives both; each side also carries the DataContract members, such as
 * loadDatas.
 */
package elsaria.haier.com.elsaria.modules.trade;

import com.telvarix.component.basic.mvx.mvp.IMvpContract;
import com.telvarix.component.basic.mvx.mvp.IMvpPresenter;
import com.telvarix.component.basic.mvx.mvp.IMvpView;
import com.telvarix.component.basic.mvx.mvp.contract.DataContract;

import java.util.List;

import elsaria.haier.com.elsaria.modules.trade.beans.ChargeSet;

public interface ChargeContract extends IMvpContract {

    interface P extends DataContract.P, IMvpPresenter {

        void loadBalance();

        void loadChargeSet();
    }


    interface V extends DataContract.V, IMvpView {

        void updateChargeSet(List<ChargeSet> sets);

        void updateBalance(int balance);

    }

}
