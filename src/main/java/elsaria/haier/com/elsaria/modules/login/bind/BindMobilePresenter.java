/*
 * Runs the two requests behind the bind-phone screen through LoginRepository. A successful code
 * request stores the returned code id, and bindMobile refuses to send until one is stored. The
 * bind request combines the typed number and code with the current user's third-party account
 * data, saves the returned login result into the user, then tells the view. Failures are reported
 * and shown as a toast.
 */
package elsaria.haier.com.elsaria.modules.login.bind;

import com.quamenia.app.business.app.mvp.QuameniaPresenter;
import com.quamenia.app.business.manager.UserMgr;
import com.quamenia.app.business.model.login.beans.LoginSubmitBean;
import com.quamenia.app.business.util.EmojiUutil;
import com.quamenia.app.business.util.HToast;
import com.allevia.common.x.EmptyX;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.mantis.annotation.Lookup;

import elsaria.haier.com.elsaria.modules.login.LoginRepository;

public class BindMobilePresenter extends QuameniaPresenter implements BindMobileContract.P {

    @Lookup("REPO")
    LoginRepository mRepo;
    @Lookup("MVP_V")
    BindMobileContract.V mView;

    // 短信验证码id
    private String mVerifyCodeId;

    @Override
    public void init() {

    }

    @Override
    public void getLoginVerifyCode(String mobile) {
        mRepo.getLoginVerifyCode(mobile)
                .subscribe(Observers.make(mView, verifyCodeId -> {
                    // Stored before the view starts its countdown, so a submit made after that
                    // finds the id.
                    this.mVerifyCodeId = verifyCodeId;
                    mView.updateOnGetVerifyCodeSuccess();
                }, e -> {
                    report(e);
                    HToast.show("验证码获取失败");
                }));
    }

    @Override
    public void bindMobile(String mobile, String code) {
        // A bind before any successful code request stops here with a toast and sends nothing.
        if (EmptyX.isEmpty(mVerifyCodeId)) {
            HToast.show("请先获取验证码");
            return;
        }

        // The third-party fields come from UserMgr's current user; the nickname passes through
        // encodeToNonLossyAscii before it is sent.
        int type = UserMgr.getUser().getThirdType();
        String avatarUrl = UserMgr.getUser().getThirdHeadUrl();
        String nickname = EmojiUutil.encodeToNonLossyAscii(UserMgr.getUser().getThirdNickName());
        String openId = UserMgr.getUser().getThirdOpenId();

        LoginSubmitBean bean = new LoginSubmitBean();
        bean.setMobile(mobile);
        bean.setCode(code);
        bean.setCodeId(mVerifyCodeId);
        bean.setType(type);
        bean.setAvatarUrl(avatarUrl);
        bean.setNickname(nickname);
        bean.setOpenId(openId);

        mRepo.bindMobile(bean)
                .subscribe(Observers.make(mView, loginResultBean -> {
                    HToast.show("绑定成功");
                    // The stored user is updated and flushed before the view is notified, so the
                    // view's login event and navigation come after the save.
                    UserMgr.getUser().updateUseLoginResultBean(loginResultBean).flush();
                    mView.updateOnBindMobileSuccess();
                }, e -> {
                    report(e);
                    HToast.show("绑定失败，请重试");
                }));

    }
}
