/*
 * Wraps Bugly crash reporting and its Beta upgrade checks behind static calls. init must run
 * first: it returns at once when buglyEnable is false, sets the Beta upgrade fields, tags the
 * channel and, in debug, the development-device flags, then calls Bugly.init with a UserStrategy
 * carrying version, package, device ID, channel and crash callback. Last, it forwards LogX output
 * to BuglyLog by level. The main-page hooks and checkUpgrade then drive Beta's upgrade check,
 * hasNewVersion reads Beta's stored upgrade info, and postError reports caught exceptions outside
 * dev builds.
 */
package com.quamenia.app.business.sdk.bugly;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.quamenia.app.business.BizComponent;
import com.quamenia.app.business.R;
import com.quamenia.app.business.manager.AppMgr;
import com.quamenia.app.business.util.UUIDX;
import com.allevia.common.Common;
import com.allevia.common.x.LogX;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.beta.ui.UILifecycleListener;
import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.Map;

public class BuglyX {
    /**
     * Read only in init, so it must be set to false before init runs to skip all Bugly setup
     * there.
     */
    public static boolean buglyEnable = true;

    public static void init(Context context, boolean debug) {
        if (!buglyEnable) {
            return;
        }
        String channel = AppMgr.getAppInfo().getChannel();

        // Beta options are static fields, so they are assigned here, ahead of the Bugly.init call
        // below.
        initBetaUpgrade();
        Bugly.setAppChannel(context, channel);

        // 测试环境标示
        if (debug) {
            Bugly.setIsDevelopmentDevice(context, true);
            CrashReport.setIsDevelopmentDevice(context, true);
        }
        // The app ID comes from a string resource, and debug is also passed on as Bugly's own
        // debug flag.
        Bugly.init(context, context.getString(R.string.bugly_app_id), debug, getUserStrategy(context, channel));

        // 日志级别: 2 verbose, 3 debug, 4 info, 5 warn, 6 error
        LogX.setOnLogListener((level, tag, msg) -> {
            // Levels outside 2 to 6 fall to default and are not forwarded; for example, level 4
            // goes to BuglyLog.i.
            switch (level) {
                case 2:
                    BuglyLog.v(tag, msg);
                    break;
                case 3:
                    BuglyLog.d(tag, msg);
                    break;
                case 4:
                    BuglyLog.i(tag, msg);
                    break;
                case 5:
                    BuglyLog.w(tag, msg);
                    break;
                case 6:
                    BuglyLog.e(tag, msg);
                    break;
                default:
                    break;
            }
            return false;
        });
    }


    private static void initBetaUpgrade() {
        Beta.autoInit = true;
        // 是不是下载完成后自动安装
        Beta.autoInstallApk = true;
        // 设置开启自动检测升级
        Beta.autoCheckUpgrade = true;
        // 设置升级检查周期
        Beta.upgradeCheckPeriod = 1L;
        // 设置启动延时为2s
        Beta.initDelay = 2 * 1000;
        // 设置通知栏大图标，largeIconId为项目中的图片资源；
        Beta.largeIconId = R.mipmap.ic_launcher;
        // 设置状态栏小图标，smallIconId为项目中的图片资源Id;
        Beta.smallIconId = R.mipmap.ic_launcher;
        Beta.showInterruptedStrategy = true;
        Beta.enableNotification = true;
        Beta.autoDownloadOnWifi = false;
        // 是不是下载完成后自动安装
        Beta.autoInstallApk = true;
        // 设置是否显示弹窗中的apk信息
        Beta.canShowApkInfo = false;
        Beta.enableHotfix = false;
        // 自定义升级弹窗 listener
        Beta.upgradeDialogLifecycleListener = new UILifecycleListenerImpl();
        // 自定义处理配置
        if (BizComponent.getOpts().buglySettingConsumer != null) {
            BizComponent.getOpts().buglySettingConsumer.accept(null);
        }
    }


