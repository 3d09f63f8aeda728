/*
 * Sends each message to the shared listener first, and writes it to Logcat at its level unless the
 * listener returns true. Every public method logs at error level; all(1, "a") logs "[1, a]". A
 * null message is passed on as the text "null".
 */
package com.allevia.common.x;

import android.util.Log;

import java.util.Arrays;

/**
 * 日志：写入 Logcat，并可交给一个监听器（例如上报到崩溃平台）
 */
public final class LogX {

  private static final String TAG = "LogX";

  private static OnLogListener sOnLogListener;

  private LogX() {
  }

  /**
   * 日志监听
   */
  public interface OnLogListener {
    /**
     * @param level 日志级别，同 android.util.Log：2 verbose, 3 debug, 4 info, 5 warn, 6 error
     * @return true 表示已处理，不再写入 Logcat
     */
    boolean onLog(int level, String tag, String msg);
  }

  public static void setOnLogListener(OnLogListener listener) {
    sOnLogListener = listener;
  }

  public static void e(String msg) {
    log(Log.ERROR, TAG, msg);
  }

  public static void e(String tag, String msg) {
    log(Log.ERROR, tag, msg);
  }

  /**
   * 把所有参数打印在一行
   */
  public static void all(Object... objs) {
    log(Log.ERROR, TAG, Arrays.toString(objs));
  }

  private static void log(int level, String tag, String msg) {
    String text = String.valueOf(msg);
    // Read once into a local, so the null check and the call see the same listener even if another
    // thread replaces it meanwhile.
    OnLogListener listener = sOnLogListener;
    if (listener != null && listener.onLog(level, tag, text)) {
      return;
    }
    Log.println(level, tag, text);
  }
}
