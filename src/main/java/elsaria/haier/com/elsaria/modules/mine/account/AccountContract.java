package elsaria.haier.com.elsaria.modules.mine.account;

import com.telvarix.component.basic.mvx.mvp.IMvpContract;
import com.telvarix.component.basic.mvx.mvp.IMvpPresenter;
import com.telvarix.component.basic.mvx.mvp.IMvpView;
import com.telvarix.social.core.model.LoginResult;

import elsaria.haier.com.elsaria.modules.mine.beans.UserThirdInfoBean;

/**
 * 账号与安全: P fetches what the account has bound and binds a third-party account; V shows it.
 */
public interface AccountContract extends IMvpContract {

    interface V extends IMvpView {
        /**
         * The bound info is ready in P.getUserThirdInfoBean.
         */
        void updateUserThirdInfoSuccess();

        void updateOnThirdBingSuccess();
    }

    interface P extends IMvpPresenter {
        void postUserThirdInfo();

        UserThirdInfoBean getUserThirdInfoBean();

        /**
         * Binds the account a platform login (state 2) signed in with.
         */
        void thirdBind(LoginResult result);
    }
}
