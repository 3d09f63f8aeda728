/*
 * Adapts the ShareSDK platforms for QQ, WeChat and Weibo to IPlatform. of() caches one instance
 * per platform code, and sdkPlatform maps that code to ShareSDK's Platform object. login and share
 * first attach a PlatformActionListener to that object, then start the action. The listener turns
 * ShareSDK's complete, error and cancel callbacks into LoginResult or ShareResult states for the
 * caller.
 */
package com.telvarix.social.core.platform;

import android.app.Activity;
import android.content.Context;

import com.telvarix.social.core.exception.SocialError;
import com.telvarix.social.core.listener.OnLoginStateListener;
import com.telvarix.social.core.listener.OnShareStateListener;
import com.telvarix.social.core.manager.PlatformManager;
import com.telvarix.social.core.model.LoginResult;
import com.telvarix.social.core.model.ShareObj;
import com.telvarix.social.core.model.ShareResult;
import com.telvarix.social.core.model.user.SocialUser;
import com.telvarix.social.core.util.SocialUtil;
import com.telvarix.social.wx.model.WxUser;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * QQ, WeChat and Weibo through ShareSDK: sign-in reads the account ShareSDK reports, share sends
 * the page's title, summary, image and link.
 */
public class ShareSdkPlatform implements IPlatform {

    /**
     * Keyed by platform code; it is only touched inside the synchronized of().
     */
    private static final HashMap<Integer, ShareSdkPlatform> sPlatforms = new HashMap<>();

    private final int mPlatform;

    /**
     * Private, so every instance comes from of().
     */
    private ShareSdkPlatform(int platform) {
        mPlatform = platform;
    }

    /**
     * The first call for a code creates the instance; for example, two calls of(PLATFORM_QQ)
     * return the same object.
     */
    public static synchronized ShareSdkPlatform of(int platform) {
        ShareSdkPlatform p = sPlatforms.get(platform);
        if (p == null) {
            p = new ShareSdkPlatform(platform);
            sPlatforms.put(platform, p);
        }
        return p;
    }

    /** Signs every ShareSDK platform out. */
    public static void removeAllAccounts() {
        // Covers all three platforms, whichever of them were used.
        for (String name : new String[]{QQ.NAME, Wechat.NAME, SinaWeibo.NAME}) {
            ShareSDK.getPlatform(name).removeAccount(true);
        }
    }

    private Platform sdkPlatform() {
        // Any code other than QQ or WeChat maps to Weibo.
        switch (mPlatform) {
            case SocialUtil.PLATFORM_QQ:
                return ShareSDK.getPlatform(QQ.NAME);
            case SocialUtil.PLATFORM_WX:
                return ShareSDK.getPlatform(Wechat.NAME);
            default:
                return ShareSDK.getPlatform(SinaWeibo.NAME);
        }
    }

    @Override
    public boolean isInstall(Context context) {
        // Installation is a package check, not a ShareSDK query.
        return PlatformManager.isInstall(context, mPlatform);
    }

    @Override
    public void login(Activity activity, int target, OnLoginStateListener listener) {
        Platform platform = sdkPlatform();
        // The listener is attached before the sign-in starts, so every callback from it reaches
        // this call.
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform p, int action, HashMap<String, Object> res) {
                LoginResult result = new LoginResult(LoginResult.STATE_SUCCESS, target);
                // The account is built from the data ShareSDK stored for the platform, not from
                // res.
                result.socialUser = userOf(p.getDb());
                listener.onState(activity, result);
                // Success, failure and cancel are each followed by the finished state.
                listener.onState(activity, new LoginResult(LoginResult.STATE_COMPLETE, target));
            }

            @Override
            public void onError(Platform p, int action, Throwable t) {
                LoginResult result = new LoginResult(LoginResult.STATE_FAIL, target);
                // A null throwable gives an empty message.
                result.error = new SocialError(SocialError.CODE_COMMON, t == null ? "" : t.getMessage());
                listener.onState(activity, result);
                listener.onState(activity, new LoginResult(LoginResult.STATE_COMPLETE, target));
            }

            @Override
            public void onCancel(Platform p, int action) {
                listener.onState(activity, new LoginResult(LoginResult.STATE_CANCEL, target));
                listener.onState(activity, new LoginResult(LoginResult.STATE_COMPLETE, target));
            }
        });
        // A stored account is dropped so the user is asked again.
        if (platform.isAuthValid()) {
            platform.removeAccount(true);
        }
        // Starts the sign-in; its outcome arrives only through the listener above.
        platform.showUser(null);
    }

    private SocialUser userOf(PlatformDb db) {
        // WeChat accounts become WxUser with null as the fourth argument; QQ and Weibo accounts
        // become DbUser.
        if (mPlatform == SocialUtil.PLATFORM_WX) {
            return new WxUser(db.getUserId(), db.getUserName(), db.getUserIcon(), null);
        }
        return new DbUser(db.getUserId(), db.getUserName(), db.getUserIcon());
    }

    @Override
    public void share(Activity activity, int target, ShareObj obj, OnShareStateListener listener) {
        Platform platform = sdkPlatform();
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform p, int action, HashMap<String, Object> res) {
                // A share reports a single final state and no finished state.
                listener.onState(activity, new ShareResult(ShareResult.STATE_SUCCESS, target));
            }

            @Override
            public void onError(Platform p, int action, Throwable t) {
                ShareResult result = new ShareResult(ShareResult.STATE_FAIL, target);
                result.error = new SocialError(SocialError.CODE_COMMON, t == null ? "" : t.getMessage());
                listener.onState(activity, result);
            }

            @Override
            public void onCancel(Platform p, int action) {
                listener.onState(activity, new ShareResult(ShareResult.STATE_CANCEL, target));
            }
        });
        // Only the platform code picks the ShareSDK platform; target is just echoed in results, so
        // 300 and 301 take the same QQ path with the same parameters.
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(obj.getTitle());
        params.setText(obj.getSummary());
        params.setImagePath(obj.getThumbImagePath());
        params.setUrl(obj.getTargetUrl());
        platform.share(params);
    }

    /** A QQ or Weibo account as ShareSDK stores it. */
    static class DbUser extends SocialUser {
        private final String userId;
        private final String nickName;
        private final String headUrl;

        DbUser(String userId, String nickName, String headUrl) {
            this.userId = userId;
            this.nickName = nickName;
            this.headUrl = headUrl;
        }

        @Override
        public String getUserId() {
            return userId;
        }

        @Override
        public String getUserNickName() {
            return nickName;
        }

        @Override
        public String getUserHeadUrl() {
            return headUrl;
        }

        /**
         * The same URL serves as the large avatar.
         */
        @Override
        public String getUserHeadUrlLarge() {
            return headUrl;
        }

        /**
         * The stored data carries no gender, province, city or union id here.
         */
        @Override
        public int getUserGender() {
            return GENDER_UNKNOWN;
        }

        @Override
        public String getUserProvince() {
            return null;
        }

        @Override
        public String getUserCity() {
            return null;
        }

        @Override
        public String getUnionId() {
            return null;
        }

        /**
         * The user id doubles as the open id.
         */
        @Override
        public String getOpenId() {
            return userId;
        }
    }
}
