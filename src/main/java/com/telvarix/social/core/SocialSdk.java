package com.telvarix.social.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.telvarix.social.core.adapter.impl.DefaultRequestAdapter;
import com.telvarix.social.core.platform.IPlatform;
import com.telvarix.social.core.platform.PlatformFactory;
import com.telvarix.social.core.platform.ShareSdkPlatform;
import com.telvarix.social.core.util.SocialUtil;

import java.lang.ref.WeakReference;

import cn.sharesdk.framework.ShareSDK;

/**
 * Set up once from the application: keeps the app context, the request adapter, an optional
 * factory for further platforms, and the activity in front, which login and share callbacks
 * receive.
 */
public class SocialSdk {

    private static Context sContext;
    private static DefaultRequestAdapter sRequestAdapter = new DefaultRequestAdapter();
    private static PlatformFactory sPlatformFactory;
    private static WeakReference<Activity> sTopActivity = new WeakReference<>(null);

    public static void init(Application app, DefaultRequestAdapter adapter, PlatformFactory factory) {
        sContext = app.getApplicationContext();
        if (adapter != null) {
            sRequestAdapter = adapter;
        }
        sPlatformFactory = factory;
        ShareSDK.initSDK(app);
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                sTopActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (sTopActivity.get() == activity) {
                    sTopActivity = new WeakReference<>(null);
                }
            }
        });
    }

    /** Null until init has run. */
    public static Context getContext() {
        return sContext;
    }

    public static Activity getTopActivity() {
        return sTopActivity.get();
    }

    public static DefaultRequestAdapter getRequestAdapter() {
        return sRequestAdapter;
    }

    /**
     * The platform of a login or share target: QQ, WeChat and Weibo go through ShareSDK, any other
     * target to the factory given at init. Null when none serves it.
     */
    public static IPlatform getPlatform(int target) {
        int platform = SocialUtil.platformOf(target);
        if (platform != -1) {
            return ShareSdkPlatform.of(platform);
        }
        if (sPlatformFactory != null && sContext != null) {
            return sPlatformFactory.create(sContext, target);
        }
        return null;
    }
}
