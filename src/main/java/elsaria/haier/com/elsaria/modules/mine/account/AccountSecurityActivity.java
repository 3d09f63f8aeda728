/*
 * Shows the account and security screen: the user's phone number and WeChat, Weibo and QQ
 * nicknames, each with a button to bind or change it. On every resume it asks the injected
 * presenter for third-party info, and updateUserThirdInfoSuccess then reads the bean back from the
 * presenter and switches each row between a filled change style and an outlined bind style.
 * Tapping the phone button routes to the change-mobile screen. Tapping a social button checks that
 * the app is installed, starts a social login and hands a successful result to
 * presenter.thirdBind, after which updateOnThirdBingSuccess fetches the info again. mPresenter and
 * the bound views are dereferenced by every handler, so both must be injected before init or
 * onResume runs.
 */
package elsaria.haier.com.elsaria.modules.mine.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quamenia.app.business.app.QuameniaActivity;
import com.quamenia.app.business.util.EmojiUutil;
import com.quamenia.app.business.view.TitleView;
import com.allevia.common.x.EmptyX;
import com.allevia.common.x.ResourceX;
import com.allevia.common.x.ToastX;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.mantis.annotation.Lookup;
import com.telvarix.social.core.listener.OnLoginStateListener;
import com.telvarix.social.core.manager.LoginManager;
import com.telvarix.social.core.manager.PlatformManager;
import com.telvarix.social.core.model.LoginResult;
import com.telvarix.social.core.util.SocialUtil;

import java.lang.ref.WeakReference;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.mine.beans.UserThirdInfoBean;
import elsaria.haier.com.elsaria.route.AppPhoneRouter;

/**
 * The route path lets this screen be opened by path, and Layout names its content layout and a
 * title string.
 */
@Route(
    path = "/user/page/account/bind", extras = 1
)
@Layout(name = "账号安全", value = R.layout.account_security_activity)
public class AccountSecurityActivity extends QuameniaActivity implements AccountContract.V {

    /**
     * Filled by AccountSecurityActivity_LOOKUP with the object the provider returns for key MVP_P
     * and implementation AccountPresenter.
     */
    @Lookup(clazz = AccountPresenter.class, value = "MVP_P")
    AccountContract.P mPresenter;

    /**
     * These views are assigned by AccountSecurityActivity_ViewBinding and set back to null by its
     * unbind, so they are usable only between the two.
     */
    @BindView(R.id.account_security_title_view)
    TitleView mAccountSecurityTitleView;
    @BindView(R.id.mobile_number_tv)
    TextView mMobileNumberTv;
    @BindView(R.id.change_mobile_number_tv)
    TextView mChangeMobileNumberTv;
    @BindView(R.id.wechat_nickname_tv)
    TextView mWechatNicknameTv;
    @BindView(R.id.change_weichat_tv)
    TextView mChangeWeichatTv;
    @BindView(R.id.tv_weibo_nickname)
    TextView mTvWeiboNickname;
    @BindView(R.id.change_weibo_tv)
    TextView mChangeWeiboTv;
    @BindView(R.id.tv_qq_nickname)
    TextView mTvQqNickname;
    @BindView(R.id.change_qq_tv)
    TextView mChangeQqTv;
    /**
     * Latest info copied from the presenter in updateUserThirdInfoSuccess and read only there.
     */
    private UserThirdInfoBean mUserThirdInfoBean;

    /**
     * Button labels: USER_BIND when a row has no value yet, USER_CHANGE when it has one.
     */
    public final String USER_BIND = "绑定";
    public final String USER_CHANGE = "更改";

    /**
     * Built on the first doBinding call that reaches the login step, then reused for every later
     * login.
     */
    private OnLoginStateListener mOnLoginListener;

