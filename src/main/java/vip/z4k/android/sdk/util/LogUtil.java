package vip.z4k.android.sdk.util;

import android.util.Log;

import vip.z4k.android.sdk.config.ServiceConfig;

/**
 * Debug log of the SDK, written only while ServiceConfig.debugOn is set.
 */
public class LogUtil {

    public static void debug(String tag, String msg) {
        if (ServiceConfig.debugOn) {
            Log.d(tag, msg);
        }
    }
}
