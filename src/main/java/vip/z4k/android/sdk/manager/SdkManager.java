/*
 * Holds settings for the core service and starts and stops it through ServiceProxy. Setters fill
 * fields and a config map, and init copies the remaining fields into the map, converts it to JSON
 * and starts the service on a new thread. release stops the service. Both take the class lock and
 * share static flags, so a release that runs before the start thread gets the lock cancels that
 * start.
 */
package vip.z4k.android.sdk.manager;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import vip.z4k.android.sdk.config.ServiceConfig;

/**
 * @ClassDesc:
 * SDK管理类
 */

public class SdkManager {
    private static final String TAG = "p2p";
    /**
     * Shared by both getInstance overloads: the first call's argument decides the context, and
     * later arguments are ignored.
     */
    private static SdkManager instance;
    /**
     * inited and quit are static, so they are shared by every SdkManager object. release only
     * calls into the service once the background thread of init has started it.
     */
    private static boolean inited = false;
    private static boolean quit = false;
    /**
     * Set true only after initCoreService has returned inside the lock, so release never stops a
     * service that was not started.
     */
    private static boolean coreStarted = false;

    private Context mContext;
    private int mCustomerID = 0;
    private int mDiskQuota = 1000;
    private int mLocalDataPort = 0;
    private int mPauseTimeout = 0;
    private int mSleepTimeout = 0;
    private ArrayList<String> mHttpHeaderBypassKeys = new ArrayList<>();
    private String mVendor = ServiceConfig.DEFAULT_VENDOR;
    private String mIntfHttpDNS = "";
    private ArrayList<String> mCachedDomains = new ArrayList<>();
    /**
     * The customer ID, HTTP DNS server and vendor setters put their values here at once. Quota,
     * port, timeouts, domains and header keys are added only by init, so their setters must be
     * called before it.
     */
    private HashMap configMap = new HashMap();

    private SdkManager(Application application) {
        // Keeps the application-level context, while the Context constructor below keeps its
        // argument as is.
        mContext = application.getApplicationContext();
    }

    public SdkManager(Context context) {
        this.mContext = context;
    }

    public static SdkManager getInstance(Application application) {
        if (null == instance) {
            instance = new SdkManager(application);
        }

        return instance;
    }

    public static SdkManager getInstance(Context context) {
        if (null == instance) {
            instance = new SdkManager(context);
        }

        return instance;
    }

    /**
     * 添加缓存域名.
     *
     * @param domain
     */
    public void addCacheDomain(String domain) {
        mCachedDomains.add(domain);
    }

    /**
     * 添加域名映射
     *
     * @param originDomain
     * @param newDomain
     */
    public void addDomainMap(String originDomain, String newDomain) {
        ServiceProxy.getInstance(mContext).addDomainMap(originDomain, newDomain);
    }

    /**
     * 添加需要透传的HTTP HEADER 中的KEY
     *
     * @param key
     */
    public void addHttpHeaderBypassKey(String key) {
        mHttpHeaderBypassKeys.add(key);
    }

    /**
     * 获取包名
     *
     * @return
     */
    public String getAppPackageName() {
        return mContext.getPackageName();
    }

    /**
     * SDK init
     */
    public void init() {
        /*
         * 启动Core Service.
         */
        configMap.put("cache_httpdns_domains", mCachedDomains);
        configMap.put("disk_quota", mDiskQuota);
        configMap.put("httpd_port", mLocalDataPort);
        configMap.put("pause_timeout", mPauseTimeout);
        configMap.put("sleep_timeout", mSleepTimeout);
        configMap.put("http_header_bypass_keys", mHttpHeaderBypassKeys);
        // Built before the thread starts, and the thread only turns it into a string.
        final JSONObject configJson = new JSONObject(configMap);

        // Set before the thread starts so that a release in between clears it, and the thread then
        // returns without starting the service.
        inited = true;

        new Thread() {
            @Override
            public void run() {
                // The data directory is the external storage root plus titan- and the package
                // name.
                final String appDataDir = ServiceConfig.getAppDataDirectory(mContext);
                synchronized (SdkManager.class) {
                    if (!inited) {
                        return;
                    }
                    ServiceProxy.getInstance(mContext).initCoreService(getAppPackageName(), appDataDir, configJson.toString());
                    coreStarted = true;
                }
            }
        }.start();
    }

    public void release() {
        synchronized (SdkManager.class) {
            if (coreStarted) {
                ServiceProxy.getInstance(mContext).releaseCoreService();
            }

            // Both flags are cleared even when nothing was started, which also cancels a start
            // thread that has not yet taken the lock.
            coreStarted = false;
            inited = false;
        }
    }

    /**
     * 设置账户ID.
     *
     * @param customerID
     */
    public void setCustomerID(int customerID) {
        mCustomerID = customerID;
        configMap.put("customer_id", mCustomerID);
    }

    /**
     * 设置使用的硬盘空间.
     *
     * @param diskQuota
     */
    public void setDiskQuota(int diskQuota) {
        mDiskQuota = diskQuota;
    }

    /**
     * 设置, HTTP DNS服务器.
     *
     * @param address
     */
    public void setHttpDNSInterface(String address) {
        mIntfHttpDNS = address;
        configMap.put("httpdns_server", mIntfHttpDNS);
    }

    /**
     * 设置本地工作端口.
     *
     * @param port
     */
    public void setLocalDataPort(int port) {
        mLocalDataPort = port;
    }

    /**
     * 设置线程暂停超时时间.
     *
     * @param timeout
     */
    public void setPauseTimeout(int timeout) {
        mPauseTimeout = timeout;
    }

    /**
     * 设置线程睡眠超时时间.
     *
     * @param timeout
     */
    public void setSleepTimeout(int timeout) {
        mSleepTimeout = timeout;
    }

    /**
     * 设置厂商标识.
     *
     * @param vendor
     */
    public void setVendor(String vendor) {
        mVendor = vendor;
        configMap.put("vendor", mVendor);
    }
}
