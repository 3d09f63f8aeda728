package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for Bugly's crash reporting. The real one uploads crashes and caught exceptions to
 * Bugly's servers; this one uploads nothing and writes caught exceptions to the system log.
 */
public class CrashReport {

    private static final String TAG = "CrashReport";

    public static void setIsDevelopmentDevice(Context context, boolean isDevelopmentDevice) {
    }

    public static void postCatchedException(Throwable t) {
        Log.w(TAG, "caught exception (not uploaded)", t);
    }

    public static void setUserSceneTag(Context context, int tagId) {
    }

    public static void putUserData(Context context, String key, String value) {
    }

    public static void setUserId(String userId) {
    }

    /**
     * Called when a crash is being handled; the maps and bytes returned go with the report.
     */
    public static class CrashHandleCallback {
        public Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack) {
            return null;
        }

        public byte[] onCrashHandleStart2GetExtraDatas(int crashType, String errorType, String errorMessage, String errorStack) {
            return null;
        }
    }

    /** Settings of the reporter: app version, package, delay, device id, channel, callback. */
    public static class UserStrategy {
        private String appVersion;
        private String appPackageName;
        private long appReportDelay;
        private String deviceID;
        private String appChannel;
        private CrashHandleCallback crashHandleCallback;

        public UserStrategy(Context context) {
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public void setAppPackageName(String appPackageName) {
            this.appPackageName = appPackageName;
        }

        public void setAppReportDelay(long appReportDelay) {
            this.appReportDelay = appReportDelay;
        }

        public void setDeviceID(String deviceID) {
            this.deviceID = deviceID;
        }

        public void setAppChannel(String appChannel) {
            this.appChannel = appChannel;
        }

        public void setCrashHandleCallback(CrashHandleCallback crashHandleCallback) {
            this.crashHandleCallback = crashHandleCallback;
        }
    }
}
