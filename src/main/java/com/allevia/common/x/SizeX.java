/*
 * Reads screen size and density from the system display metrics once, at class load, and converts
 * between dp, sp and px, rounding to the nearest pixel.
 */
package com.allevia.common.x;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 尺寸：屏幕宽高与 dp/sp/px 换算，取自系统的显示参数
 */
public final class SizeX {

  // 屏幕宽、高（px），按竖屏取：宽为短边，高为长边
  public static int   WIDTH;
  public static int   HEIGHT;
  // 屏幕密度，1dp 对应的 px
  public static float DENSITY;

  static {
    DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
    // Takes the short and long edges, so the values don't depend on the orientation at load time.
    WIDTH = Math.min(dm.widthPixels, dm.heightPixels);
    HEIGHT = Math.max(dm.widthPixels, dm.heightPixels);
    DENSITY = dm.density;
  }

  private SizeX() {
  }

  public static int dp2px(float dp) {
    // Adding 0.5 before the cast rounds: 10dp at density 2.75 gives 27.5 + 0.5 = 28px.
    return (int) (dp * DENSITY + 0.5f);
  }

  public static int dp2px(Context context, float dp) {
    return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
  }

  public static int px2dp(float px) {
    return (int) (px / DENSITY + 0.5f);
  }

  public static int sp2px(float sp) {
    return (int) (sp * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);
  }
}
