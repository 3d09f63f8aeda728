/*
 * Pairs the change-mobile screen with its presenter: the presenter requests codes and rebinds the
 * number, and it tells the view only when a code request succeeds.
 */
package elsaria.haier.com.elsaria.modules.mine.mobile;

import com.telvarix.component.basic.mvx.mvp.IMvpPresenter;
import com.telvarix.component.basic.mvx.mvp.IMvpView;
import com.telvarix.component.basic.mvx.mvp.contract.DataContract;

public class ChangeMobileContract {

    public interface V extends DataContract.V, IMvpView {
        void updateOnGetVerifyCodeSuccess();
    }

    public interface P extends DataContract.P, IMvpPresenter {

        void getLoginVerifyCode(String originPhone);

        void changeRebindMobile(final String mobile, String verifyCode);

    }
}
