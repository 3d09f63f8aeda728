/*
 * Routes a share request. It reports a start state, then either fails early, handles the copy-link
 * target locally, or hands the object to the platform SocialSdk resolves, once that platform's app
 * is found installed.
 */
package com.telvarix.social.core.manager;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.telvarix.social.core.SocialSdk;
import com.telvarix.social.core.exception.SocialError;
import com.telvarix.social.core.listener.OnShareStateListener;
import com.telvarix.social.core.model.ShareObj;
import com.telvarix.social.core.model.ShareResult;
import com.telvarix.social.core.platform.IPlatform;
import com.telvarix.social.core.util.SocialUtil;

public class ShareManager {

    /**
     * Shares obj to a target: reports 0 (started), then 2, 3 with the error, or 4 (cancelled).
     * 309 puts the object's clipboard text (its link by default) on the clipboard.
     */
    public static void share(int target, ShareObj obj, OnShareStateListener listener) {
        // May be null when no activity is resumed; it is passed on unchanged.
        Activity activity = SocialSdk.getTopActivity();
        listener.onState(activity, new ShareResult(ShareResult.STATE_START, target));
        Context context = SocialSdk.getContext();
        // A null context means init has not run, so even the clipboard target fails.
        if (context == null) {
            fail(activity, target, listener, new SocialError(SocialError.CODE_NOT_SUPPORT, "不支持的分享平台"));
            return;
        }
        // The copy-link target needs no platform and no install check.
        if (target == SocialUtil.SHARE_CLIPBOARD) {
            // Example: if setClipboardParams was never called, the link is copied.
            String text = obj.getClipboardText() != null ? obj.getClipboardText() : obj.getTargetUrl();
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setPrimaryClip(ClipData.newPlainText("share", text));
            // Success is reported synchronously, right after the clip is set.
            listener.onState(activity, new ShareResult(ShareResult.STATE_SUCCESS, target));
            return;
        }
        IPlatform platform = SocialSdk.getPlatform(target);
        if (platform == null) {
            fail(activity, target, listener, new SocialError(SocialError.CODE_NOT_SUPPORT, "不支持的分享平台"));
            return;
        }
        if (!platform.isInstall(context)) {
            fail(activity, target, listener, new SocialError(SocialError.CODE_NOT_INSTALL, "应用未安装"));
            return;
        }
        // From here the platform reports the remaining state.
        platform.share(activity, target, obj, listener);
    }

    /**
     * Only the failure state is sent; unlike a login, no closing state follows.
     */
    private static void fail(Activity activity, int target, OnShareStateListener listener, SocialError error) {
        ShareResult result = new ShareResult(ShareResult.STATE_FAIL, target);
        result.error = error;
        listener.onState(activity, result);
    }
}
