/*
 * Compares the running API level with Lollipop (21) and Oreo (26), returning true at or above
 * each.
 */
package com.allevia.common.x;

import android.os.Build;

/**
 * 系统版本判断
 */
public final class VersionX {

  private VersionX() {
  }

  // 5.0 及以上
  public static boolean overL() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
  }

  // 8.0 及以上
  public static boolean overO() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
  }
}
