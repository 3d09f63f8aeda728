package com.tencent.bugly.crashreport;

import android.util.Log;

/**
 * Stand-in for Bugly's log, which the real SDK attaches to crash reports. This one writes to the
 * system log only. (The crashreport 2.6.6 package served by the registry holds no classes.)
 */
public class BuglyLog {

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
