/*
 * Presenter behind the phone login dialog. It requests a verification code through the repository
 * and keeps the returned code id. Later it sends the phone, that id and the user's code to log in.
 * Results go back through the view's update callbacks, and failures are shown as toasts.
 */
package elsaria.haier.com.elsaria.modules.login.phone;

import com.quamenia.app.business.api.dtos.compat.CompatBaseDTO;
import com.quamenia.app.business.app.mvp.QuameniaPresenter;
import com.quamenia.app.business.manager.UserMgr;
import com.quamenia.app.business.util.HToast;
import com.allevia.common.x.EmptyX;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.mantis.annotation.Lookup;

import elsaria.haier.com.elsaria.modules.login.LoginContract;
import elsaria.haier.com.elsaria.modules.login.LoginRepository;

public class PhoneLoginPresenter extends QuameniaPresenter implements LoginContract.IPhoneLoginPresenter {

    @Lookup("MVP_V")
    LoginContract.IPhoneLoginView mView;

    @Lookup("REPO")
    LoginRepository mRepo;


    /**
     * Id returned by the last successful code request; login is refused while it is empty.
     */
    private String mVerifyCodeId;

    @Override
    public void init() {
    }

    @Override
    public void getLoginVerifyCode(String phone) {
        mRepo.getLoginVerifyCode(phone)
                .subscribe(Observers.make(mView, verifyId -> {
                    mVerifyCodeId = verifyId;
                    mView.updateOnGetVerifyCodeSuccess();
                }, e -> {
                    // A phone-registered error code gets its own message; every other error gets a
                    // generic failure toast.
                    if (e.code == CompatBaseDTO.PHONE_REGISTED) {
                        HToast.show("当前手机已注册，您可以使用手机直接登录。");
                    } else {
                        HToast.show("验证码获取失败");
                    }
                }));
    }

    @Override
    public void loginByVerifyCode(String phone, String verifyCode) {
        if (EmptyX.isEmpty(mVerifyCodeId)) {
            HToast.show("请先获取验证码～");
            return;
        }
        mRepo.loginByVerifyCode(phone, mVerifyCodeId, verifyCode)
                .subscribe(Observers.make(mView, resultBean -> {
                    // The user record is updated from the result and flushed before the view
                    // callback runs, since that callback may dismiss the dialog.
                    UserMgr.getUser().updateUseLoginResultBean(resultBean).flush();
                    mView.updateOnMobileLoginSuccess();
                    HToast.show("登录成功");
                }, e -> {
                    // Login errors are reported as well as shown; code-request errors are only
                    // shown.
                    report(e);
                    HToast.show("登录失败请重试");
                }));
    }
}
