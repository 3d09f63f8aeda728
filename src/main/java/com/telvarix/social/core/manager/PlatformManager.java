/*
 * Tells whether a platform's client app is present by looking up its package, which SocialUtil
 * maps from the platform code.
 */
package com.telvarix.social.core.manager;

import android.content.Context;
import android.content.pm.PackageManager;

import com.telvarix.social.core.util.SocialUtil;

public class PlatformManager {

    /**
     * Whether the app of a platform (100 QQ, 101 WeChat, 102 Weibo) is installed.
     */
    public static boolean isInstall(Context context, int platform) {
        String pkg = SocialUtil.clientPackage(platform);
        // An unmapped platform or a null context counts as not installed, with no lookup.
        if (pkg == null || context == null) {
            return false;
        }
        try {
            // Only existence matters here, so no flags are requested.
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
