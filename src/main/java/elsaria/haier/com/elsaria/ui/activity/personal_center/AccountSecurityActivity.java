/*
 * Shows the account's masked mobile number and its WeChat, Sina Weibo and QQ bindings, and lets
 * the user bind, rebind or change the number. Each resume fetches binding info and setData renders
 * it. A tap on a platform runs doBinding, which starts a ShareSDK user lookup whose
 * MyPlatformActionListener turns the outcome into a Message for the static mBindingHandler. On
 * success the handler copies type, nickname and openId into the activity and calls
 * saveBindingInfo, which posts them and refreshes the screen. doBusiness must create the handler
 * before any binding starts, since the listener and onDestroy use it directly.
 */
package elsaria.haier.com.elsaria.ui.activity.personal_center;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.xutils.http.RequestParams;
import org.xutils.x;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.base.BaseActivity;
import elsaria.haier.com.elsaria.bean.BaseResultBean;
import elsaria.haier.com.elsaria.bean.ThirdInfoBean;
import elsaria.haier.com.elsaria.constant.UrlConstant;
import elsaria.haier.com.elsaria.dialog.CommonAlertDialog;
import elsaria.haier.com.elsaria.modules.mine.mobile.ChangeMobileActivity;
import elsaria.haier.com.elsaria.utils.CommonUtils;
import elsaria.haier.com.elsaria.utils.EmojiFilterForString;

public class AccountSecurityActivity extends BaseActivity {

    /**
     * Message.what codes sent by MyPlatformActionListener and switched on in BindingHandler; they
     * only need to differ from each other.
     */
    private static final int BINDING_SUCCESS = 100;
    private static final int BINDING_FAILURE = 101;
    private static final int BINDING_CANCEL = 102;

    /**
     * Static so the static listener class can reach it without holding an activity; each
     * doBusiness call replaces it, so it points at the newest instance of this screen.
     */
    private static BindingHandler mBindingHandler;

