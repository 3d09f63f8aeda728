/*
 * Stand-in for com.blankj.utilcode.util.BarUtils (AndroidUtilCode 1.x; the registry serves only
 * 1.30.7, built on AndroidX): the status bar's height.
 */
package com.blankj.utilcode.util;

import android.content.res.Resources;

public final class BarUtils {

    private BarUtils() {
    }

    /** In px; 0 when the system names no status bar height. */
    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : resources.getDimensionPixelSize(id);
    }
}
