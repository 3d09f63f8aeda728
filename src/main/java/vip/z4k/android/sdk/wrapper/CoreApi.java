/*
 * Loads a native P2P core library and forwards initialization, network type, battery level, quota
 * and URL conversion requests to its native methods. The volatile flag mLoadSuccess is set only by
 * reloadJniLibrary and guards every native call this class makes, so each wrapper returns a
 * fallback value, or does nothing, until loading succeeds. init expects loadLibrary to have run
 * first. It initializes the core, pushes the current network type, registers battery and
 * connectivity receivers and starts a polling timer. release unregisters the receivers and cancels
 * the timer before releasing the core.
 */
package vip.z4k.android.sdk.wrapper;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import vip.z4k.android.sdk.receiver.MonitorBatteryReceiver;
import vip.z4k.android.sdk.receiver.SupervisorNetworkReceiver;
import vip.z4k.android.sdk.util.LogUtil;
import vip.z4k.android.sdk.util.NetworkUtil;

/**
 * Instances share the static timer, but each instance keeps its own receivers and load flag.
 */
public class CoreApi {

    /**
     * Set by registerBatteryValueListener and cleared only after a successful unregister, so a
     * null value means there is nothing left to unregister.
     */
    private MonitorBatteryReceiver mBatteryReceiver;
    private SupervisorNetworkReceiver mNetworkReceiver;
    /**
     * Static, so at most one polling timer runs per process, whichever instance started it;
     * release sets it back to null so a later startMonitorService can create a new one.
     */
    private static Timer timer = null;
    /**
     * Volatile because the loader thread writes it, while init, the broadcast callbacks and the
     * Timer thread read it.
     */
    private volatile boolean mLoadSuccess = false;

    /**
     * Encodes text the way JavaScript's encodeURIComponent does. For example, "a b(c)!" becomes
     * "a+b%28c%29%21" after URLEncoder, and the replacements turn it into "a%20b(c)!".
     */
    public static String encodeURIComponent(String str) {
        String result = null;

        try {
            // URLEncoder writes a space as '+' and escapes ( ) ' ! ~. The chain turns '+' into %20
            // and restores those five characters. A literal '+' in the input was already escaped
            // as %2B, so it is not affected.
            result = URLEncoder.encode(str, "UTF-8")
                    .replaceAll("\\%28", "(").replaceAll("\\%29", ")")
                    .replaceAll("\\+", "%20").replaceAll("\\%27", "'")
                    .replaceAll("\\%21", "!").replaceAll("\\%7E", "~");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // UTF-8 is always supported, so this fallback returns the raw input unencoded.
            return str;
        }

        return result;
    }

    /**
     * 拼接与服务端约定的arg参数
     * @param key
     * @param value
     * @param bizTags 位信息参数
     * @return 拼接好的arg参数
     */
    public static String getArgString(String key, String value, HashMap<String, String> bizTags) {
        // ret holds only the "&arg=" prefix. strParam collects the key=value pairs, which are then
        // encoded together as a single argument value.
        String ret = "";
        String strParam = "";

        // A pair is added only when both key and value are non-empty; a pair with one side missing
        // is dropped.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            strParam = key + "=" + value;
            ret = ret + "&arg=";
        }

        if (bizTags != null && bizTags.size() > 0) {
            // Avoids a second "&arg=" prefix when the key/value pair already added one.
            if (!ret.contains("&arg=")) {
                ret += "&arg=";
            }

            // Each tag is prefixed with '&', even when there is no key/value pair. Tags {a:1}
            // alone give "&a=1". The order follows HashMap iteration, not insertion.
            for (Map.Entry<String, String> tag : bizTags.entrySet()) {
                strParam += "&";
                strParam += tag.getKey() + "=";
                strParam += tag.getValue();
            }
        }

