/*
 * Stand-in for com.blankj.utilcode.util.SDCardUtils (AndroidUtilCode 1.x; the registry serves only
 * 1.30.7, built on AndroidX): the external storage's path.
 */
package com.blankj.utilcode.util;

import android.os.Environment;

public final class SDCardUtils {

    private SDCardUtils() {
    }

    /** "" when no external storage is mounted. */
    public static String getSDCardPathByEnvironment() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return "";
    }
}
