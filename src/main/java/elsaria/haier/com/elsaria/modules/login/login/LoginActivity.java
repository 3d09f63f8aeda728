/*
 * Runs the login entry screen and carries a third-party or phone login through to a finished
 * session. init chooses between a first-run mode (skip link shown, back arrow hidden, main screen
 * opened after login) and a normal mode, lays out the platform buttons from the combined login
 * options, and asks mAdPresenter for a banner. Platform taps go through LoginManager to
 * OnLoginListenerImpl, which shows or hides loading, toasts failures and hands a successful result
 * to mPresenter. The presenter answers with onThirdLoginSuccess or onThirdLogin4Register, and
 * every success path, including the test button and the phone dialog, ends in onLoginSuccess.
 */
package elsaria.haier.com.elsaria.modules.login.login;

import android.app.Activity;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quamenia.app.business.app.QuameniaActivity;
import com.quamenia.app.business.common.beans.BannerBean;
import com.quamenia.app.business.common.beans.LoginMethod;
import com.quamenia.app.business.constant.Urls;
import com.quamenia.app.business.event.UserEvent;
import com.quamenia.app.business.manager.UserMgr;
import com.quamenia.app.business.model.login.beans.LoginResultBean;
import com.quamenia.app.business.route.HRouter;
import com.quamenia.app.business.sdk.tkdata.TkDataMgr;
import com.quamenia.app.business.split.ad.AdContract;
import com.quamenia.app.business.split.ad.AdPresenter;
import com.quamenia.app.business.util.HToast;
import com.quamenia.app.business.util.KvUtil;
import com.allevia.common.Common;
import com.allevia.common.x.EmptyX;
import com.allevia.common.x.SizeX;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.component.basic.foundation.X;
import com.telvarix.mantis.annotation.Lookup;
import com.telvarix.social.core.exception.SocialError;
import com.telvarix.social.core.listener.OnLoginStateListener;
import com.telvarix.social.core.manager.LoginManager;
import com.telvarix.social.core.model.LoginResult;
import com.telvarix.social.core.util.SocialUtil;

import java.lang.ref.WeakReference;

import elsaria.haier.com.elsaria.CombinedInit;
import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.login.LoginContract;
import elsaria.haier.com.elsaria.modules.login.phone.PhoneLoginDialogFragment;
import elsaria.haier.com.elsaria.sdks.combined.CombinedMgr;
import elsaria.haier.com.elsaria.utils.HUtils;

@Route(path = "/user/page/login")
@Layout(value = R.layout.login_entry_activity, name = "登录")
public class LoginActivity extends QuameniaActivity implements LoginContract.V {

    @BindView(R.id.test_btn)
    Button         mTestBtn;
    @BindView(R.id.top_img_iv)
    ImageView      mTopImgIv;
    @BindView(R.id.top_login_tv)
    TextView       mTopLoginTv;
    @BindView(R.id.login_icon1)
    ImageView      mLoginIcon1;
    @BindView(R.id.login_icon2)
    ImageView      mLoginIcon2;
    @BindView(R.id.login_icon3)
    ImageView      mLoginIcon3;
    @BindView(R.id.back_iv)
    ImageView      mBackIv;
    @BindView(R.id.hang_tv)
    TextView       mHangTv;
    /**
     * Filled by LoginActivity_LOOKUP with a LoginPresenter; OnLoginListenerImpl calls its
     * thirdLogin once a platform returns user data.
     */
    @Lookup(clazz = LoginPresenter.class, value = "MVP_P")
    LoginContract.P mPresenter;
    /**
     * Read under the key "jumpMain" by LoginActivity_LOOKUP, keeping the current value as default;
     * it picks the tracking page name, the skip/back visibility and whether onLoginSuccess opens
     * the main screen.
     */
    @Lookup("jumpMain")
    boolean                    mNeedJump2Main;
    @Lookup(clazz = AdPresenter.class, value = "MVP_P")
    AdContract.IAdPresenter    mAdPresenter;
    /**
     * Created once in init and passed to every LoginManager.login call, so all platform attempts
     * report to the same weak-reference listener.
     */
    private OnLoginStateListener   mOnLoginListener;
    /**
     * Kept only so onDestroy can detach the success consumer and dismiss the dialog.
     */
    private PhoneLoginDialogFragment mPhoneLoginDialogFragment;
    private boolean                  mIsLoginShown;

    {
        // Runs at construction, before init: true once the KEY_LOGIN_SHOWN1 flag has been stored
        // or when the user is already logged in.
        mIsLoginShown = KvUtil.getBool("KEY_LOGIN_SHOWN1", false) || UserMgr.getUser().isLogin();
    }

    @Override
    public boolean onInterceptPreCreate() {
        // Sets a white status bar before the page is created.
        HUtils.setStatusBarColorCompat(getActivity(), Color.WHITE);
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume and onPause build the name from the same flag, so each onPageStart is paired
        // with an onPageEnd under the same page name.
        String page = mNeedJump2Main ? "初次安装登录" : "登录";
        TkDataMgr.onPageStart(getActivity(), page);
    }