        // With key "k", value "v" and tags {a:1}, this returns "&arg=k%3Dv%26a%3D1". With no pair
        // and no tags, it returns the encoding of "", which is "".
        return ret + encodeURIComponent(strParam);
    }

    /**
     * 获取格式化的系统时间
     * @return 时间字符串
     */
    private String getSystemTime() {
        Date date = new Date();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss-");
        return df.format(date);
    }

    /**
     * Enabled only when both the device API level and the app's targetSdkVersion are at least
     * Android O (26). If either is lower, the result is false.
     */
    private boolean needJavadnsService(Context context, boolean isPrint) {
        int os = Build.VERSION.SDK_INT;
        int target = context.getApplicationInfo().targetSdkVersion;
        boolean enable = false;
        if (os >= Build.VERSION_CODES.O && target >= Build.VERSION_CODES.O) {
            enable = true;
        }
        if (isPrint) {
            Log.d("titan", String.format("[javadns] target=%d, os=%d, enable=%b",target, os, enable));
        }
        return enable;
    }

    /**
     * Returns root when it exists and is readable, writable and executable, or when a single-level
     * mkdir creates it. Otherwise it falls back to the app's files directory under /data/data.
     */
    private String validateRoot(String packageName, String root) {
        File rootFile = new File(root);
        if (rootFile.exists()) {
            if (rootFile.canExecute() && rootFile.canWrite() && rootFile.canRead()) {
                return root;
            } else {
                return "/data/data/" + packageName + "/files";
            }
        }

        // mkdir creates only the last path segment, so it fails, and the fallback is used, when
        // the parent directory is missing.
        if (rootFile.mkdir()) {
            return root;
        } else {
            return "/data/data/" + packageName + "/files";
        }
    }

    /**
     * 初始化
     * @param context Application Context
     * @param rootStorage 数据存放根目录
     * @param config 配置信息序列化json字符串
     */
    public void init(final Context context, final String rootStorage, final String config) {
        // Skipped when the library has not loaded yet. With an asynchronous loadLibrary, init may
        // run before loading finishes, and then every native step in this method is skipped.
        if (mLoadSuccess) {
            setJavadns(needJavadnsService(context, true), (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        }

        // Resolved before native init, so the core receives a directory that exists or the
        // fallback path.
        String validateRoot = validateRoot(context.getPackageName(), rootStorage);

        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
            initYunshangV5Wrapper(context.getPackageName(), applicationInfo.nativeLibraryDir, validateRoot, config);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        int netType = NetworkUtil.getNetWorkType(context);
        setNetWorkWrapper(netType);

        // Receivers and the timer are registered even if the library has not loaded. Their
        // callbacks check mLoadSuccess on every event, so they start forwarding once loading
        // succeeds.
        registerBatteryValueListener(context);
        registerNetworkStatusListener(context);
        startMonitorService(context);
    }

    /**
     * core系统初始化
     * @param root_storage 数据存放根目录
     * @param ip_info_file IP 地址配置
     * @param local_port 监听本地端口
     * @param global_port UDP 全局端口
     * @param loglevel 日志级别
     * @param logpersistLevel 日志持久化级别
     */
    public native int initCore(String root_storage, String ip_info_file, int local_port, int global_port,
                               int loglevel, int logpersistLevel);
    public native int initCoreV2(String root_storage, String ip_info_file, int local_port, int global_port,
                                 int loglevel, int logpersistLevel, String config);
    public native int initCoreV3(String root_storage, String ip_info_file, int local_port, int global_port,
                                 int loglevel, int logpersistLevel, int dataport, String config);
    public native int initCoreV4(String root_path, String library_path, String ip_info_file, int local_port, int global_port,
                                 int loglevel, int logpersistLevel, int dataport, String config);
    public native int initCoreV5(String packageName, String nativelibDir, String validateRoot, String config);
    public native int initCoreV6(String root_path, String library_path, String ip_info_file, int local_port, int global_port,
                                 int loglevel, int logpersistLevel, int dataport, String guid, String config);
    /**
     * Of the initCore variants, only initCoreV5 is called from this class, and only through this
     * wrapper; -1 means the library is not loaded.
     */
    public int initYunshangV5Wrapper(String packageName, String nativelibDir, String rootStorage, final String configJson) {
        if (mLoadSuccess) {
            return initCoreV5(packageName, nativelibDir, rootStorage, configJson);
        }
        return -1;
    }

    /**
     * 网络变化设置接口
     * @param networkType 网络类型
     */
    public native int setNetWork(int networkType);

    public int setNetWorkWrapper(int networkType) {
        if (mLoadSuccess) {
            return setNetWork(networkType);
        }
        return -1;
    }

    /**
     * 电量变化设置接口
     * @param batteryPercent 当前电池百分比
     */
    public native int setBattery(int batteryPercent);

    public int setBatteryWrapper(int batteryPercent) {
        if (mLoadSuccess) {
            return setBattery(batteryPercent);
        }
        return -1;
    }

    public native int setJavadns(boolean enable, ConnectivityManager connectivityManager);

    /**
     * 配额接口
     * @param kbps kbps - k bits per second, bandwidth can required by titan core
     */
    public native int setQuota(int kbps);

    public int setQuotaWrapper(int kbps) {
        if (mLoadSuccess) {
            return setQuota(kbps);
        }
        return -1;
    }

    /**
     * 释放
     * @return 状态码
     */
    public native int releaseCore();
    public int releaseYunshangWrapper() {
        if (mLoadSuccess) {
            return releaseCore();
        }
        return -1;
    }

    /**
     * 获取yunshang-jni的版本号
     * @return  版本号
     */
    public native String versionJni();

    public String versionJniWrapper() {
        if (mLoadSuccess) {
            return versionJni();
        }
        return "";
    }

    /**
     * 获取yunshang-core的版本号
     * @return 版本号
     */
    public native String versionCore();

    public String versionYunshangWrapper() {
        if (mLoadSuccess) {
            return versionCore();
        }
        return "";
    }

    /**
     * 获取本次会话的 P2P ID
     * @return P2P ID
     */
    public native String getPeerId();


    public String getPeerIdWrapper() {

        if (mLoadSuccess) {
            return getPeerId();
        }
        return "";
    }

    public native int isP2pEnable();

    public int isP2pEnableWrapper() {

        if (mLoadSuccess) {
            return isP2pEnable();
        }
        return 0;
    }

    public native boolean isConvertUrl();
    public boolean isConvertUrlWrapper() {

        if (mLoadSuccess) {
            return isConvertUrl();
        }
        return false;
    }

    /***
     * 获取P2P链接
     * @param url 视频成员的真实url
     * @param sha1 视频成员sha1
     * @return 转化后的本地链接
     */
    public native String getUrl(String url, String sha1);

    /***
     * 获取P2P链接
     * @param url 视频成员的真实url
     * @param sha1 视频成员sha1
     * @param guid 用户ID
     * @return 转化后的本地链接
     */
    public native String getUrlV1(String url, String sha1, String guid);

    /**
     * 获取P2P链接
     * @param url 视频成员的真实url
     * @param sha1 视频成员sha1
     * @param unique_id 用户自定义唯一标识 比如tag、guid...
     * @param guid 用户ID
     * @return 转化后的本地链接
     */
    public native String getUrlV2(String url, String sha1, String unique_id, String guid);

    /**
     * 获取P2P链接
     * @param url 视频成员的真实url
     * @param sha1 视频成员sha1
     * @param unique_id 用户自定义唯一标识 比如tag、guid...
     * @param guid 用户ID
     * @param tags 用户自定义标签
     * @return 转化后的本地链接，未加载时返回原url
     */
    public native String getUrlV3(String url, String sha1, String unique_id, String guid, String tags);

    /**
     * Returns the original url when the library is not loaded, so the caller can still use the
     * direct source.
     */
    public String getUrlV3Wrapper(String url, String sha1, String unique_id, String guid, String tags) {
        if (mLoadSuccess) {
            return getUrlV3(url, sha1, unique_id, guid, tags);
        }
        return url;
    }

    public native int getDataPort();

    public int getDataPortWrapper() {
        if (mLoadSuccess) {
            return getDataPort();
        }
        return -1;
    }

    /**
     * 检查指定线程是否为core线程
     * @param tid_hex_str 十六进制线程ID
     */
    public native int checkIsCoreThread(String tid_hex_str);

    public int checkIsCoreThreadWrapper(String tid_hex_str) {
        if (mLoadSuccess) {
            return checkIsCoreThread(tid_hex_str);
        }
        return -1;
    }

    public native void setUploadRlim(int enable);

    /**
     * Unlike the other wrappers, this one has no return value, so the call is silently dropped
     * when the library is not loaded.
     */
    public void setUploadRlimWrapper(int enable) {
        if (mLoadSuccess) {
            setUploadRlim(enable);
        }
    }

    public native int getUploadRlim();
    public int getUploadRlimWrapper() {

        if (mLoadSuccess) {
            return getUploadRlim();
        }
        return -1;
    }

    public native int clearUploadRlim();

    public int clearUploadRlimWrapper() {
        if (mLoadSuccess) {
            return clearUploadRlim();
        }
        return -1;
    }

    /**
     * 载入 titan-loader 库
     * @param context Application Context
     * @param bTitanSysLoad true 在当前线程同步加载，false 在新线程中加载
     */
    public void loadLibrary(final Context context, boolean bTitanSysLoad) {

        // The body runs on the calling thread when bTitanSysLoad is true, because run() is called
        // directly; otherwise it runs on a new thread.
        Thread loadThread = new Thread() {
            @Override
            public void run() {
                try {

                    ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
                    Log.d("source dir", "dir: " + applicationInfo.nativeLibraryDir);
                    String filePath1 = new String(applicationInfo.nativeLibraryDir + "/libtitan-loader.so");
                    Log.d("loadlibrary", "filePath1: " + filePath1);
                    File appLibFile = new File(filePath1);
                    File systemLibFile = new File("/system/lib/libtitan-loader.so");
                     // The copy in the app's native library directory takes precedence over the
                     // system copy.
                     if (appLibFile.exists())
                    {
                        Log.d("loadlibrary", "titan-loader.so at " + applicationInfo.nativeLibraryDir);
                        reloadJniLibrary (filePath1);
                    }
                    else
                    {
                        // If neither file exists, reloadJniLibrary is never called and
                        // mLoadSuccess keeps its previous value.
                        if (systemLibFile.exists()) {
                            Log.d("loadlibrary", "titan-loader.so at /system/lib !");
                            reloadJniLibrary("/system/lib/libtitan-loader.so");
                        }
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        };

        if (bTitanSysLoad) {
            loadThread.run();
        } else {
            loadThread.start();
        }
    }

    /**
     * Returns the same value it writes to mLoadSuccess. A failed call after an earlier success
     * sets the flag back to false, which turns all wrappers into fallbacks.
     */
    public boolean reloadJniLibrary(String sourceDir) {
        boolean loadSuccess = false;
        File file = new File(sourceDir);

        try {
            if (file.exists()) {
                // System.load requires an absolute path, which both callers in this class supply.
                System.load(sourceDir);
                loadSuccess = true;
                mLoadSuccess = true;
            } else {
                LogUtil.debug("p2p", "error cannot find jni library : " + sourceDir);
                mLoadSuccess = false;
            }
        } catch (Exception e) {
            LogUtil.debug("p2p", "Exception error load titan-loader.so failed");
            e.printStackTrace();
            mLoadSuccess = false;
        } catch (UnsatisfiedLinkError ex) {
            LogUtil.debug("p2p", "Unstaisfiedlink error load titan-loader.so failed");
            mLoadSuccess = false;
            ex.printStackTrace();
        }
        return loadSuccess;
    }

    /**
     * 监听电池变化
     * @param context Application Context
     */
    public void registerBatteryValueListener(Context context) {
        // 电池电量监听
        IntentFilter mFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // The callback checks mLoadSuccess itself instead of calling setBatteryWrapper; the effect
        // is the same.
        mBatteryReceiver = new MonitorBatteryReceiver(new MonitorBatteryReceiver.OnBatteryValueListener() {
            @Override
            public void onBatteryValueChanged(int batteryValue) {
                if (mLoadSuccess) {
                    setBattery(batteryValue);
                }
            }
        });
        context.registerReceiver(mBatteryReceiver, mFilter);
    }

    /**
     * 注册网络变化
     * @param context Application Context
     */
    public void registerNetworkStatusListener(Context context) {
        // 注册网络广播
        mNetworkReceiver = new SupervisorNetworkReceiver(new SupervisorNetworkReceiver.OnNetworkStatusListener() {
            @Override
            public void onNetworkStatusChanged(int newStatus) {

                if (mLoadSuccess) {
                    setNetWork(newStatus);
                }
            }
        });
        // CONNECTIVITY_ACTION is a system broadcast sent when connectivity changes. The receiver
        // turns each one into a network status passed to setNetWork.
        IntentFilter mFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(mNetworkReceiver, mFilter);
    }

    public void unregisterBatteryValueListener(Context context) {

        // 注销电池监听
        if (mBatteryReceiver != null) {
            try {
                // unregisterReceiver throws IllegalArgumentException if the receiver is not
                // registered. In that case the exception is logged and the field is kept.
                context.unregisterReceiver(mBatteryReceiver);
                mBatteryReceiver = null;
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    public void unregisterNetworkStatusListener(Context context) {

        // 注销网络监听接口
        if (mNetworkReceiver != null) {
            try {
                context.unregisterReceiver(mNetworkReceiver);
                mNetworkReceiver = null;
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    public void startMonitorService(final Context context) {
        if (timer == null) {
            timer = new Timer();
            // The first poll runs 5000 ms after scheduling, then every 10000 ms on the Timer's own
            // thread, using the context passed by the first caller.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (mLoadSuccess) {
                        setNetWork(NetworkUtil.getNetWorkType(context));
                    }
                }
            }, 5000, 10000);
        }
    }

    /**
     * The receivers and the timer are stopped before releaseCore, so no callback can call into the
     * core after it is released.
     */
    public void release(Context context) {
        unregisterBatteryValueListener(context);
        unregisterNetworkStatusListener(context);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        releaseYunshangWrapper();
    }
}
