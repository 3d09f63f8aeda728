/*
 * Small View helpers for visibility, scale, margins and hit-testing in screen coordinates. Most of
 * them skip a null view, but getViewGlobalRect needs a real one.
 */
package com.allevia.common.x;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * View 工具，传入 null 的 View 时不做任何事
 */
public final class ViewX {

  private ViewX() {
  }

  public static void setVisibility(View view, int visibility) {
    if (view != null && view.getVisibility() != visibility) {
      view.setVisibility(visibility);
    }
  }

  public static void setVisibility(int visibility, View... views) {
    if (views == null) {
      return;
    }
    for (View view : views) {
      setVisibility(view, visibility);
    }
  }

  public static void setScale(View view, float scale) {
    if (view == null) {
      return;
    }
    view.setScaleX(scale);
    view.setScaleY(scale);
  }

  /**
   * 第三个参数是下边距：封面页以它让出底部的购买条
   */
  public static void setMargin(int left, int top, int bottom, int right, View view) {
    // Layout params without margins, such as plain ViewGroup.LayoutParams, leave the view
    // unchanged.
    if (view == null || !(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
      return;
    }
    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
    // The argument order differs from setMargins: bottom comes in third position here and is moved
    // to fourth.
    params.setMargins(left, top, right, bottom);
    // Reassigning the params makes the view apply the new margins.
    view.setLayoutParams(params);
  }

  /**
   * 把 View 在屏幕上的区域写入 outRect
   */
  public static void getViewGlobalRect(View view, Rect outRect) {
    int[] location = new int[2];
    view.getLocationOnScreen(location);
    // Uses the screen position of the top-left corner plus the current size; a view not yet laid
    // out has width and height 0.
    outRect.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
  }

  /**
   * 屏幕坐标 (x, y) 是否落在 rect 四周各扩大 offset 后的区域内
   */
  public static boolean isInViewArea(Rect rect, float x, float y, int offset) {
    // Edges are inclusive: rect (10, 10, 50, 50) with offset 5 accepts x from 5 to 55.
    return x >= rect.left - offset && x <= rect.right + offset
        && y >= rect.top - offset && y <= rect.bottom + offset;
  }
}
