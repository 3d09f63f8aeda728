package com.tencent.bugly;

import android.content.Context;
import android.util.Log;

import com.tencent.bugly.crashreport.CrashReport;

/**
 * Stand-in for Bugly's entry class. The real one starts crash reporting and the upgrade check
 * against Bugly's servers; this one only notes that it was set up.
 */
public class Bugly {

    public static void setAppChannel(Context context, String channel) {
    }

    public static void setIsDevelopmentDevice(Context context, boolean isDevelopmentDevice) {
    }

    public static void init(Context context, String appId, boolean isDebug, CrashReport.UserStrategy strategy) {
        Log.d("Bugly", "init (stand-in), nothing is reported");
    }

    public static void setUserId(Context context, String userId) {
    }
}
