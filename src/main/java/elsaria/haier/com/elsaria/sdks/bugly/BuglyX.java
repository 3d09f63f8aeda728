/*
 * Static wrapper around Tencent Bugly for crash reporting, the Beta upgrade module and log
 * forwarding. init does the setup unless buglyEnable is false or the build is debug: it configures
 * Beta, takes the channel from AppMgr, starts Bugly with a UserStrategy and routes LogX output to
 * BuglyLog. The other static methods trigger upgrade checks, read upgrade info, set the user id
 * and post caught exceptions. Two nested classes customize the upgrade dialog and the crash
 * callback.
 */
package elsaria.haier.com.elsaria.sdks.bugly;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.allevia.common.Common;
import com.allevia.common.x.LogX;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.beta.ui.UILifecycleListener;
import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.Map;

import elsaria.haier.com.elsaria.R;
import com.quamenia.app.business.manager.AppMgr;
import com.quamenia.app.business.util.UUIDX;

public class BuglyX {

    /**
     * Master switch read only by init; setting it false before init keeps Bugly, Beta and the log
     * listener from being set up.
     */
    public static boolean buglyEnable = true;

    public static void init(Context application, boolean appDebug) {
        if (!buglyEnable) {
            return;
        }
        // Bugly is not started in debug builds
        if (appDebug) {
            return;
        }
        // The same channel goes to Bugly.setAppChannel and to the user strategy, so both report an
        // identical value.
        String channel = AppMgr.getAppInfo().getChannel();

        // Beta fields are set before Bugly.init, which starts the upgrade module with them.
        initBetaUpgrade();

        Bugly.setAppChannel(application, channel);
        if (appDebug) {
            Bugly.setIsDevelopmentDevice(application, true);
            CrashReport.setIsDevelopmentDevice(application, true);
        }
        // The app id comes from the bugly_app_id string resource; appDebug is false here, since
        // debug builds returned earlier.
        Bugly.init(application, application.getString(R.string.bugly_app_id), appDebug, getUserStrategy(application, channel));

        // forward log levels 2..6 (verbose..error) to BuglyLog
        LogX.setOnLogListener((level, tag, msg) -> {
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
            }
            return false;
        });
    }

    private static void initBetaUpgrade() {
        Beta.autoInit = true;
        Beta.autoInstallApk = true;
        Beta.autoCheckUpgrade = true;
        Beta.upgradeCheckPeriod = 1L;
        Beta.initDelay = 2 * 1000;
        Beta.largeIconId = R.mipmap.ic_launcher;
        Beta.smallIconId = R.mipmap.ic_launcher;
        Beta.showInterruptedStrategy = true;
        Beta.enableNotification = true;
        Beta.autoDownloadOnWifi = false;
        Beta.autoInstallApk = true;
        Beta.canShowApkInfo = false;
        Beta.enableHotfix = false;
        // The custom dialog layout must contain update_text_tv, since the listener looks it up in
        // onCreate and calls a method on it.
        Beta.upgradeDialogLayoutId = R.layout.bugly_upgrade_dialog;
        Beta.upgradeDialogLifecycleListener =  new UILifecycleListenerImpl();
    }

    @NonNull
    private static CrashReport.UserStrategy getUserStrategy(Context application, String channel) {
        // Filled from the app config and the UUIDX device id, with the same channel and the
        // CrashCallback below attached.
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(application);
        strategy.setAppVersion(Common.appConfig().VERSION_NAME);
        strategy.setAppPackageName(Common.appConfig().APPLICATION_ID);
        strategy.setAppReportDelay(1000);
        strategy.setDeviceID(UUIDX.getUUID(application));
        strategy.setAppChannel(channel);
        strategy.setCrashHandleCallback(new CrashCallback());
        return strategy;
    }

    /**
     * Fetches upgrade info without using the result, then runs a non-manual, silent check;
     * checkUpgrade's flags are (manual, silence).
     */
    public static void resumeCheckOnMainPage() {
        getUpgradeInfo();
        checkUpgrade(false, true);
    }

    /**
     * Runs a manual, non-silent check, the opposite flag pair of resumeCheckOnMainPage.
     */
    public static void createCheckOnMainPage() {
        checkUpgrade(true, false);
    }

    public static UpgradeInfo getUpgradeInfo() {
        return Beta.getUpgradeInfo();
    }

    /**
     * True whenever Beta holds any upgrade info; no version comparison is made here.
     */
    public static boolean hasNewVersion() {
        return Beta.getUpgradeInfo() != null;
    }

    public static void checkUpgrade(boolean manual, boolean silence) {
        Beta.checkUpgrade(manual, silence);
    }

    public static void setUserId(Context context, String userId) {
        Bugly.setUserId(context, userId);
    }

    public static void postError(Throwable throwable) {
        // Caught exceptions are reported only outside the dev config.
        if (Common.appConfig().isDev()) {
            return;
        }
        CrashReport.postCatchedException(throwable);
    }

    public static void testRecord(Context context) {
        // Sets a fixed sample scene tag and user data, followed by an empty user id.
        int key = 9527;
        CrashReport.setUserSceneTag(context, key);
        String userKey = "userkey";
        String userVal = "uservalue";
        CrashReport.putUserData(context, userKey, userVal);
        CrashReport.setUserId("");
    }

    /**
     * 用户自定义bugly Dialog
     */
    static class UILifecycleListenerImpl implements UILifecycleListener<UpgradeInfo> {
        @Override
        public void onCreate(Context context, View view, UpgradeInfo upgradeInfo) {
            // Makes the upgrade message scrollable so long release notes fit the dialog; the other
            // lifecycle hooks do nothing.
            TextView tvMsg = view.findViewById(R.id.update_text_tv);
            tvMsg.setMovementMethod(ScrollingMovementMethod.getInstance());
        }

        @Override
        public void onStart(Context context, View view, UpgradeInfo upgradeInfo) {

        }

        @Override
        public void onResume(Context context, View view, UpgradeInfo upgradeInfo) {

        }

        @Override
        public void onPause(Context context, View view, UpgradeInfo upgradeInfo) {

        }

        @Override
        public void onStop(Context context, View view, UpgradeInfo upgradeInfo) {

        }

        @Override
        public void onDestroy(Context context, View view, UpgradeInfo upgradeInfo) {

        }
    }


    /**
     * 定制化回调
     */
    static class CrashCallback extends CrashReport.CrashHandleCallback {

        @Override
        public synchronized Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage,
                                                                   String errorStack) {
            // Both crash hooks are synchronized and return whatever the base class returns, adding
            // nothing of their own.
            return super.onCrashHandleStart(crashType, errorType, errorMessage, errorStack);
        }

        @Override
        public synchronized byte[] onCrashHandleStart2GetExtraDatas(int crashType, String errorType, String errorMessage,
                                                                    String errorStack) {
            return super.onCrashHandleStart2GetExtraDatas(crashType, errorType, errorMessage, errorStack);
        }
    }
}
