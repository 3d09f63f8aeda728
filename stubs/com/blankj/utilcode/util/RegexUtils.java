/*
 * Stand-in for com.blankj.utilcode.util.RegexUtils (AndroidUtilCode 1.x; the registry serves only
 * 1.30.7, built on AndroidX): whether a string is a mainland China mobile number.
 */
package com.blankj.utilcode.util;

import java.util.regex.Pattern;

public final class RegexUtils {

    /** 11 digits: 1, then 3 to 9, then nine more. */
    private static final Pattern MOBILE_EXACT = Pattern.compile("^1[3-9]\\d{9}$");

    private RegexUtils() {
    }

    public static boolean isMobileExact(CharSequence input) {
        return input != null && input.length() > 0 && MOBILE_EXACT.matcher(input).matches();
    }
}
