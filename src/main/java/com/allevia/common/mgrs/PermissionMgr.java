/*
 * Runs one runtime permission request at a time per instance. requestPermissions either answers at
 * once when everything is already granted, or stores the callback and asks through AppUIMixin with
 * a request code built from a shared counter. The host forwards results to
 * onRequestPermissionsResult, which matches the code and builds a per-permission map. It clears
 * the pending state before calling back. recycle drops any pending callback and code.
 */
package com.allevia.common.mgrs;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.allevia.common.x.AppUIMixin;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 运行时权限申请
 * 宿主需在 onRequestPermissionsResult 中把结果转给 onRequestPermissionsResult
 */
public class PermissionMgr implements IMgr {

  // 请求码只用低 16 位（support 库的要求）
  private static final int REQUEST_CODE_BASE = 0x4C00;
  /**
   * The code is REQUEST_CODE_BASE with its low 8 bits taken from the seed, so it lies in
   * 0x4C00..0x4CFF. For example, seed 3 gives 0x4C03, and seed 259 gives 0x4C03 again.
   */
  private static final int REQUEST_CODE_MASK = 0xFF;

  /**
   * Shared by all instances and incremented only under the class lock in nextSeed.
   */
  private static int sRequestSeed;

  /**
   * -1 means no request is pending. Any other value is the code of the request still awaiting an
   * answer.
   */
  private int mRequestCode = -1;
  private PermissionCallback mCallback;
  private boolean mRecycled;

  /**
   * 申请结果
   */
  public interface PermissionCallback {
    /**
     * @param allGranted 是否全部授予
     * @param resultMap  每个权限是否授予
     */
    void onResult(boolean allGranted, Map<String, Boolean> resultMap);
  }

  /**
   * 是否已拥有全部权限
   */
  public boolean hasPermission(Context context, String... permissions) {
    for (String permission : permissions) {
      if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
        return false;
      }
    }
    return true;
  }

  /**
   * 申请权限；已全部拥有时立即回调，否则经界面发起申请，结果到达后回调
   */
  public void requestPermissions(AppUIMixin ui, PermissionCallback callback, String... permissions) {
    if (hasPermission(ui.getActivity(), permissions)) {
      // LinkedHashMap keeps the permissions in the order they were passed.
      Map<String, Boolean> resultMap = new LinkedHashMap<>();
      for (String permission : permissions) {
        resultMap.put(permission, true);
      }
      callback.onResult(true, resultMap);
      return;
    }
    // A newer callback replaces a pending one, so only the latest caller is answered.
    mCallback = callback;
    // 上一个申请仍在等待时沿用其请求码：系统以空结果打断重叠的申请，用户的回答仍按前一个请求码到达
    if (mRequestCode == -1) {
      mRequestCode = REQUEST_CODE_BASE | (nextSeed() & REQUEST_CODE_MASK);
    }
    ui.requestPermissions(permissions, mRequestCode);
  }

  private static synchronized int nextSeed() {
    return sRequestSeed++;
  }

  /**
   * 接收申请结果，不是本实例发起的请求则忽略；空结果表示申请被打断（不是拒绝），继续等待回答
   */
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // A result for another code, or one arriving with no pending callback, is dropped. An empty
    // array leaves the pending callback and code in place for the answer that follows.
    if (requestCode != mRequestCode || mCallback == null || permissions.length == 0) {
      return;
    }
    PermissionCallback callback = mCallback;
    // Pending state is cleared before calling back, so the callback itself can start a new request
    // and get a fresh code.
    mCallback = null;
    mRequestCode = -1;
    Map<String, Boolean> resultMap = new LinkedHashMap<>();
    boolean allGranted = permissions.length > 0;
    for (int i = 0; i < permissions.length; i++) {
      // A missing entry in grantResults counts as denied. For example, two permissions with one
      // result mark the second false.
      boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
      resultMap.put(permissions[i], granted);
      allGranted &= granted;
    }
    callback.onResult(allGranted, resultMap);
  }

  @Override
  public void recycle() {
    if (mRecycled) {
      return;
    }
    mRecycled = true;
    mCallback = null;
    mRequestCode = -1;
  }

  @Override
  public boolean isRecycled() {
    return mRecycled;
  }
}
