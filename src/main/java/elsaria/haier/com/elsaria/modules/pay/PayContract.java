/*
 * Defines the MVP contract for paying. P creates the order, starts the chosen payment and verifies
 * it with the server. V shows the method and recheck dialogs and reports results. HostV is the
 * outer view and receives only the final success flag and code.
 */
package elsaria.haier.com.elsaria.modules.pay;

import com.telvarix.component.basic.mvx.mvp.IMvpContract;
import com.telvarix.component.basic.mvx.mvp.IMvpPresenter;
import com.telvarix.component.basic.mvx.mvp.IMvpView;

import elsaria.haier.com.elsaria.modules.pay.beans.PayOptions;

public interface PayContract extends IMvpContract {

    interface P extends IMvpPresenter{
        void createOrder(PayOptions payOptions);

        void selectPayMethod2Pay(PayOptions payOptions);

        void checkPayResult(PayOptions payOptions);
    }

    interface V extends IMvpView{
        void showPayMethodDialog(PayOptions payOptions);

        void showReCheckPayResultDialog(PayOptions payOptions);

        void onPayResult(boolean success, int code);
    }

    interface HostV extends IMvpView{
        void onPayResult(boolean success, int code);
    }
}
