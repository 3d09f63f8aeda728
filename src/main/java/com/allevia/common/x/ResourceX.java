/*
 * Fetches colors and drawables through ContextCompat, and builds solid rounded-rectangle
 * drawables.
 */
package com.allevia.common.x;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;

import com.allevia.common.Common;

/**
 * 资源工具
 */
public final class ResourceX {

  private ResourceX() {
  }

  public static int getColor(int colorRes) {
    // Uses the application context, so callers need no Context of their own.
    return ContextCompat.getColor(Common.app(), colorRes);
  }

  public static Drawable getDrawable(Context context, int drawableRes) {
    return ContextCompat.getDrawable(context, drawableRes);
  }

  /**
   * 纯色圆角矩形
   *
   * @param radius 圆角半径（px）
   */
  public static Drawable newRoundRectDrawable(int color, float radius) {
    // Builds a new drawable on each call, so one caller's changes to it don't reach others.
    GradientDrawable drawable = new GradientDrawable();
    drawable.setShape(GradientDrawable.RECTANGLE);
    drawable.setColor(color);
    drawable.setCornerRadius(radius);
    return drawable;
  }
}
