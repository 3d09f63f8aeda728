/*
 * Formats with the device's default locale, and shortens long text with a suffix.
 */
package com.allevia.common.x;

import java.util.Locale;

/**
 * 字符串工具
 */
public final class StringX {

  private StringX() {
  }

  public static String format(String format, Object... args) {
    return String.format(Locale.getDefault(), format, args);
  }

  /**
   * 超过 maxLength 个字符时截断并接上 suffix，例如 thumb("abcdefgh", 7, "...") 得到 "abcdefg..."
   * null 得到空串
   */
  public static String thumb(String text, int maxLength, String suffix) {
    if (text == null) {
      return "";
    }
    // The suffix is added only when the text is cut; a negative maxLength makes substring throw.
    if (text.length() <= maxLength) {
      return text;
    }
    return text.substring(0, maxLength) + suffix;
  }
}
