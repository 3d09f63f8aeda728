/*
 * Stand-in for com.qmuiteam.qmui.util.QMUIDisplayHelper (QMUI 1.x; the registry serves only QMUI 2.x,
 * built on AndroidX): the screen's size.
 */
package com.qmuiteam.qmui.util;

import android.content.Context;

public class QMUIDisplayHelper {

    /** In px. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** In px. */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
