/*
 * Stand-in for com.blankj.utilcode.util.TimeUtils (AndroidUtilCode 1.x; the registry serves only
 * 1.30.7, built on AndroidX): the current time in a given format.
 */
package com.blankj.utilcode.util;

import java.text.DateFormat;
import java.util.Date;

public final class TimeUtils {

    private TimeUtils() {
    }

    public static String getNowString(DateFormat format) {
        return format.format(new Date());
    }
}
