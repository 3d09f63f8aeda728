/*
 * Runs the two-step phone change: getLoginVerifyCode stores the id of a successfully requested
 * code, and changeRebindMobile sends that id with the number and the typed code, so a code must be
 * requested first. On success it closes the screen, shows a bind or change toast and saves the new
 * number on the stored user.
 */
package elsaria.haier.com.elsaria.modules.mine.mobile;

import android.text.TextUtils;

import com.quamenia.app.business.api.dtos.compat.CompatBaseDTO;
import com.quamenia.app.business.app.mvp.QuameniaPresenter;
import com.quamenia.app.business.manager.UserMgr;
import com.quamenia.app.business.util.HToast;
import com.allevia.common.x.EmptyX;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.mantis.annotation.Lookup;

public class ChangeMobilePresenter extends QuameniaPresenter implements ChangeMobileContract.P {

    @Lookup("MVP_V")
    ChangeMobileContract.V mView;

    @Lookup("REPO")
    ChangeMobileRepository mRepo;

    /**
     * Id of the latest successfully requested code; a failed request leaves any earlier value in
     * place.
     */
    private String mVerifyCodeId;

    @Override
    public void init() {

    }

    @Override
    public void loadDatas() {

    }

    @Override
    public void getLoginVerifyCode(String originPhone) {
        mRepo.getRegistVerifyCode(originPhone)
                .subscribe(Observers.make(mView, bean -> {
                    mVerifyCodeId = bean.getVerify_code_id();
                    mView.updateOnGetVerifyCodeSuccess();
                }, e -> {
                    // An error carrying CompatBaseDTO.PHONE_REGISTED gets a message that the
                    // number is already registered; any other error gets a generic failure toast.
                    if (e.code == CompatBaseDTO.PHONE_REGISTED) {
                        HToast.show("当前手机已注册，您可以使用手机直接登录。");
                    }else {
                        HToast.show("验证码获取失败");
                    }
                }));
    }

    @Override
    public void changeRebindMobile(final String mobile, String verifyCode) {
        if (EmptyX.isEmpty(mVerifyCodeId)) {
            HToast.show("请先获取验证码～");
            return;
        }
        mRepo.changeRebindMobile(mobile,mVerifyCodeId,verifyCode)
                .subscribe(Observers.make(mView, data -> {
                    mView.getActivity().finish();
                    // This check runs before setMobile, so it still sees the old number; an empty
                    // one means this was a first binding.
                    if (TextUtils.isEmpty(UserMgr.getUser().getMobile())) {
                        HToast.show("绑定成功");
                    }else {
                        HToast.show("更改成功");
                    }
                    UserMgr.getUser().setMobile(mobile).flush();
                }, e -> {
                    report(e);
                    HToast.show("验证码错误");
                }));
    }
}
