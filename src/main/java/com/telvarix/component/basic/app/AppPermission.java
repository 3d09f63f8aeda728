/*
 * Runs one runtime permission request and reports the outcome through a LiveDataX. The Response
 * comes at once when every permission is already granted. Otherwise it comes after the system
 * result is passed to onRequestPermissionsResult with a matching code.
 */
package com.telvarix.component.basic.app;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.telvarix.component.basic.mvx.mvvm.LiveDataX;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 运行时权限请求，结果以 Response 发到 LiveDataX
 */
public class AppPermission {

    // Fragment 发起的请求码只能用低 8 位
    private static int sRequestCode = 0x40;

    /**
     * Each instance takes the next code. The first gets 0x41, and the 0xff mask keeps every code
     * within the low 8 bits even after the counter grows past 255.
     */
    private final int                          mRequestCode = ++sRequestCode & 0xff;
    private final LiveDataX<Response>          mResult      = new LiveDataX<>();

    /**
     * requester 为 Fragment 时由 Fragment 发起请求（结果回到 Fragment），否则由 activity 发起
     */
    LiveDataX<Response> request(Object requester, Activity activity, String... permissions) {
        Map<String, Boolean> results = new LinkedHashMap<>();
        boolean allGrant = true;
        for (String permission : permissions) {
            boolean grant = ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
            results.put(permission, grant);
            // An empty permission list leaves allGrant true and gets an immediate granted
            // Response.
            allGrant &= grant;
        }
        // The system is asked only when some permission is missing. A Fragment requester gets the
        // result in its own onRequestPermissionsResult.
        if (allGrant) {
            mResult.setValue(new Response(true, results));
        } else if (requester instanceof Fragment) {
            ((Fragment) requester).requestPermissions(permissions, mRequestCode);
        } else {
            ActivityCompat.requestPermissions(activity, permissions, mRequestCode);
        }
        return mResult;
    }

    /**
     * 处理了本次请求的结果时返回 true
     */
    boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != mRequestCode) {
            return false;
        }
        Map<String, Boolean> results = new LinkedHashMap<>();
        // Empty result arrays give allGrant false, unlike the empty case in request.
        boolean allGrant = permissions.length > 0;
        for (int i = 0; i < permissions.length; i++) {
            // A permission with no matching grant entry counts as denied.
            boolean grant = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            results.put(permissions[i], grant);
            allGrant &= grant;
        }
        mResult.setValue(new Response(allGrant, results));
        return true;
    }

    public static class Response {
        // 全部权限都已授予
        public final boolean              allGrant;
        public final Map<String, Boolean> results;

        Response(boolean allGrant, Map<String, Boolean> results) {
            this.allGrant = allGrant;
            this.results = results;
        }
    }
}
