/*
 * Checks that the input is non-empty and matches, as a whole, the pattern of an 11-digit mainland
 * mobile number.
 */
package com.allevia.common.x;

import java.util.regex.Pattern;

/**
 * 正则校验
 */
public final class RegexX {

  // 大陆手机号：1 开头，第二位 3-9，共 11 位
  private static final Pattern MOBILE_EXACT = Pattern.compile("^1[3-9]\\d{9}$");

  private RegexX() {
  }

  public static boolean isMobileExact(CharSequence input) {
    return !EmptyX.isEmpty(input) && MOBILE_EXACT.matcher(input).matches();
  }
}
