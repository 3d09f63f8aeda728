/*
 * The settings screen. It shows each option row, loads the "play without Wi‑Fi" switch from stored
 * app info, and shows the logout entry only while a user is logged in. Views are filled and clicks
 * are wired by SettingsActivity_ViewBinding. Each tap then goes to onViewClicked, which opens
 * another screen, saves the switch, or asks in a dialog before logging out or clearing the image
 * cache. The cache size shown is measured again every time the screen resumes.
 */
package elsaria.haier.com.elsaria.modules.mine.settings;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quamenia.app.business.app.QuameniaActivity;
import com.quamenia.app.business.dialog.MsgDialog;
import com.quamenia.app.business.manager.AppMgr;
import com.quamenia.app.business.manager.UserMgr;
import com.quamenia.app.business.util.HToast;
import com.quamenia.app.business.view.TitleView;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.social.core.manager.LoginManager;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.video.record.VideoRecordContract;
import elsaria.haier.com.elsaria.route.AppPhoneRouter;
import elsaria.haier.com.elsaria.utils.GlideCacheUtil;
import elsaria.haier.com.elsaria.view.PersonalBodyView;

/**
 * desc:设置项界面
 */
@Layout(value = R.layout.settings_activity, name = "设置页面")
public class SettingsActivity extends QuameniaActivity implements VideoRecordContract.HostV {

    @BindView(R.id.settings_title_view)
    TitleView mTitleView;
    @BindView(R.id.about_feedback_view)
    PersonalBodyView   mFeedbackView;
    @BindView(R.id.personal_safe_view)
    PersonalBodyView   mAccountSafe;
    @BindView(R.id.personal_without_wifi_btn)
    Switch             mWifiConfigSw;
    @BindView(R.id.personal_exit)
    TextView           mExitTv;
    @BindView(R.id.personal_cache_view)
    PersonalBodyView   mCachePbv2;
    @BindView(R.id.personal_about_view)
    PersonalBodyView   mAboutPbv;

    /**
     * Starts the screen with a plain Intent and no extras, so the screen reads all its state from
     * AppMgr and UserMgr.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, SettingsActivity.class));
    }

    @Override
    public void init() {
        mTitleView.setClickLeftFinish(this);
        mTitleView.initTitleView("设置");
        mTitleView.getLineView().setVisibility(View.VISIBLE);
        mAccountSafe.hideIcon();
        mCachePbv2.hideIcon();
        mFeedbackView.hideIcon();
        mAboutPbv.hideIcon();
        // Only the cache row also loses its arrow, because tapping it clears the cache in place
        // instead of opening another screen.
        mCachePbv2.hideArrow();

        // The switch starts from the saved flag, so it shows the choice last written by
        // onViewClicked.
        mWifiConfigSw.setChecked(AppMgr.getAppInfo()
                                       .isAllowPlayNoWifi());
        updateLogoutTvShow();

    }

    /**
     * Runs once in init and again after logout, so the exit entry hides before the screen closes.
     */
    private void updateLogoutTvShow() {
        if (UserMgr.getUser().isLogin()) {
            mExitTv.setVisibility(View.VISIBLE);
        } else {
            mExitTv.setVisibility(View.GONE);
        }
    }


    /**
     * Reads the disk usage of the image cache on each resume, so the size is current after the
     * user comes back from another screen.
     */
    private void setCacheSize() {
        mCachePbv2.setContent(GlideCacheUtil.getInstance().getCacheSize(getContext()));
    }

    private void clearCache() {
        MsgDialog.create(getActivity())
                 .setContent("是否清除缓存")
                 .setConfirm("确认", dialog -> {
                     GlideCacheUtil.getInstance().clearImageDiskCache(getContext());
                     // After clearing, the row shows a fixed zero size instead of measuring again;
                     // the next onResume measures the real size.
                     mCachePbv2.setContent("0.00MB");
                     HToast.show("清除缓存成功");
                 })
                 .setCancel("取消")
                 .show();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs after super.onResume so the size is refreshed every time the screen becomes
        // visible, not only once on creation.
        setCacheSize();
    }

    @OnClick({
            R.id.about_feedback_view, R.id.personal_safe_view, R.id.personal_without_wifi_btn, R.id.personal_exit,
            R.id.personal_cache_view, R.id.personal_about_view
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.about_feedback_view:
                // 意见反馈
                AppPhoneRouter.startFeedbackActivity(getContext());
                break;

            case R.id.personal_safe_view:
                // 账号安全
                AppPhoneRouter.startAccountSecurityActivity(getContext());
                break;

            // The Switch has already flipped before its click listener runs, so isChecked gives
            // the new value; flush then writes it to storage.
            case R.id.personal_without_wifi_btn:
                // 是否允许流量播放
                AppMgr.getAppInfo()
                      .setAllowPlayNoWifi(mWifiConfigSw.isChecked())
                      .flush();
                break;

            case R.id.personal_about_view:
                // 关于我们
                AppPhoneRouter.startAboutUsActivity(getContext());
                break;

            case R.id.personal_exit:
                // Logout runs only on confirm. It clears the user first, then the tokens, then the
                // exit entry, and finishes the screen last.
                MsgDialog.create(getContext())
                         .setContent("退出登录~")
                         .setConfirm("退出", dialog -> {
                             UserMgr.logout();
                             LoginManager.clearAllToken(getContext());
                             updateLogoutTvShow();
                             finish();
                         })
                         .setCancel("取消")
                         .show();
                break;

            // Clearing only starts after the user confirms in the dialog opened by clearCache.
            case R.id.personal_cache_view:
                clearCache();
                break;
        }
    }
}
