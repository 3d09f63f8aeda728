package com.telvarix.social.core.manager;

import android.app.Activity;
import android.content.Context;

import com.telvarix.social.core.SocialSdk;
import com.telvarix.social.core.exception.SocialError;
import com.telvarix.social.core.listener.OnLoginStateListener;
import com.telvarix.social.core.model.LoginResult;
import com.telvarix.social.core.platform.IPlatform;
import com.telvarix.social.core.platform.ShareSdkPlatform;

public class LoginManager {

    /**
     * Signs in on a platform: reports 0 (started), then 2 with the account, 3 with the error or
     * 4 (cancelled), then 5 (finished). An unknown target fails with 101, a platform whose app is
     * missing with 102.
     */
    public static void login(int target, OnLoginStateListener listener) {
        Activity activity = SocialSdk.getTopActivity();
        listener.onState(activity, new LoginResult(LoginResult.STATE_START, target));
        Context context = SocialSdk.getContext();
        IPlatform platform = SocialSdk.getPlatform(target);
        if (context == null || platform == null) {
            fail(activity, target, listener, new SocialError(SocialError.CODE_NOT_SUPPORT, "不支持的登录平台"));
            return;
        }
        if (!platform.isInstall(context)) {
            fail(activity, target, listener, new SocialError(SocialError.CODE_NOT_INSTALL, "应用未安装"));
            return;
        }
        platform.login(activity, target, listener);
    }

    private static void fail(Activity activity, int target, OnLoginStateListener listener, SocialError error) {
        LoginResult result = new LoginResult(LoginResult.STATE_FAIL, target);
        result.error = error;
        listener.onState(activity, result);
        listener.onState(activity, new LoginResult(LoginResult.STATE_COMPLETE, target));
    }

    /** Forgets every platform account, so the next login asks the user again. */
    public static void clearAllToken(Context context) {
        ShareSdkPlatform.removeAllAccounts();
    }
}
