/*
 * Wraps Activity.overridePendingTransition with pairs of enter and exit animation resources, for
 * sliding in from the right and from the bottom.
 */
package com.allevia.common.x;

import android.app.Activity;
import android.content.Context;

import com.allevia.common.R;

/**
 * Activity 切换动画，在 startActivity 或 finish 之后调用
 */
public final class ActivityAnimX {

  private ActivityAnimX() {
  }

  // 新页面从右侧移入，下层页面不动
  public static void translateStart(Activity activity) {
    overrideTransition(activity, R.anim.act_translate_in, R.anim.act_no_anim);
  }

  // 当前页面向右移出，下层页面不动
  public static void translateFinish(Activity activity) {
    overrideTransition(activity, R.anim.act_no_anim, R.anim.act_translate_out);
  }

  // 新页面从底部升起，旧页面不动
  public static void bottomTranslateStart(Context context) {
    overrideTransition(context, R.anim.act_bottom_in, R.anim.act_no_anim);
  }

  // 当前页面向底部落下，下层页面不动
  public static void bottomTranslateFinish(Activity activity) {
    overrideTransition(activity, R.anim.act_no_anim, R.anim.act_bottom_out);
  }

  private static void overrideTransition(Context context, int enterAnim, int exitAnim) {
    // Other contexts, such as the Application, have no pending transition, so they are skipped.
    // This is why bottomTranslateStart accepts a plain Context.
    if (context instanceof Activity) {
      ((Activity) context).overridePendingTransition(enterAnim, exitAnim);
    }
  }
}
