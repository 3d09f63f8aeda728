/*
 * Holds one process-wide AppInfo, loaded from the key-value store under KEY_APP, and copies its
 * channel plus app version and device details into the shared API request headers. init must run
 * before getAppInfo, flush or isDev, because those read mAppInfo, which stays null until init sets
 * it. A dev build is always forced to the "dev" channel; otherwise a stored channel is kept, and
 * an empty one is filled from CommUtil.readChannel, falling back to "tongyong".
 */
package com.quamenia.app.business.manager;

import android.app.Application;
import android.os.Build;

import com.quamenia.app.business.BizComponent;
import com.quamenia.app.business.common.beans.AppInfo;
import com.quamenia.app.business.common.beans.ConfigBean;
import com.quamenia.app.business.common.beans.ConfigInfo;
import com.quamenia.app.business.util.CommUtil;
import com.quamenia.app.business.util.KvUtil;
import com.allevia.common.Common;
import com.allevia.common.x.EmptyX;
import com.telvarix.component.basic.foundation.api.Api;

public class AppMgr {

    public static final String KEY_APP     = "KEY_APP";
    public static final String DEV_CHANNEL = "dev";
    public static final String DEF_CHANNEL = "tongyong";

    private volatile static AppMgr      sInst;
    private                 AppInfo     mAppInfo;
    private                 ConfigInfo  mConfigInfo;
    private                 ConfigBean  mTitanConfigState;

    private AppMgr() {
    }

    /**
     * Double-checked locking; sInst is volatile so another thread never sees a partly built
     * instance.
     */
    public static AppMgr getInst() {
        if (sInst == null) {
            synchronized (AppMgr.class) {
                if (sInst == null) {
                    sInst = new AppMgr();
                }
            }
        }
        return sInst;
    }

    public static void init(Application context) {
        AppInfo user = backUp();
        if (Common.appConfig().isDev()) {
            user.setChannel(DEV_CHANNEL);
            Common.appConfig().CHANNEL = DEV_CHANNEL;
        } else if (EmptyX.isEmpty(user.getChannel())) {
            String channel = CommUtil.readChannel(context);
            if (EmptyX.isEmpty(channel)) channel = DEF_CHANNEL;
            user.setChannel(channel);
            Common.appConfig().CHANNEL = channel;
        }
        AppMgr.getInst().mAppInfo = user;
        flush();
    }


    private static AppInfo backUp() {
        AppInfo user = KvUtil.getObj(KEY_APP, AppInfo.class);
        if (user == null) {
            user = new AppInfo();
        }
        return user;
    }

    public static AppInfo getAppInfo() {
        return getInst().mAppInfo;
    }

    /**
     * Creates an empty ConfigInfo on first access and returns that same object afterwards.
     */
    public ConfigInfo getConfigInfo() {
        if (mConfigInfo == null) {
            mConfigInfo = new ConfigInfo();
        }
        return mConfigInfo;
    }

    /**
     * Saves the current AppInfo and rewrites all six headers on each call, so a channel change
     * reaches requests only after flush runs.
     */
    public static void flush() {
        KvUtil.putObj(KEY_APP, getAppInfo());
        Api.config().getHeaders().put("Channel", getAppInfo().getChannel());
        Api.config().getHeaders().put("AppVersionName", Common.appConfig().VERSION_NAME);
        Api.config().getHeaders().put("AppVersionCode", String.valueOf(Common.appConfig().VERSION_CODE));
        Api.config().getHeaders().put("OsType", BizComponent.getInjector().getOpts().osType);
        Api.config().getHeaders().put("MobileBrand", Build.BRAND);
        Api.config().getHeaders().put("MobileModel", Build.MODEL);
    }

    public static boolean isDev() {
        return Common.appConfig().DEBUG || DEV_CHANNEL.equals(getAppInfo().getChannel());
    }
}