    @Override
    protected void onPause() {
        super.onPause();
        String page = mNeedJump2Main ? "初次安装登录" : "登录";
        TkDataMgr.onPageEnd(getActivity(), page);
    }

    @Override
    public void init() {
        CombinedInit.initOnLoginPage(getActivity());

        // The test login button is only visible when the app config reports a dev build.
        if (Common.appConfig().isDev()) {
            mTestBtn.setVisibility(View.VISIBLE);
        } else {
            mTestBtn.setVisibility(View.GONE);
        }
        // Never shown before and nobody logged in means first-run entry, which forces the flag
        // true whatever was injected.
        if (!mIsLoginShown) {
            mNeedJump2Main = true;
        }
        // The listener holds the activity only weakly, so a pending platform callback does not
        // keep a closed page reachable.
        mOnLoginListener = new OnLoginListenerImpl(new WeakReference<>(this));
        if (mNeedJump2Main) {
            mHangTv.setVisibility(View.VISIBLE);
            mBackIv.setVisibility(View.GONE);
            // Storing the flag makes the next construction see mIsLoginShown true, so the forced
            // first-run mode happens only once.
            KvUtil.putBool("KEY_LOGIN_SHOWN1", true);
        } else {
            mHangTv.setVisibility(View.GONE);
            mBackIv.setVisibility(View.VISIBLE);
        }
        initLoginDisplay();
        // The banner result comes back through onFetchAd.
        mAdPresenter.fetchAd("login_ad");
    }

    // 平台: 201 微信, 200 QQ, 202 微博
    private void initLoginDisplay() {
        // With a configured login method, the top button takes its background and title and all
        // three icons offer LOGIN_WX, LOGIN_QQ and LOGIN_WB; without one, the top button is
        // LOGIN_WX and only icons 1 and 3 are set, leaving icon 2 at its layout visibility with no
        // click handler.
        LoginMethod loginMethod = CombinedMgr.getCombinedOpts().getLoginMethod();
        if (loginMethod != null) {
            mTopLoginTv.setBackgroundResource(loginMethod.btnBgRes);
            mTopLoginTv.setText(loginMethod.title);
            // The code 403 is passed as is; LoginPresenter.thirdLogin gives a result a business
            // type for a target outside WX/QQ/WB only when it equals the configured targetType,
            // otherwise it shows the retry toast.
            mTopLoginTv.setOnClickListener((v) -> invokeThirdPlatformLogin(403));
            mLoginIcon1.setVisibility(View.VISIBLE);
            mLoginIcon1.setImageResource(R.drawable.icon_weichat_gray);
            mLoginIcon1.setOnClickListener((v) -> invokeThirdPlatformLogin(SocialUtil.LOGIN_WX));
            mLoginIcon2.setVisibility(View.VISIBLE);
            mLoginIcon2.setImageResource(R.drawable.icon_qq_gray);
            mLoginIcon2.setOnClickListener((v) -> invokeThirdPlatformLogin(SocialUtil.LOGIN_QQ));
            mLoginIcon3.setVisibility(View.VISIBLE);
            mLoginIcon3.setImageResource(R.drawable.icon_weibo_gray);
            mLoginIcon3.setOnClickListener((v) -> invokeThirdPlatformLogin(SocialUtil.LOGIN_WB));
        } else {
            mTopLoginTv.setBackgroundResource(R.drawable.shape_rect_a1d838_round1000_full);
            mTopLoginTv.setText("微信登录");
            mTopLoginTv.setOnClickListener((v) -> invokeThirdPlatformLogin(SocialUtil.LOGIN_WX));
            mLoginIcon1.setVisibility(View.VISIBLE);
            mLoginIcon1.setImageResource(R.drawable.icon_qq_gray);
            mLoginIcon1.setOnClickListener((v) -> invokeThirdPlatformLogin(SocialUtil.LOGIN_QQ));
            mLoginIcon3.setVisibility(View.VISIBLE);
            mLoginIcon3.setImageResource(R.drawable.icon_weibo_gray);
            mLoginIcon3.setOnClickListener((v) -> invokeThirdPlatformLogin(SocialUtil.LOGIN_WB));
        }
    }


    private void invokeThirdPlatformLogin(int platform) {
        // Stored platform tokens are cleared before every attempt; the state callbacks then arrive
        // at mOnLoginListener.
        LoginManager.clearAllToken(getContext());
        LoginManager.login(platform, mOnLoginListener);
    }

    @Override
    public void onThirdLoginSuccess(LoginResultBean bean) {
        // onLoginSuccess already calls finish, and the loading indicator is hidden afterwards on
        // the finishing page.
        onLoginSuccess();
        hideProgressDialog();
    }

    @Override
    public void onThirdLogin4Register() {
        // Reached when the backend rejects with code 400102; the page still closes and posts the
        // login event as on success.
        onLoginSuccess();
    }


