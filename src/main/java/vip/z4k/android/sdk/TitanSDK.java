/*
 * Static front end of the SDK. Setters record a token, port, timeouts and pass-through header keys
 * in static fields, and start hands them to the SdkManager singleton and initializes it. start
 * also stores the context, which switches the URL methods on: until a successful start, and again
 * after stop, they return the caller's URL unchanged. Once started, they delegate to
 * BusinessManager, and the two path-based methods derive the file ID from the URL's last path
 * segment.
 */
package vip.z4k.android.sdk;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;

import vip.z4k.android.sdk.manager.BusinessManager;
import vip.z4k.android.sdk.manager.SdkManager;

/**
 * @ClassDesc:
 * 封装接口类
 */

public class TitanSDK {
    private static final String TAG = "TitanSDK";
    /**
     * Zero means unset, and start refuses to run while it is still zero.
     */
    private static int sToken = 0;
    private static int sListenPort = 0;
    private static int sPauseTimeout = 0;
    private static int sSleepTimeout = 0;
    /**
     * Keys wait here until start copies each one into SdkManager, so a key added after a start
     * only takes effect on the next start.
     */
    private static ArrayList<String> mHttpHeaderBypassKeys = new ArrayList<>();
    /**
     * Null until a successful start and null again after stop; every URL method checks it first.
     */
    private static Context sContext;

    /**
     * 添加需要透传的HTTP HEADER 中的KEY
     *
     * @param key
     */
    public static void addHttpHeaderBypassKey(String key) {
        // Null or empty keys and exact duplicates are logged and dropped, so each key is stored
        // once.
        if (null == key || "".equals(key)) {
            Log.d(TAG, "addHttpHeaderBypassKey: invalid key(nil)");
            return;
        }

        if (mHttpHeaderBypassKeys.contains(key)) {
            Log.d(TAG, String.format("addHttpHeaderBypassKey: duplicated key(%s)",
                    key));
            return;
        }

        mHttpHeaderBypassKeys.add(key);
    }

    /**
     * 获取下载文件地址.
     *
     * @param url 原始地址
     * @return String：p2p地址
     */
    public static String getDownloadUrl(String url, String sessionId) {
        if (null == sContext) {
            return url;
        }

        String res = url;

        do {
            if (null == url) {
                break;
            }

            String pname = Uri.parse(url).getLastPathSegment();

            if (null == pname) {
                break;
            }

            if ("".equals(pname)) {
                break;
            }

            res = BusinessManager.getInstance().getP2PUrl(pname, url, "download", sessionId);
        } while (false);

        return res;
    }

    /**
     * 获取文件资源地址.
     *
     * @param fileId 视频文件标识
     * @param url    原始地址
     * @param accept accept头
     * @return String：p2p地址
     */
    public static String getP2PUrl(String fileId, String url, String accept) {
        if (null == sContext) {
            return url;
        }

        return BusinessManager.getInstance().getP2PUrl(fileId, url, accept);
    }

    /**
     * 获取文件资源地址.
     *
     * @param fileId    视频文件标识
     * @param url       原始地址
     * @param accept    accept头
     * @param sessionId sessionId唯一标识
     * @return String：p2p地址
     */
    public static String getP2PUrl(String fileId, String url,
                                   String accept, String sessionId) {
        if (null == sContext) {
            return url;
        }

        return BusinessManager.getInstance().getP2PUrl(fileId, url, accept, sessionId);
    }

    /**
     * 获取点播地址.
     *
     * @param url 原始地址
     * @return String：p2p地址
     */
    public static String getVodUrl(String url, String sessionId) {
        if (null == sContext) {
            return url;
        }

        String res = url;

        do {
            if (null == url) {
                break;
            }

            String pname = Uri.parse(url).getLastPathSegment();

            if (null == pname) {
                break;
            }

            if ("".equals(pname)) {
                break;
            }

            String accept;
            // The suffix picks the protocol: playlist.m3u8 or list.m3u are sent as hls, and
            // anything else, such as clip.mp4, as vod.
            if (pname.endsWith(".m3u8") || pname.endsWith(".m3u")) {
                accept = "hls";
            } else {
                accept = "vod";
            }

            res = BusinessManager.getInstance().getP2PUrl(pname, url, accept, sessionId);
        } while (false);

        return res;
    }

    /**
     * TitanSDK: 设置本地服务端口(默认:0)
     *
     * @param port
     */
    public static void setListenPort(int port) {
        // This value and the other setter values are read only by start, so they must be set
        // before start to take effect.
        sListenPort = port;
    }

    /**
     * TitanSDK: 设置工作线程的暂停超时时间
     *
     * @param ms
     */
    public static void setPauseTimeout(int ms) {
        sPauseTimeout = ms;
    }

    /**
     * TitanSDK: 设置工作线程的休眠超时时间
     *
     * @param ms
     */
    public static void setSleepTimeout(int ms) {
        sSleepTimeout = ms;
    }

    /**
     * TitanSDK: 用户信息
     *
     * @param token
     */
    public static void setToken(int token) {
        sToken = token;
    }

    /**
     * TitanSDK: 启动SDK
     *
     * @param ctx
     */
    public static void start(Context ctx) {
        Log.d(TAG, "start: enter.");

        String logStr = null;

        do {
            // A failed check leaves sContext unset, so the SDK stays off and only the reason is
            // logged.
            if (null == ctx) {
                logStr = "start: invalid ctx(nil)";
                break;
            }

            if (0 == sToken) {
                logStr = String.format("start: invalid token(%#x)", sToken);
                break;
            }

            // Set before the manager is fetched; the manager singleton keeps whichever context it
            // was first created with.
            sContext = ctx;

            SdkManager mgr = SdkManager.getInstance(sContext);

            mgr.setCustomerID(sToken);
            mgr.setLocalDataPort(sListenPort);
            mgr.setPauseTimeout(sPauseTimeout);
            mgr.setSleepTimeout(sSleepTimeout);

            for (int i = 0; i < mHttpHeaderBypassKeys.size(); i++) {
                mgr.addHttpHeaderBypassKey(mHttpHeaderBypassKeys.get(i));
            }

            // init starts the core service on its own thread, so start returns before the service
            // is running.
            mgr.init();

            logStr = "start: leave.";
        } while (false);

        Log.d(TAG, logStr);
    }

    /**
     * TitanSDK: 停止SDK
     */
    public static void stop() {
        Log.d(TAG, "stop: enter.");

        do {
            if (null == sContext) {
                break;
            }

            SdkManager.getInstance(sContext).release();
            // Clearing the context makes later URL calls return their input again, and a second
            // stop finds it null and does nothing.
            sContext = null;

            Log.d(TAG, "stop: leave.");
        } while (false);
    }
}
