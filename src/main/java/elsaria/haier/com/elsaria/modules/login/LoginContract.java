/*
 * MVP contract for login: one view/presenter pair for third-party login and one for phone
 * verification-code login.
 */
package elsaria.haier.com.elsaria.modules.login;

import com.quamenia.app.business.model.login.beans.LoginResultBean;
import com.quamenia.app.business.split.ad.AdContract;
import com.telvarix.component.basic.mvx.mvp.IMvpContract;
import com.telvarix.component.basic.mvx.mvp.IMvpPresenter;
import com.telvarix.component.basic.mvx.mvp.IMvpView;
import com.telvarix.social.core.model.LoginResult;

import elsaria.haier.com.elsaria.modules.video.record.VideoRecordContract;

public interface LoginContract extends IMvpContract {

  /**
   * Besides receiving third-party login results, this view also serves as a video-record host view
   * and an ad view.
   */
  interface V extends IMvpView, VideoRecordContract.HostV, AdContract.IAdView {

    void onThirdLoginSuccess(LoginResultBean bean);

    void onThirdLogin4Register();
  }

  // 手机验证码登陆页
  interface IPhoneLoginView extends IMvpView {
    void updateOnMobileLoginSuccess();

    void updateOnGetVerifyCodeSuccess();
  }

  interface P extends IMvpPresenter {
    void thirdLogin(LoginResult loginResult);
  }

  /**
   * loginByVerifyCode takes no code id, unlike LoginRepository.loginByVerifyCode, so an
   * implementation has to provide one itself, for example the id that getLoginVerifyCode produced.
   */
  interface IPhoneLoginPresenter extends IMvpPresenter {
    void loginByVerifyCode(String mobile, String verifyCode);

    void getLoginVerifyCode(String mobile);
  }

}
