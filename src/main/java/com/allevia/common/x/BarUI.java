/*
 * Static helpers for the status bar and the navigation bar. Each checks the API level first and
 * does nothing, or returns false, on older systems. translucent extends content under a
 * transparent status bar, the light and dark mode methods toggle the light status bar flag to
 * switch icon colour, and the colour setters enable drawing system bar backgrounds first. Bar
 * heights are read from the platform's dimension resources by name, and toggleNotificationBar
 * calls the status bar service through reflection.
 */
package com.allevia.common.x;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.allevia.common.Common;

import java.lang.reflect.Method;

/**
 * 状态栏与底部导航栏
 * LightMode：浅色状态栏，深色图标文字；DarkMode：深色状态栏，浅色图标文字
 */
public final class BarUI {

  private BarUI() {
  }

  /**
   * 能否沉浸式（4.4 起）
   */
  public static boolean canTranslucent(Activity activity) {
    return activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
  }

  /**
   * 沉浸式：内容延伸到状态栏下，状态栏透明
   */
  public static void translucent(Activity activity) {
    if (!canTranslucent(activity)) {
      return;
    }
    Window window = activity.getWindow();
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // From API 21 the translucent flag is cleared and the window draws the bar background
      // itself, so the transparent colour set below shows the content beneath.
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      View decor = window.getDecorView();
      // Existing visibility flags are kept by OR-ing. LAYOUT_FULLSCREEN lets content start at the
      // top of the screen, and LAYOUT_STABLE keeps the insets fixed when bars hide or show.
      decor.setSystemUiVisibility(decor.getSystemUiVisibility()
          | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
      window.setStatusBarColor(Color.TRANSPARENT);
    } else {
      // On API 19 and 20 the older translucent status flag is used instead.
      window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
  }

  /**
   * 状态栏图标文字变深色（6.0 起），成功返回 true
   */
  public static boolean setStatusBarLightMode(Activity activity) {
    if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      return false;
    }
    View decor = activity.getWindow().getDecorView();
    decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    return true;
  }

  /**
   * 状态栏图标文字变浅色（6.0 起），成功返回 true
   */
  public static boolean setStatusBarDarkMode(Activity activity) {
    if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      return false;
    }
    View decor = activity.getWindow().getDecorView();
    // Clears only the light status bar bit and keeps the other visibility bits.
    decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    return true;
  }

  public static void setStatusBarColor(Activity activity, int color) {
    if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
      return;
    }
    Window window = activity.getWindow();
    // setStatusBarColor has an effect only when the window draws system bar backgrounds, hence
    // this flag.
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    window.setStatusBarColor(color);
  }

  public static void setBottomBarColor(Activity activity, int color) {
    if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
      return;
    }
    Window window = activity.getWindow();
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    window.setNavigationBarColor(color);
  }

  /**
   * 状态栏高度（px）
   */
  public static int getStatusbarHeight(Context context) {
    return systemDimen(context.getResources(), "status_bar_height");
  }

  /**
   * 底部导航栏高度（px）
   */
  public static int getBottomBarHeight() {
    // Reads the Application's resources, so Common.init must have run.
    return systemDimen(Common.app().getResources(), "navigation_bar_height");
  }

  private static int systemDimen(Resources res, String name) {
    int id = res.getIdentifier(name, "dimen", "android");
    // Returns 0 when the platform defines no dimension with that name.
    return id > 0 ? res.getDimensionPixelSize(id) : 0;
  }

  /**
   * 展开或收起通知栏
   */
  @SuppressLint("WrongConstant")
  public static void toggleNotificationBar(boolean expand) {
    Object service = Common.app().getSystemService("statusbar");
    if (service == null) {
      return;
    }
    try {
      // The method is looked up by name at run time on the service object. Any failure, including
      // a missing method, is printed and ignored.
      Method method = service.getClass().getMethod(expand ? "expandNotificationsPanel" : "collapsePanels");
      method.invoke(service);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
