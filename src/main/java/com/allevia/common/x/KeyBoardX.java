/*
 * Shows, hides and toggles the soft keyboard through InputMethodManager, falling back to the
 * window's decor view when nothing has focus. watchKeyBoardChanged infers keyboard visibility from
 * layout changes of the root view and reports only changes of state.
 */
package com.allevia.common.x;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import com.allevia.common.Common;
import com.allevia.common.funcs.Consumer;
import com.allevia.common.funcs.Predicate;

/**
 * 软键盘
 */
public final class KeyBoardX {

  private KeyBoardX() {
  }

  private static InputMethodManager imm(Context context) {
    return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
  }

  /**
   * 为当前获得焦点的 View 弹出键盘
   */
  public static void showSoftInput(Activity activity) {
    if (activity == null) {
      return;
    }
    View view = activity.getCurrentFocus();
    if (view == null) {
      view = activity.getWindow().getDecorView();
    }
    // Focus is requested first because the input method is shown for a focused view.
    view.requestFocus();
    imm(activity).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
  }

  public static void hideSoftInput(Activity activity) {
    if (activity == null) {
      return;
    }
    View view = activity.getCurrentFocus();
    if (view == null) {
      view = activity.getWindow().getDecorView();
    }
    hideSoftInput(view);
  }

  public static void hideSoftInput(View view) {
    if (view == null) {
      return;
    }
    // hideSoftInputFromWindow needs only the window token, so any view attached to the window
    // works.
    imm(view.getContext()).hideSoftInputFromWindow(view.getWindowToken(), 0);
  }

  /**
   * 键盘显示时隐藏，隐藏时显示
   */
  public static void toggleSoftInput() {
    // Uses the Application context, so Common.init must have run.
    imm(Common.app()).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
  }

  /**
   * 监听键盘的显示与隐藏：窗口可见区域比 view 的根视图矮出 thresholdDp 以上时视为键盘显示
   *
   * @param enable   返回 false 时不回调
   * @param onHidden 状态变化时回调，参数为 true 表示键盘已隐藏，false 表示已显示
   */
  public static void watchKeyBoardChanged(View view, int thresholdDp, Predicate<View> enable, Consumer<Boolean> onHidden) {
    final View root = view.getRootView();
    final int threshold = SizeX.dp2px(thresholdDp);
    final Rect frame = new Rect();
    root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      // Starts as hidden, so a first layout with the keyboard closed reports nothing.
      private boolean mHidden = true;

      @Override
      public void onGlobalLayout() {
        root.getWindowVisibleDisplayFrame(frame);
        // The gap between the root's height and the bottom of the visible frame is the area the
        // keyboard covers. With a 300 px threshold, a 900 px gap means shown and a 0 px gap means
        // hidden.
        boolean hidden = root.getHeight() - frame.bottom <= threshold;
        if (hidden == mHidden) {
          return;
        }
        mHidden = hidden;
        // enable is checked only on a change of state. mHidden has already been updated, so a
        // change suppressed here is not reported later.
        if (enable.test(view)) {
          onHidden.accept(hidden);
        }
      }
    });
  }
}
