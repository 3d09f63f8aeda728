/*
 * Stand-in for com.blankj.utilcode.util.PermissionUtils (AndroidUtilCode 1.x; the registry serves
 * only 1.30.7, built on AndroidX): asks for runtime permissions. When all are granted already the
 * callback hears onGranted at once; otherwise a see-through PermissionActivity (declared in the
 * manifest) asks the user and reports onGranted when all were granted, else onDenied.
 */
package com.blankj.utilcode.util;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PermissionUtils {

    /** The request the PermissionActivity is answering. */
    private static PermissionUtils sInstance;

    private final List<String> mPermissions;
    private SimpleCallback mSimpleCallback;

    private PermissionUtils(String... permissions) {
        mPermissions = new ArrayList<>(Arrays.asList(permissions));
    }

    public static PermissionUtils permission(String... permissions) {
        return new PermissionUtils(permissions);
    }

    public PermissionUtils callback(SimpleCallback callback) {
        mSimpleCallback = callback;
        return this;
    }

    public void request() {
        List<String> missing = missing();
        if (missing.isEmpty()) {
            if (mSimpleCallback != null) {
                mSimpleCallback.onGranted();
            }
            return;
        }
        sInstance = this;
        Application app = Utils.getApp();
        Intent intent = new Intent(app, PermissionActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        app.startActivity(intent);
    }

    private List<String> missing() {
        List<String> missing = new ArrayList<>();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return missing;
        }
        Application app = Utils.getApp();
        for (String permission : mPermissions) {
            if (app.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED
                    && !missing.contains(permission)) {
                missing.add(permission);
            }
        }
        return missing;
    }

    private void onAnswered() {
        if (mSimpleCallback == null) {
            return;
        }
        if (missing().isEmpty()) {
            mSimpleCallback.onGranted();
        } else {
            mSimpleCallback.onDenied();
        }
    }

    public interface SimpleCallback {
        void onGranted();

        void onDenied();
    }

    /** Asks for the missing permissions of the pending request, then closes. */
    public static class PermissionActivity extends Activity {

        private static final int REQUEST_CODE = 1;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (sInstance == null) {
                finish();
                return;
            }
            List<String> missing = sInstance.missing();
            requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            PermissionUtils request = sInstance;
            sInstance = null;
            if (request != null) {
                request.onAnswered();
            }
            finish();
        }
    }
}
