/*
 * Stand-in helper for the com.blankj.utilcode.util stand-ins (AndroidUtilCode 1.x; the registry
 * serves only 1.30.7, built on AndroidX): finds the running Application for the static helpers.
 */
package com.blankj.utilcode.util;

import android.app.Application;

final class Utils {

    private Utils() {
    }

    static Application getApp() {
        try {
            Object app = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (app != null) {
                return (Application) app;
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no running application", e);
        }
        throw new IllegalStateException("no running application");
    }
}
