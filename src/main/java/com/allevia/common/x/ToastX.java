/*
 * Shows toasts from any thread by posting to a main-looper handler, so sToast is only touched on
 * the main thread. Each new toast cancels the previous one, and empty or null text is ignored.
 */
package com.allevia.common.x;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.allevia.common.Common;

/**
 * 吐司：任意线程可调用，在主线程显示；新吐司替换正在显示的那个
 */
public final class ToastX {

  private static final Handler sHandler = new Handler(Looper.getMainLooper());
  private static Toast sToast;

  private ToastX() {
  }

  public static void show(CharSequence text) {
    show(text, Toast.LENGTH_SHORT);
  }

  public static void show(int resId) {
    show(Common.app().getText(resId), Toast.LENGTH_SHORT);
  }

  public static void showLong(CharSequence text) {
    show(text, Toast.LENGTH_LONG);
  }

  public static void showLong(int resId) {
    show(Common.app().getText(resId), Toast.LENGTH_LONG);
  }

  private static void show(CharSequence text, int duration) {
    if (EmptyX.isEmpty(text)) {
      return;
    }
    // Already on the main thread, so the toast is shown at once rather than posted.
    if (Looper.myLooper() == Looper.getMainLooper()) {
      showOnMain(text, duration);
    } else {
      sHandler.post(() -> showOnMain(text, duration));
    }
  }

  private static void showOnMain(CharSequence text, int duration) {
    if (sToast != null) {
      // Cancels the previous toast so that toasts don't queue up behind each other.
      sToast.cancel();
    }
    sToast = Toast.makeText(Common.app(), text, duration);
    sToast.show();
  }
}
