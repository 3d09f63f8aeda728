package vip.z4k.android.sdk.config;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Core Service config.
 */
public class ServiceConfig {
    public static final String DEFAULT_VENDOR = "vipz4k";

    /**
     * Evaluated once when the class loads; every data directory here sits under the external
     * storage root.
     */
    public static final String APP_DATA_DIRECTORY_ROOT = Environment.
            getExternalStorageDirectory().getPath();          // 外部存储目录(sdcard)

    public static final String APP_DATA_DIRECTORY_LEGACY = APP_DATA_DIRECTORY_ROOT + "/" + DEFAULT_VENDOR;       // 旧版应用数据目录
    public static final String JNI_LIBRARY_NAME = "libtitan-loader.so";           // JNI library name

    /**
     * CoreService 是否输出log
     */
    public static final boolean debugOn = true;

    /**
     * Max quota of PeerCaching
     */
    public static final int MAX_DISK_QUOTA = 1000;

    /**
     * Start CoreService Result.
     */
    public static final int START_CORE_SERVICE_SUCCESS = 0;

    /**
     * Peer InfoCheck Service Url String.
     */
    public static final String CHECK_PEERCFG_URL = "http://p2p-config.example/sdk/peer/p2p";//检测域名的地址

    /**
     * Get Application Data Directory.
     *
     * @param context
     * @return 应用缓存路径：/[sdcard]/titan-[applicationId]
     */
    public static String getAppDataDirectory(Context context) {
        // For package "com.example.app" this gives "<external root>/titan-com.example.app".
        return APP_DATA_DIRECTORY_ROOT + File.separator + "titan-" + context.getPackageName();
    }
}
