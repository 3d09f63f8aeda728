package com.tencent.bugly.beta;

import com.tencent.bugly.beta.ui.UILifecycleListener;

/**
 * Stand-in for Bugly's upgrade module (Beta). Newer versions are announced by Bugly's servers,
 * which this machine can't reach, so a check never finds one: getUpgradeInfo stays null and no
 * upgrade dialog is shown. The settings are kept as given.
 */
public class Beta {

    public static boolean autoInit = true;
    public static boolean autoInstallApk = false;
    public static boolean autoCheckUpgrade = true;
    public static long upgradeCheckPeriod = 0;
    public static long initDelay = 0;
    public static int largeIconId = 0;
    public static int smallIconId = 0;
    public static boolean showInterruptedStrategy = true;
    public static boolean enableNotification = true;
    public static boolean autoDownloadOnWifi = false;
    public static boolean canShowApkInfo = true;
    public static boolean enableHotfix = false;
    public static int upgradeDialogLayoutId = 0;
    public static UILifecycleListener<UpgradeInfo> upgradeDialogLifecycleListener;

    private static UpgradeInfo sUpgradeInfo;

    public static UpgradeInfo getUpgradeInfo() {
        return sUpgradeInfo;
    }

    public static void checkUpgrade(boolean isManual, boolean isSilence) {
        sUpgradeInfo = null;
    }
}