    /**
     * Static, so it keeps no implicit reference to the activity; only the WeakReference links
     * them.
     */
    static class OnLoginListenerImpl implements OnLoginStateListener {
        WeakReference<LoginActivity> mReference;

        OnLoginListenerImpl(WeakReference<LoginActivity> reference) {
            mReference = reference;
        }

        @Override
        public void onState(Activity activity, LoginResult loginResult) {
            LoginActivity act = mReference.get();
            // The activity has been collected, so the callback is dropped.
            if (act == null) {
                return;
            }
            switch (loginResult.state) {
                // 开始登录
                case LoginResult.STATE_START: {
                    act.showProgressDialog();
                    break;
                }
                // 登录流程结束
                case LoginResult.STATE_COMPLETE: {
                    act.hideProgressDialog();
                    break;
                }
                // 第三方登录失败，102 为应用未安装
                case LoginResult.STATE_FAIL: {
                    // A not-installed error gets its own toast; every other failure shows the
                    // generic one.
                    if (loginResult.error.getCode() == SocialError.CODE_NOT_INSTALL) {
                        HToast.show("应用未安装");
                    } else {
                        HToast.show("登录失败");
                    }
                    break;
                }
                // 拿到第三方信息，登录业务后台
                case LoginResult.STATE_SUCCESS: {
                    // The presenter maps the platform to a business login type and posts the
                    // social user to the backend.
                    act.mPresenter.thirdLogin(loginResult);
                    break;
                }
            }
        }
    }

    /**
     * Thin wrappers so the listener and callbacks share one loading indicator from the base
     * activity.
     */
    private void showProgressDialog() {
        showLoading();
    }

    private void hideProgressDialog() {
        hideLoading();
    }

    @OnClick({R.id.test_btn, R.id.back_iv, R.id.phone_login_tv, R.id.hang_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.hang_tv: {
                // Skip: opens the main screen without logging in; this page is not finished here.
                HRouter.startMainAct(getContext());
                break;
            }
            case R.id.test_btn: {
                // Dev shortcut: needs a non-empty Urls.AUTO_TOKEN, then stores that token, user id
                // 32 and a fixed mobile, flushes the user and takes the normal success path.
                if (EmptyX.isEmpty(Urls.AUTO_TOKEN)) {
                    HToast.show("没有自动的token");
                    return;
                }
                UserMgr.getUser()
                        .setToken(Urls.AUTO_TOKEN)
                        .setUserId(32)
                        .setMobile("13000000000")
                        .flush();
                HToast.show("登入，token 已存储，下次不需要登录");
                onLoginSuccess();
                break;
            }
            case R.id.phone_login_tv: {
                // A new dialog is built per tap; its success consumer routes into onLoginSuccess.
                mPhoneLoginDialogFragment = new PhoneLoginDialogFragment();
                mPhoneLoginDialogFragment.setLoginSuccessConsumer(data -> onLoginSuccess());
                mPhoneLoginDialogFragment.show(getSupportFragmentManager(), "dialog");
                break;
            }
            case R.id.back_iv: {
                X.finish(getActivity());
            }
        }
    }

    @OnTouch({R.id.phone_login_tv, R.id.login_icon1, R.id.login_icon2, R.id.login_icon3, R.id.top_login_tv})
    public boolean onTouch(View v, MotionEvent ev) {
        switch (v.getId()) {
            case R.id.phone_login_tv:
            case R.id.top_login_tv:
            case R.id.login_icon1:
            case R.id.login_icon2:
            case R.id.login_icon3:
                // Scales the pressed view to 0.95 as touch feedback; returning false leaves the
                // event unconsumed, so click handlers such as the phone login click still fire.
                HUtils.touchScaleView(v, ev, 0.95f);
                break;
            default:
                break;
        }
        return false;
    }


    private void onLoginSuccess() {
        // In first-run mode the main screen is started before this page finishes.
        if (mNeedJump2Main) {
            HRouter.startMainAct(getActivity());
        }
        // The login event is posted for other screens before the page closes.
        UserEvent.postUserLoginEvent();
        finish();
    }

    @Override
    public void onFetchAd(boolean suc, BannerBean adBean) {
        // A failed fetch, a missing bean or an empty image URL keeps the layout's default top
        // image.
        if (!suc || adBean == null || EmptyX.isEmpty(adBean.imgUrl)) {
            return;
        }
        // 47% of the screen width, truncated: a 1080 px wide screen gives (int) 507.6 = 507;
        // overrideOf with one size uses it for both width and height.
        int width = (int) (SizeX.WIDTH * 0.47f);
        Glide.with(getContext()).load(adBean.imgUrl)
                .apply(RequestOptions.overrideOf(width).placeholder(R.drawable.img_login_top))
                .into(mTopImgIv);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (mPhoneLoginDialogFragment != null) {
                // The consumer is cleared before dismissing so a late phone login result cannot
                // call onLoginSuccess on the destroyed page; any exception is only printed.
                mPhoneLoginDialogFragment.setLoginSuccessConsumer(null);
                mPhoneLoginDialogFragment.dismissAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