    /**
     * Only onCreate does work. It expects the upgrade dialog layout to contain update_text_tv; if
     * findViewById returns null, the setMovementMethod call throws.
     */
    public static class UILifecycleListenerImpl implements UILifecycleListener<UpgradeInfo> {
        @Override
        public void onCreate(Context context, View view, UpgradeInfo upgradeInfo) {
            TextView text = view.findViewById(R.id.update_text_tv);
            // Makes the update text scroll inside the TextView, so long release notes stay
            // readable in the dialog.
            text.setMovementMethod(ScrollingMovementMethod.getInstance());
        }

        @Override
        public void onStop(Context context, View view, UpgradeInfo upgradeInfo) {

        }

        @Override
        public void onResume(Context context, View view, UpgradeInfo upgradeInfo) {

        }

        @Override
        public void onStart(Context context, View view, UpgradeInfo upgradeInfo) {

        }

        @Override
        public void onDestroy(Context context, View view, UpgradeInfo upgradeInfo) {

        }

        @Override
        public void onPause(Context context, View view, UpgradeInfo upgradeInfo) {

        }
    }


    @NonNull
    private static CrashReport.UserStrategy getUserStrategy(Context context, String channel) {
        // Reports are delayed by 1000 ms, and the device ID comes from UUIDX.getUUID.
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        strategy.setAppVersion(Common.appConfig().VERSION_NAME);
        strategy.setAppPackageName(Common.appConfig().APPLICATION_ID);
        strategy.setAppReportDelay(1000);
        strategy.setDeviceID(UUIDX.getUUID(context));
        strategy.setAppChannel(channel);
        strategy.setCrashHandleCallback(new CrashCallback());
        return strategy;
    }

    /**
     * 主页面 resume 时静默检查更新
     */
    public static void resumeCheckOnMainPage() {
        // The returned info is not used here.
        getUpgradeInfo();
        // Automatic, silent check (isManual false, silence true) on each resume.
        checkUpgrade(false, true);
    }

    /**
     * 主页面创建时检查更新
     */
    public static void createCheckOnMainPage() {
        // Manual, non-silent check (isManual true, silence false) when the main page is created.
        checkUpgrade(true, false);
    }

    /**
     * 获取升级信息
     */
    public static UpgradeInfo getUpgradeInfo() {
        return Beta.getUpgradeInfo();
    }

    /**
     * 判断是否有新版本提示
     */
    public static boolean hasNewVersion() {
        // A null result from Beta means it holds no upgrade info, so this returns false.
        return Beta.getUpgradeInfo() != null;
    }


    /**
     * 检查更新
     */
    public static void checkUpgrade(boolean isManual, boolean silence) {
        Beta.checkUpgrade(isManual, silence);
    }

    public static void setUserId(Context context, String userId) {
        Bugly.setUserId(context, userId);
    }

    public static void postError(Throwable t) {
        // 避免上报调试过程中的 Error
        if (Common.appConfig().isDev()) {
            // With a dev config, caught exceptions are dropped rather than posted.
            return;
        }
        CrashReport.postCatchedException(t);
    }


    public static void testRecord(Context context) {
        // Sets a fixed scene tag, one sample key/value pair and an empty user ID.
        CrashReport.setUserSceneTag(context, 9527);
        CrashReport.putUserData(context, "userkey", "uservalue");
        CrashReport.setUserId("");
    }


    /**
     * Both overrides only add synchronized around the superclass result, so calls on one instance
     * run one at a time.
     */
    static class CrashCallback extends CrashReport.CrashHandleCallback {
        @Override
        public synchronized Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack) {
            return super.onCrashHandleStart(crashType, errorType, errorMessage, errorStack);
        }

        @Override
        public synchronized byte[] onCrashHandleStart2GetExtraDatas(int crashType, String errorType, String errorMessage, String errorStack) {
            return super.onCrashHandleStart2GetExtraDatas(crashType, errorType, errorMessage, errorStack);
        }
    }
}
