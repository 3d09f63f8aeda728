/*
 * Routes media URLs through the TitanSDK peer-to-peer client. init gives the SDK its token and
 * listen port and then starts it, and stop shuts it down. getP2pUrl rewrites a URL through the SDK
 * only while the app config's titan flag is on.
 */
package com.quamenia.app.business.sdk.tt;

import android.app.Application;

import com.quamenia.app.business.manager.AppMgr;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import vip.z4k.android.sdk.TitanSDK;

public class TitanMgr {

    // p2p监听端口
    private static final int    P2P_DEBUG_PORT  = 10000;

    // 服务分配的token
    private static final int    TITAN_TOKEN     = 0; // placeholder


    /**
     * Token and port are set before start so they are in place when the SDK starts.
     */
    public static void init(Application application){
        TitanSDK.setToken(TITAN_TOKEN);
        TitanSDK.setListenPort(P2P_DEBUG_PORT);
        TitanSDK.start(application);
    }

    public static void stop() {
        TitanSDK.stop();
    }

    public static String getP2pUrl(String originUrl) {
        return getP2pUrl(originUrl, false);
    }

    /**
     * 获取p2p地址，未开启titan时返回原地址
     * @param originUrl 原始地址
     * @param bootWaitLen 为true时启动缓存长度为0，否则为1000000
     * @return p2p地址
     */
    public static String getP2pUrl(String originUrl, boolean bootWaitLen) {
        String p2pUrl = originUrl;
        if (AppMgr.getInst().getConfigInfo().titan) {
            Map<String, Integer> params = new HashMap<>(2);     // 这里创建后不在add
            // The one-argument overload passes false, giving a boot length of 1000000, while true
            // gives 0. Both entries are sent together with the 1500 ms timeout as a single JSON
            // object string.
            params.put("SCHED_BOOT_LEN", bootWaitLen ? 0 : 1000000);
            params.put("SCHED_BOOT_TIMEOUT", 1500);                 // 超时1500毫秒
            p2pUrl = TitanSDK.getVodUrl(p2pUrl, new JSONObject(params).toString());
        }
        return p2pUrl;
    }
}
