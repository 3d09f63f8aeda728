/*
 * Resolves an Activity from any Context and exposes it to operations that need one, such as the
 * permission request that PermissionMgr starts.
 */
package com.allevia.common.x;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.v4.app.ActivityCompat;

/**
 * 把界面（Activity）包成统一的入口，供需要界面的操作使用，例如申请权限
 */
public class AppUIMixin {

  private final Activity mActivity;

  private AppUIMixin(Activity activity) {
    mActivity = activity;
  }

  /**
   * 从 Context 找到其所属的 Activity
   */
  public static AppUIMixin from(Context context) {
    Context ctx = context;
    // Unwraps ContextWrapper layers until an Activity is reached. A ContextThemeWrapper around an
    // Activity yields that Activity, while an Application context ends with a null activity.
    while (!(ctx instanceof Activity) && ctx instanceof ContextWrapper) {
      ctx = ((ContextWrapper) ctx).getBaseContext();
    }
    return new AppUIMixin(ctx instanceof Activity ? (Activity) ctx : null);
  }

  public Activity getActivity() {
    return mActivity;
  }

  public void requestPermissions(String[] permissions, int requestCode) {
    ActivityCompat.requestPermissions(mActivity, permissions, requestCode);
  }
}
