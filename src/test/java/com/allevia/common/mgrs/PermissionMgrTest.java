/*
 * Runs PermissionMgr against a Robolectric activity. A permission that is already granted is
 * answered at once, and nothing is asked of the activity. A set with one missing permission is
 * asked through the activity, and the callback fires only when onRequestPermissionsResult gets the
 * matching request code with real results. The callback receives an all-granted flag and a map of
 * each permission to its grant.
 */
package com.allevia.common.mgrs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import com.allevia.common.x.AppUIMixin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class PermissionMgrTest {

  @Test
  public void grantedAnswersAtOnceAndARequestReportsEachPermission() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    ShadowActivity shadow = shadowOf(activity);
    PermissionMgr mgr = new PermissionMgr();
    // The callback writes into these AtomicReference holders so the lambdas can report back. A
    // null value means the callback has not fired yet.
    AtomicReference<Boolean> allGranted = new AtomicReference<>();
    AtomicReference<Map<String, Boolean>> result = new AtomicReference<>();

    // already granted: no request, answered at once
    shadow.grantPermissions(Manifest.permission.CAMERA);
    assertTrue(mgr.hasPermission(activity, Manifest.permission.CAMERA));
    mgr.requestPermissions(AppUIMixin.from(activity), (granted, map) -> allGranted.set(granted), Manifest.permission.CAMERA);
    assertTrue(allGranted.get());
    // getLastRequestedPermission stays null, which shows the activity was never asked.
    assertNull(shadow.getLastRequestedPermission());

    // one missing: asked through the activity, answered when the result is forwarded
    allGranted.set(null);
    String[] perms = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    assertFalse(mgr.hasPermission(activity, perms));
    mgr.requestPermissions(AppUIMixin.from(activity), (granted, map) -> {
      allGranted.set(granted);
      result.set(map);
    }, perms);
    ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
    // Both permissions go into the request, CAMERA as well, even though it is already granted.
    assertEquals(2, request.requestedPermissions.length);
    assertNull(allGranted.get());

    int[] grants = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED};
    // The callback must not fire here, so the request stays open and the real result that follows
    // is still accepted.
    mgr.onRequestPermissionsResult(request.requestCode, new String[0], new int[0]); // interrupted, not refused
    // A result under any other request code must be ignored, even when it carries the right
    // permissions.
    mgr.onRequestPermissionsResult(request.requestCode + 1, perms, grants);
    assertNull(allGranted.get());
    mgr.onRequestPermissionsResult(request.requestCode, perms, grants);
    // One denial makes the overall flag false, but the map still records CAMERA as granted.
    assertFalse(allGranted.get());
    assertTrue(result.get().get(Manifest.permission.CAMERA));
    assertFalse(result.get().get(Manifest.permission.RECORD_AUDIO));
  }
}
