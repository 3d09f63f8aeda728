/*
 * Handles the account screen. postUserThirdInfo fetches the bindings, caches them in
 * mUserThirdInfoBean and then tells the view to read them through getUserThirdInfoBean, so that
 * getter returns null until a fetch succeeds. thirdBind turns a platform login into a bind type,
 * posts it and reports the outcome with toasts and a view callback.
 */
package elsaria.haier.com.elsaria.modules.mine.account;

import com.quamenia.app.business.app.mvp.QuameniaPresenter;
import com.quamenia.app.business.util.HToast;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.mantis.annotation.Lookup;
import com.telvarix.social.core.model.LoginResult;
import com.telvarix.social.core.util.SocialUtil;

import elsaria.haier.com.elsaria.modules.mine.beans.UserThirdInfoBean;

/**
 * Fetches the account's bindings and binds the platform account a login returned: 201 WeChat,
 * 202 Weibo, 200 QQ become the business types 1, 2, 3.
 */
public class AccountPresenter extends QuameniaPresenter implements AccountContract.P {

    /**
     * Both fields are filled by AccountPresenter_LOOKUP under "REPO" and "MVP_V".
     */
    @Lookup("REPO")
    AccountRepository mRepo;

    @Lookup("MVP_V")
    AccountContract.V mView;

    private UserThirdInfoBean mUserThirdInfoBean;

    @Override
    public void init() {
    }

    @Override
    public void postUserThirdInfo() {
        // The cache is set before the view is told, so the view finds the new bean when it calls
        // back. On an error, report handles it and the old bean stays.
        mRepo.getUserThirdInfo().subscribe(Observers.make(mView, bean -> {
            mUserThirdInfoBean = bean;
            mView.updateUserThirdInfoSuccess();
        }, this::report));
    }

    @Override
    public UserThirdInfoBean getUserThirdInfoBean() {
        return mUserThirdInfoBean;
    }

    @Override
    public void thirdBind(LoginResult result) {
        int type;
        switch (result.target) {
            case SocialUtil.LOGIN_WX:
                type = 1;
                break;
            case SocialUtil.LOGIN_WB:
                type = 2;
                break;
            case SocialUtil.LOGIN_QQ:
                type = 3;
                break;
            // Any other login target only shows a toast, and nothing is posted.
            default:
                HToast.show("只能绑定微信、微博、QQ哦~");
                return;
        }
        // The Integer returned is not read. On success nothing here refreshes mUserThirdInfoBean,
        // so the cached bindings stay as they were until postUserThirdInfo runs again.
        mRepo.postThirdBind(result.socialUser, type).subscribe(Observers.make(mView, bean -> {
            HToast.show("绑定成功");
            mView.updateOnThirdBingSuccess();
        }, e -> HToast.show("绑定失败，请重试～")));
    }
}
