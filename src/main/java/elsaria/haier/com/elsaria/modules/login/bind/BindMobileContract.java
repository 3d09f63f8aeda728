/*
 * Pairs the presenter and view roles of the bind-phone screen. The view calls P with input it has
 * already checked, and the presenter calls V only when a request succeeds.
 */
package elsaria.haier.com.elsaria.modules.login.bind;

import com.telvarix.component.basic.mvx.mvp.IMvpPresenter;
import com.telvarix.component.basic.mvx.mvp.IMvpView;

public interface BindMobileContract {

    interface P extends IMvpPresenter {

        /**
         * 获取验证码
         *
         * @param mobile
         */
        void getLoginVerifyCode(String mobile);

        /**
         * 绑定手机
         * @param mobile
         * @param code
         */
        void bindMobile(String mobile, String code);
    }

    interface V extends IMvpView {


        /**
         * 绑定成功
         */
        void updateOnBindMobileSuccess();

        /**
         * 获取验证码成功
         */
        void updateOnGetVerifyCodeSuccess();
    }
}
