/*
 * Turns a third-party platform login into a backend login. thirdLogin maps the platform in the
 * LoginResult to a business login type, letting the combined login options override it, stores the
 * social user's identity locally, and posts it through mRepo. The view, injected together with the
 * repository by LoginPresenter_LOOKUP, is told of success or of the register case, while other
 * errors become a toast.
 */
package elsaria.haier.com.elsaria.modules.login.login;

import com.quamenia.app.business.app.mvp.QuameniaPresenter;
import com.quamenia.app.business.common.beans.LoginMethod;
import com.quamenia.app.business.manager.UserMgr;
import com.quamenia.app.business.util.EmojiUutil;
import com.quamenia.app.business.util.HToast;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.mantis.annotation.Lookup;
import com.telvarix.social.core.model.LoginResult;
import com.telvarix.social.core.model.user.SocialUser;
import com.telvarix.social.core.util.SocialUtil;

import elsaria.haier.com.elsaria.modules.login.LoginContract;
import elsaria.haier.com.elsaria.modules.login.LoginRepository;
import elsaria.haier.com.elsaria.sdks.combined.CombinedMgr;
import elsaria.haier.com.elsaria.utils.HUtils;

public class LoginPresenter extends QuameniaPresenter implements LoginContract.P {

    /**
     * Both fields are filled by LoginPresenter_LOOKUP, under "REPO" and "MVP_V".
     */
    @Lookup("REPO")
    LoginRepository mRepo;

    @Lookup("MVP_V")
    LoginContract.V mView;

    @Override
    public void init() {
    }

    /**
     * 第三方登录
     */
    @Override
    public void thirdLogin(LoginResult result) {
        // 第三方平台映射为业务登录类型：201 微信, 200 QQ, 202 微博
        int loginType;
        // LOGIN_WX maps to 1, LOGIN_QQ to 3 and LOGIN_WB to 2; any other target starts as -1.
        switch (result.target) {
            case SocialUtil.LOGIN_WX:
                loginType = 1;
                break;
            case SocialUtil.LOGIN_QQ:
                loginType = 3;
                break;
            case SocialUtil.LOGIN_WB:
                loginType = 2;
                break;
            default:
                loginType = -1;
        }

        LoginMethod loginMethod = CombinedMgr.getCombinedOpts().getLoginMethod();
        // The configured method wins only on an exact target match: if targetType is LOGIN_QQ and
        // a QQ result arrives, bizLoginType replaces 3.
        if (loginMethod != null && loginMethod.targetType == result.target) {
            loginType = loginMethod.bizLoginType;
        }


        // An unmapped platform with no matching configured method stops here with a toast and no
        // backend call.
        if (loginType == -1) {
            HToast.show("登录失败请重试");
            return;
        }

        SocialUser socialUser = result.socialUser;
        String openId = HUtils.getOpenId(socialUser);

        // The third-party identity is flushed to the user store before the backend request, with
        // the nickname encoded to non-lossy ASCII.
        UserMgr.getUser()
                .setThirdInfo(loginType,
                        openId,
                        EmojiUutil.encodeToNonLossyAscii(socialUser.getUserNickName()),
                        socialUser.getUserHeadUrl())
                .flush();

        // 提交到业务后台
        mRepo.postThirdLogin(socialUser, loginType)
                .subscribe(Observers.make(mView,
                        bean -> {
                            // The backend result updates and flushes the stored user before the
                            // view reacts.
                            UserMgr.getUser().updateUseLoginResultBean(bean).flush();
                            mView.onThirdLoginSuccess(bean);
                        },
                        e -> {
                            // Error code 400102 goes to the view's register path; any other error
                            // is only toasted.
                            if (e.code == 400102) {
                                mView.onThirdLogin4Register();
                            } else {
                                HToast.show("登录失败，请重试～");
                            }

                        }));
    }
}
