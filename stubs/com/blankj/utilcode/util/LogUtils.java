/*
 * Stand-in for com.blankj.utilcode.util.LogUtils (AndroidUtilCode 1.x; the registry serves only
 * 1.30.7, built on AndroidX): error logs, tagged with the calling class unless a tag is given.
 */
package com.blankj.utilcode.util;

import android.util.Log;

public final class LogUtils {

    private LogUtils() {
    }

    public static void e(Object... contents) {
        StackTraceElement caller = new Throwable().getStackTrace()[1];
        String className = caller.getClassName();
        String tag = className.substring(className.lastIndexOf('.') + 1);
        int inner = tag.indexOf('$');
        eTag(inner > 0 ? tag.substring(0, inner) : tag, contents);
    }

    public static void eTag(String tag, Object... contents) {
        StringBuilder sb = new StringBuilder();
        for (Object content : contents) {
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(content);
        }
        Log.e(tag, sb.toString());
    }
}
