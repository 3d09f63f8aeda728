/*
 * Static helpers that show short or long toasts through ToastX, by string resource or by text. The
 * overloads with params format the text with the default locale first. The debug and debugLong
 * variants show the same toasts only when debugable() holds, and they check it again on every
 * call, so turning the switch on or off takes effect at once.
 */
package com.quamenia.app.business.util;

import android.support.annotation.StringRes;

import com.allevia.common.Common;
import com.allevia.common.x.ToastX;

import com.quamenia.app.business.assistant.AssistConfig;

import java.util.Locale;

public class HToast {
  public static void show(@StringRes int resId) {
    ToastX.show(resId);
  }
  public static void show(String text) {
    ToastX.show(text);
  }
  /**
   * Formatting uses Locale.getDefault(), so a pattern such as "%.1f" with 2.5 can show "2,5" under
   * a locale that writes decimals with a comma.
   */
  public static void show(String text, Object... params) {
    ToastX.show(String.format(Locale.getDefault(), text, params));
  }
  public static void showLong(@StringRes int resId) {
    ToastX.showLong(resId);
  }
  public static void showLong(String text) {
    ToastX.showLong(text);
  }
  public static void showLong(String text, Object... params) {
    ToastX.showLong(String.format(Locale.getDefault(), text, params));
  }

  // debug toasts only show in dev builds with the toast switch turned on
  private static boolean debugable() {
    // While sAssistOpts is null this returns false, so debug calls show nothing instead of
    // throwing.
    return Common.appConfig().isDev() &&
        AssistConfig.sAssistOpts != null &&
        AssistConfig.sAssistOpts.toastSwValue;
  }

  public static void debug(@StringRes int resId) {
    if (debugable())
      ToastX.show(resId);
  }

  public static void debug(String text) {
    if (debugable())
      ToastX.show(text);
  }

  public static void debug(String text, Object... params) {
    if (debugable())
      ToastX.show(String.format(Locale.getDefault(), text, params));
  }

  public static void debugLong(@StringRes int resId) {
    if (debugable())
      ToastX.showLong(resId);
  }

  public static void debugLong(String text) {
    if (debugable())
      ToastX.showLong(text);
  }

  public static void debugLong(String text, Object... params) {
    if (debugable())
      ToastX.showLong(String.format(Locale.getDefault(), text, params));
  }


}