    // 跳转
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, AccountSecurityActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so a phone change or binding made elsewhere shows up
        // without restarting it.
        mPresenter.postUserThirdInfo();
    }

    @Override
    public void init() {
        // The title's left button finishes this activity.
        mAccountSecurityTitleView.setClickLeftFinish(this);
        mAccountSecurityTitleView.initTitleView("账号与安全");
    }

    @OnClick({R.id.change_mobile_number_tv, R.id.change_weichat_tv, R.id.change_weibo_tv, R.id.change_qq_tv})
    public void onViewClicked(View view) {
        // All four action buttons share this handler; the view id picks the action, and any other
        // id does nothing.
        switch (view.getId()) {
            case R.id.change_mobile_number_tv:
                AppPhoneRouter.startChangeMobileActivity(getContext());
                break;
            case R.id.change_weichat_tv:
                // 微信
                doBinding(SocialUtil.LOGIN_WX);
                break;
            case R.id.change_weibo_tv:
                // 微博
                doBinding(SocialUtil.LOGIN_WB);
                break;
            case R.id.change_qq_tv:
                // QQ
                doBinding(SocialUtil.LOGIN_QQ);
                break;
        }
    }

    /**
     * QQ, WeChat and Weibo each get an install check; if the chosen app is missing, a toast is
     * shown and no login starts.
     */
    private void doBinding(int bindType) {
        // 绑定
        switch (bindType) {
            case SocialUtil.LOGIN_QQ:
                if (!PlatformManager.isInstall(getContext(), SocialUtil.PLATFORM_QQ)) {
                    ToastX.show("请先安装QQ哦~");
                    return;
                }
                break;
            case SocialUtil.LOGIN_WX:
                if (!PlatformManager.isInstall(getContext(), SocialUtil.PLATFORM_WX)) {
                    ToastX.show("请先安装微信哦~");
                    return;
                }
                break;
            case SocialUtil.LOGIN_WB:
                if (!PlatformManager.isInstall(getContext(), SocialUtil.PLATFORM_WB)) {
                    ToastX.show("请先安装微博哦~");
                    return;
                }
                break;
            default:
                ToastX.show("只能绑定微信、微博、QQ哦~");
                break;
        }

        // The listener holds the activity only weakly, so a pending login callback cannot keep a
        // finished screen alive.
        if (mOnLoginListener == null) {
            mOnLoginListener = new OnBindListenerImpl(new WeakReference<AccountSecurityActivity>(this));
        }
        // Stored tokens are cleared just before login starts on the platform that SocialUtil maps
        // from bindType.
        LoginManager.clearAllToken(getContext());
        LoginManager.login(SocialUtil.mapPlatformTarget(bindType), mOnLoginListener);
    }

    /**
     * Receives the social login outcome and forwards a successful result to thirdBind on the
     * presenter.
     */
    static class OnBindListenerImpl implements OnLoginStateListener {
        WeakReference<AccountSecurityActivity> mReference;

        OnBindListenerImpl(WeakReference<AccountSecurityActivity> r) {
            mReference = r;
        }

        @Override
        public void onState(Activity activity, LoginResult result) {
            // If the activity has already been collected, the result is dropped.
            AccountSecurityActivity accountActivity = mReference.get();
            if (accountActivity == null) {
                return;
            }
            // Only STATE_SUCCESS is handled; any other state leaves the page unchanged.
            switch (result.state) {
                // 登录成功
                case LoginResult.STATE_SUCCESS:
                    // 绑定第三方账号
                    accountActivity.mPresenter.thirdBind(result);
                    break;
            }
        }
    }

    @Override
    public void updateUserThirdInfoSuccess() {
        // Each of the four blocks below is independent and picks the filled or outlined style by
        // whether its value is empty.
        mUserThirdInfoBean = mPresenter.getUserThirdInfoBean();
        if (!EmptyX.isEmpty(mUserThirdInfoBean.getMobile())) {
            // Keeps characters 0 to 3 and 8 to 10 and masks 4 to 7, so "abcdefghijk" becomes
            // "abcd****ijk"; the value needs at least 11 characters, since substring(8, 11) reads
            // up to index 10.
            String mobile = mUserThirdInfoBean.getMobile().substring(0, 4) + "****" + mUserThirdInfoBean.getMobile().substring(8, 11);
            mMobileNumberTv.setText(mobile);
            mChangeMobileNumberTv.setText(USER_CHANGE);
            mChangeMobileNumberTv.setBackgroundResource(R.drawable.shape_rect_00e4ff_round9_full);
            mChangeMobileNumberTv.setTextColor(ResourceX.getColor(R.color.white));
        } else {
            // An empty phone gets blank text and the outlined bind style.
            mMobileNumberTv.setText("");
            mChangeMobileNumberTv.setText(USER_BIND);
            mChangeMobileNumberTv.setBackgroundResource(R.drawable.shape_rect_f7f7f7_stroken1_full);
            mChangeMobileNumberTv.setTextColor(ResourceX.getColor(R.color.colorPrimary));
        }

        if (!EmptyX.isEmpty(mUserThirdInfoBean.getWxName())) {
            // Nicknames are passed through decodeFromNonLossyAscii before display; the Weibo and
            // QQ rows below follow the same pattern with getSinaName and getQqName.
            mWechatNicknameTv.setText(EmojiUutil.decodeFromNonLossyAscii(mUserThirdInfoBean.getWxName()));
            mChangeWeichatTv.setText(USER_CHANGE);
            mChangeWeichatTv.setBackgroundResource(R.drawable.shape_rect_00e4ff_round9_full);
            mChangeWeichatTv.setTextColor(ResourceX.getColor(R.color.white));
        } else {
            mWechatNicknameTv.setText("");
            mChangeWeichatTv.setText(USER_BIND);
            mChangeWeichatTv.setBackgroundResource(R.drawable.shape_rect_f7f7f7_stroken1_full);
            mChangeWeichatTv.setTextColor(ResourceX.getColor(R.color.colorPrimary));
        }
        if (!EmptyX.isEmpty(mUserThirdInfoBean.getSinaName())) {
            mTvWeiboNickname.setText(EmojiUutil.decodeFromNonLossyAscii(mUserThirdInfoBean.getSinaName()));
            mChangeWeiboTv.setText(USER_CHANGE);
            mChangeWeiboTv.setBackgroundResource(R.drawable.shape_rect_00e4ff_round9_full);
            mChangeWeiboTv.setTextColor(ResourceX.getColor(R.color.white));
        } else {
            mTvWeiboNickname.setText("");
            mChangeWeiboTv.setText(USER_BIND);
            mChangeWeiboTv.setBackgroundResource(R.drawable.shape_rect_f7f7f7_stroken1_full);
            mChangeWeiboTv.setTextColor(ResourceX.getColor(R.color.colorPrimary));
        }
        if (!EmptyX.isEmpty(mUserThirdInfoBean.getQqName())) {
            mTvQqNickname.setText(EmojiUutil.decodeFromNonLossyAscii(mUserThirdInfoBean.getQqName()));
            mChangeQqTv.setText(USER_CHANGE);
            mChangeQqTv.setBackgroundResource(R.drawable.shape_rect_00e4ff_round9_full);
            mChangeQqTv.setTextColor(ResourceX.getColor(R.color.white));
        } else {
            mTvQqNickname.setText("");
            mChangeQqTv.setText(USER_BIND);
            mChangeQqTv.setBackgroundResource(R.drawable.shape_rect_f7f7f7_stroken1_full);
            mChangeQqTv.setTextColor(ResourceX.getColor(R.color.colorPrimary));
        }
    }

    @Override
    public void updateOnThirdBingSuccess() {
        // After a bind succeeds the info is requested again so the rows can be redrawn from fresh
        // data.
        mPresenter.postUserThirdInfo();
    }

}