    /**
     * mType, mNickname and mOpenId are written by BindingHandler just before it calls
     * saveBindingInfo, which reads them; mType is the 1/2/3 platform code.
     */
    private int mType;
    private String mNickname;
    private String mOpenId;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_change_mobile_number)
    TextView tvChangeMobileNumber;
    @BindView(R.id.tv_wechat)
    TextView tvWechat;
    @BindView(R.id.tv_weibo)
    TextView tvWeibo;
    @BindView(R.id.tv_qq)
    TextView tvQq;
    @BindView(R.id.tv_mobile_number)
    TextView tvMobileNumber;
    @BindView(R.id.tv_wechat_nickname)
    TextView tvWechatNickname;
    @BindView(R.id.tv_weibo_nickname)
    TextView tvWeiboNickname;
    @BindView(R.id.tv_qq_nickname)
    TextView tvQqNickname;

    @Override
    public int bindLayout() {
        return R.layout.activity_account_security;
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public void initView(View view) {
        tvTitle.setText("账户与安全");
    }

    @Override
    public void initParams(Bundle params) {

    }

    @Override
    public void doBusiness(Context mContext) {
        // Must run before any binding flow, because MyPlatformActionListener calls sendMessage on
        // this field with no null check.
        mBindingHandler = new BindingHandler(this);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means a return from ChangeMobileActivity or from a platform
        // login shows the current server state.
        initData();
    }

    private void initData() {
        RequestParams requestParams = CommonUtils.getCommonRequestParams(UrlConstant.GET_THIRD_BINDING_INFO);
        x.http().post(requestParams, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ThirdInfoBean thirdInfoBean = new Gson().fromJson(result, ThirdInfoBean.class);
                // The screen is only updated when state_code is 400200, and only the first element
                // of the data list is used; other codes leave the views as they were.
                if (thirdInfoBean != null && 400200 == thirdInfoBean.getState_code()) {
                    ThirdInfoBean.DataBean dataBean = thirdInfoBean.getData().get(0);
                    setData(dataBean);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                CommonUtils.logAndShowError("GET_THIRD_BINDING_INFO", ex);
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * The three platforms are rendered alike: an empty id gives the bind label, main colour and
     * binding background and leaves the nickname view untouched, while a non-empty id gives the
     * change label, white text, change background and the server's nickname.
     */
    private void setData(ThirdInfoBean.DataBean dataBean) {
        String mobile = dataBean.getMobile();
        // Keeps the first three and the characters from index 7 on, replacing four in between;
        // "13812345678" becomes "138" + "****" + "5678" = "138****5678", which needs at least
        // seven characters.
        mobile = mobile.substring(0, 3) + "****" + mobile.substring(7);
        tvMobileNumber.setText(mobile);
        if (TextUtils.isEmpty(dataBean.getWxOpenId())) {
            tvWechat.setText("绑定");
            tvWechat.setTextColor(getResources().getColor(R.color.colorMain));
            tvWechat.setBackgroundResource(R.drawable.drawable_bg_binding);
        } else {
            tvWechat.setText("更改");
            tvWechat.setTextColor(getResources().getColor(R.color.white));
            tvWechat.setBackgroundResource(R.drawable.drawable_bg_change);
            tvWechatNickname.setText(dataBean.getWxName());
        }
        if (TextUtils.isEmpty(dataBean.getSinaUid())) {
            tvWeibo.setText("绑定");
            tvWeibo.setTextColor(getResources().getColor(R.color.colorMain));
            tvWeibo.setBackgroundResource(R.drawable.drawable_bg_binding);
        } else {
            tvWeibo.setText("更改");
            tvWeibo.setTextColor(getResources().getColor(R.color.white));
            tvWeibo.setBackgroundResource(R.drawable.drawable_bg_change);
            tvWeiboNickname.setText(dataBean.getSinaName());
        }
        if (TextUtils.isEmpty(dataBean.getQqOpenId())) {
            tvQq.setText("绑定");
            tvQq.setTextColor(getResources().getColor(R.color.colorMain));
            tvQq.setBackgroundResource(R.drawable.drawable_bg_binding);
        } else {
            tvQq.setText("更改");
            tvQq.setTextColor(getResources().getColor(R.color.white));
            tvQq.setBackgroundResource(R.drawable.drawable_bg_change);
            tvQqNickname.setText(dataBean.getQqName());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills the @BindView fields and wires onViewClicked through
        // AccountSecurityActivity_ViewBinding; those fields are null until this returns.
        ButterKnife.bind(this);
    }

    /**
     * The codes 1, 2 and 3 passed to doBinding travel through the listener as arg2 and reach the
     * server as the "type" parameter.
     */
    @OnClick({R.id.iv_back, R.id.tv_change_mobile_number, R.id.tv_wechat, R.id.tv_weibo, R.id.tv_qq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_change_mobile_number:
                jump2ChangeMobileActivity();
                break;
            case R.id.tv_wechat:
                doBinding(1);
                break;
            case R.id.tv_weibo:
                doBinding(2);
                break;
            case R.id.tv_qq:
                doBinding(3);
                break;
            default:
                break;
        }
    }

    // type: 1 = WeChat, 2 = Sina Weibo, 3 = QQ
    private void doBinding(int type) {
        // WeChat and QQ stop early with a toast when their client app is not installed; Weibo goes
        // ahead without that check.
        Platform platform = null;
        switch (type) {
            case 1:
                platform = ShareSDK.getPlatform(Wechat.NAME);
                if (platform.isClientValid()) {
                } else {
                    showToast("请先安装微信客户端");
                    return;
                }
                break;
            case 2:
                platform = ShareSDK.getPlatform(SinaWeibo.NAME);
                break;
            case 3:
                platform = ShareSDK.getPlatform(QQ.NAME);
                if (platform.isClientValid()) {
                } else {
                    showToast("请先安装手机QQ客户端");
                    return;
                }
                break;
            default:
                break;
        }
        // A new listener per call carries the platform code, so the callback can report which
        // platform finished.
        platform.setPlatformActionListener(new MyPlatformActionListener(type));
        // Dropping any cached authorization makes showUser log in again rather than reuse the
        // stored account, which lets a bound platform be switched to another account.
        if (platform.isAuthValid()) {
            platform.removeAccount(true);
        }
        // The user info arrives later through the listener, not as a result of this call.
        platform.showUser(null);
    }

    /**
     * Sends the values captured by BindingHandler with emoji stripped from the nickname; success
     * reloads binding info so the buttons change state, and any other parsed reply shows the
     * server's message.
     */
    private void saveBindingInfo() {
        RequestParams requestParams = CommonUtils.getCommonRequestParams(UrlConstant.CHANGE_BINDING_INFO);
        requestParams.addParameter("type", mType);
        requestParams.addParameter("nickname", EmojiFilterForString.filterEmoji(mNickname));
        requestParams.addParameter("openId", mOpenId);
        x.http().post(requestParams, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                BaseResultBean baseResultBean = new Gson().fromJson(result, BaseResultBean.class);
                if (baseResultBean != null && 400200 == baseResultBean.getState_code()) {
                    showToast("绑定成功");
                    initData();
                } else if (baseResultBean != null) {
                    showToast(baseResultBean.getState_msg());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                CommonUtils.logAndShowError("CHANGE_BINDING_INFO", ex);
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void jump2ChangeMobileActivity() {
        // Only the dialog's positive button moves on to ChangeMobileActivity, through a listener
        // that holds this activity weakly.
        CommonAlertDialog commonAlertDialog = CommonAlertDialog.newInstance("确定更换手机号码？",
                null, true,
                new MyOnPositiveButtonClickListener(this), null);
        commonAlertDialog.show(getSupportFragmentManager(), "AlertDialog");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static handler may already belong to a newer instance of this screen; pending
        // messages are cleared only when it still refers to this one, so a newer screen keeps its
        // messages.
        if (mBindingHandler.mWeakReference.get() == this) {
            mBindingHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Moves ShareSDK outcomes onto the looper of the thread that created it and holds the activity
     * weakly, so queued messages do not keep a finished activity alive; a message that arrives
     * after the activity is collected is dropped.
     */
    static class BindingHandler extends Handler {
        private WeakReference<AccountSecurityActivity> mWeakReference;

        BindingHandler(AccountSecurityActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AccountSecurityActivity activity = mWeakReference.get();
            if (activity != null) {
                switch (msg.what) {
                    case BINDING_SUCCESS:
                        int action = msg.arg1;
                        // 8 is the user-info action delivered after showUser
                        if (8 == action) {
                            // obj is the Platform passed to onComplete, whose local db now holds
                            // the user's name and id; arg2 is the platform code set by the
                            // listener.
                            Platform platform = (Platform) msg.obj;
                            activity.mType = msg.arg2;
                            activity.mNickname = platform.getDb().getUserName();
                            activity.mOpenId = platform.getDb().getUserId();
                            activity.saveBindingInfo();
                        }
                        break;
                    case BINDING_FAILURE:
                        activity.showToast("绑定失败");
                        break;
                    case BINDING_CANCEL:
                        activity.showToast("您已取消绑定");
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Holds the activity weakly so the dialog's listener does not keep it in memory.
     */
    static class MyOnPositiveButtonClickListener implements CommonAlertDialog.OnPositiveButtonClickListener {

        private WeakReference<AccountSecurityActivity> mWeakReference;

        MyOnPositiveButtonClickListener(AccountSecurityActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onClick() {
            mWeakReference.get().startActivity(ChangeMobileActivity.class);
        }
    }

    /**
     * Forwards each ShareSDK outcome as a Message instead of touching the activity; only success
     * carries the action, the platform code and the Platform object, while failure and cancel send
     * just their what code.
     */
    static class MyPlatformActionListener implements PlatformActionListener {

        private int mPlatformType;

        private MyPlatformActionListener(int platformType) {
            mPlatformType = platformType;
        }

        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
            LogUtils.e("onComplete");
            Message message = Message.obtain();
            message.what = BINDING_SUCCESS;
            message.arg1 = action;
            message.arg2 = mPlatformType;
            message.obj = platform;
            mBindingHandler.sendMessage(message);
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            LogUtils.e("onError");
            Message message = Message.obtain();
            message.what = BINDING_FAILURE;
            mBindingHandler.sendMessage(message);
        }

        @Override
        public void onCancel(Platform platform, int i) {
            LogUtils.e("onCancel");
            Message message = Message.obtain();
            message.what = BINDING_CANCEL;
            mBindingHandler.sendMessage(message);
        }
    }
}
