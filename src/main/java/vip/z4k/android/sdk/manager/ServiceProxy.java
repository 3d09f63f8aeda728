/*
 * Forwards calls for a P2P acceleration core either to an ISupervisor binder from
 * SupervisorService or, while no binder is connected, to a static CoreApi object, and returns
 * default values (-1, 0, null or false) when neither is present. initCoreService restarts and
 * binds the service, and the connection callback fills the static mService asynchronously, so
 * calls made before that callback runs use the fallback path. getUrl checks in order that P2P is
 * enabled, that a data port exists and that HttpRequest.checkProxy passes, then asks the core for
 * an accelerated URL, returning the original URL whenever a step fails. All binder, fallback,
 * prefix and domain-map state is static and shared by every instance, while getInstance(Context)
 * keeps a single instance whose context is replaced on each call.
 */
package vip.z4k.android.sdk.manager;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;


import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import vip.z4k.android.sdk.config.ServiceConfig;
import vip.z4k.android.sdk.service.ISupervisor;
import vip.z4k.android.sdk.service.SupervisorService;
import vip.z4k.android.sdk.util.HttpRequest;
import vip.z4k.android.sdk.wrapper.CoreApi;

/**
 * 服务代理类
 */
public class ServiceProxy {
    /** P2P加速服务是否开启标志位 */
    public static final boolean mServiceEnable = true;
    /** app上下文 */
    private Context mContext;
    /** 专有云环境域名url适配MAP */
    private static HashMap<String, String> mDomainMap = new HashMap<String, String>();

    /**
     * Binder proxy set by mConnection when the service connects and cleared when it disconnects;
     * each forwarding method checks it before trying mInterface.
     */
    private static ISupervisor mService = null;
    /**
     * Used only while mService is null; if this is also null, the forwarding methods return their
     * default values.
     */
    private static CoreApi mInterface = null;
    /**
     * Static, so a value set through any instance is what getPrefix returns from every instance.
     */
    private static int mPrefix = 0x00;
    /**
     * 是否主动关闭p2p服务回调标志位
     */
    private boolean mServiceQuit = false;

    /** 单例 */
    private static ServiceProxy instance;

    /**
     * These callbacks run some time after bindService returns, so mService stays null until
     * onServiceConnected is delivered.
     */
    private ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mService = ISupervisor.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // After a disconnect, calls fall through to mInterface or to the default values.
            mService = null;
        }
    };

    /**
     * 构造函数
     *
     * @param context
     */
    public ServiceProxy(Context context) {
        mContext = context;
    }

    /**
     * 获取单例
     *
     * @return
     */
    public static ServiceProxy getInstance() {
        return instance;
    }

    public void setPrefix(final int prefix) {
        mPrefix = prefix;
    }

    /**
     * 获取单例
     *
     * @param context
     * @return
     */
    public static ServiceProxy getInstance(Context context) {
        // The instance is created on the first call only; later calls keep the same object but
        // swap its context, and getInstance() without arguments returns null until this has run
        // once.
        if (instance == null) {
            instance = new ServiceProxy(context);
        }
        instance.mContext = context;
        return instance;
    }

    public int getPrefix() {
        return mPrefix;
    }

    /**
     * 先停止再启动并绑定服务
     *
     * @return 始终返回0
     */
    public int initCoreService(String packageName, String dataDir, String configs) {
        // Stopping first ends any running started instance, so the startService that follows
        // carries the new cust_configs extra.
        Intent supIntent = new Intent(mContext, SupervisorService.class);
        mContext.stopService(supIntent);
        supIntent.putExtra("cust_configs", configs);
        mContext.startService(supIntent);

        // Binding is asynchronous, so a return of 0 does not mean mService is ready.
        mContext.bindService(supIntent, mConnection, Context.BIND_AUTO_CREATE);
        return 0;
    }

    /**
     * 解绑并停止服务
     *
     * @return 始终返回0
     */
    public int releaseCoreService() {
        // 停止p2p服务
        Intent supIntent = new Intent(mContext, SupervisorService.class);
        // This needs a preceding bind through initCoreService, because Android throws
        // IllegalArgumentException when unbinding a connection that is not bound.
        mContext.unbindService(mConnection);
        mContext.stopService(supIntent);

        // 服务主动关闭标志位
        this.mServiceQuit = true;
        return 0;
    }

    /**
     * 设置当前电量值
     *
     * @param batteryValue
     */
    public int setBatteryValue( int batteryValue) {

        // Routing order: the bound service, then CoreApi, and -1 when neither is available.
        if (mService == null) {
            if (mInterface != null) {
                return mInterface.setBatteryWrapper(batteryValue);
            } else {
                return -1;
            }
        }
        try {
            return mService.setBattery(batteryValue);
        } catch (Exception | UnsatisfiedLinkError e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * 设置当前网络类型
     *
     * @param networkType
     * @return
     */
    public int setNetworkType( int networkType) {

        if (mService == null) {
            if (mInterface != null) {
                return mInterface.setNetWorkWrapper(networkType);
            } else {
                return -1;
            }
        }
        try {
            return mService.setNetWork(networkType);
        } catch (Exception | UnsatisfiedLinkError e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * 获取P2P加速url，P2P不可用或结果无效时返回原始url
     *
     * @param url
     * @param option 非空时以option参数附加到加速url后
     * @return
     */
    public static String getUrl(String url, String previewImageDomain, String transcodeDomain, String region, String bucket, HashMap<String, String> headerParams, String option) {
        // Stays empty if neither the service nor CoreApi answers, which leads to the fallback at
        // the end of the method.
        String p2pUrl = "";

        // 获取网络协议种类
        String netProtocol = getNetProtocol(url);
        // Only a value of exactly 1 counts as enabled; the 0 returned when nothing is connected
        // also disables acceleration.
        int p2pEnable = isP2pEnable();
        if (1 != p2pEnable) {
            Log.e("p2p", String.format("p2p disabled<1>: p2p enable=%d", Integer.valueOf(p2pEnable)));
            return url;
        }
        // getDataport returns -1 when unavailable, so this check also catches a core that has not
        // started.
        int dataport = getDataport();
        if (dataport <= 0) {
            Log.e("p2p", String.format("p2p disabled<2>: dataport=%d", Integer.valueOf(dataport)));
            return url;
        }
        if (!HttpRequest.checkProxy(dataport, 500, 500, "{\"ping\":\"pong\"}", 500)) {
            Log.e("p2p", "p2p disabled<3>: proxy found");
            return url;
        }
        // The core receives the encoded URL, while option is encoded separately and appended only
        // to a successful result; a null option appends nothing.
        String encodedUrl = CoreApi.encodeURIComponent(url);
        String optionParam = option == null ? "" : "&option=" + CoreApi.encodeURIComponent(option);
        if (mService == null) {
            if (mInterface != null) {
                p2pUrl = mInterface.getUrlV3Wrapper(encodedUrl, region, bucket, "", netProtocol);
            }
        } else {
            try {
                p2pUrl = mService.getUrl(encodedUrl, region, bucket, "", netProtocol);
            } catch (Exception | UnsatisfiedLinkError e) {
                e.printStackTrace();
            }
        }

        // A result counts only if it is non-empty and differs from the input; if the core echoes
        // the original URL, the original is returned without the option suffix.
        if (!TextUtils.isEmpty(p2pUrl) && !TextUtils.equals(p2pUrl, url)) {
            return p2pUrl + optionParam;
        }

        Log.e("p2p", "p2p disabled<4>: invalid inner url");
        return url;
    }

    /**
     * 获取当前 peer id，失败或服务未启动时返回空
     *
     * @return
     */
    public static String getPeerId() {
        // A service exception falls through to return null without trying mInterface; the same
        // pattern holds in the getters below.
        if (mService != null) {
            try {
                return mService.getPeerId();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (mInterface != null) {
            return mInterface.getPeerIdWrapper();
        }

        return null;
    }

    /**
     * 返回当前的下载模块数据通道端口, 如果服务尚未启动则返回-1
     *
     * @return
     */
    public static int getDataport() {
        if (mService != null) {
            try {
                return mService.getDataPort();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (mInterface != null) {
            return mInterface.getDataPortWrapper();
        }

        return -1;
    }

    /**
     * 返回P2P是否开启, 若服务没有启动返回0x00
     */
    public static int isP2pEnable() {
        if (mService != null) {
            try {
                return mService.isP2pEnable();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (mInterface != null) {
            return mInterface.isP2pEnableWrapper();
        }

        return 0x00;
    }

    /**
     * 是否需要代码变更url
     *
     * @return true-需要变更url false-不需要变更url
     */
    public static boolean isConvertUrl() {
        if (mService != null) {
            try {
                return mService.isConvertUrl();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (mInterface != null) {
            return mInterface.isConvertUrlWrapper();
        }
        return false;
    }

    /**
     * 去掉url中的ystunnelenable参数
     */
    private static String getTunnelConcatedUrl(String url) {
        // Only the first match is removed, for example "p?x=1&ystunnelenable=1&y=2" becomes
        // "p?x=1&y=2", "p?ystunnelenable=1&y=2" becomes "p?y=2", and "p?ystunnelenable=1" becomes
        // "p".
        Matcher matcher = Pattern.compile("[\\?&]?ystunnelenable(=)?[0-1]?(&)?").matcher(url);
        String replacement = "";
        if (matcher.find()) {
            String matched = matcher.group();
            if (matched.startsWith("&") && matched.endsWith("&")) {
                replacement = "&";
            } else if (matched.startsWith("?") && matched.endsWith("&")) {
                replacement = "?";
            }
            url = matcher.replaceFirst(replacement);
        }
        return url;
    }

    private static boolean isUrlTunnelEnable(String url) {
        // Returns true unless the literal text "ystunnelenable=0" appears anywhere in the URL.
        return Pattern.compile("ystunnelenable=0").matcher(url).find() == false;
    }

    private static String getNetProtocol(String url) {
        String netProtocol = "http"; // 默认参数为http
        // The check is case-sensitive, so any URL starting with lowercase "rtmp" (including
        // "rtmps") maps to rtmp and everything else to http.
        if (url.startsWith("rtmp")) {
            netProtocol = "rtmp";
        }

        return netProtocol;
    }

    /**
     * 设置最大上传速度
     *
     * @param limit
     */
    public static void setUploadRlim( int limit) {
        // Returns nothing, so the caller cannot tell whether the limit was applied or a service
        // error was swallowed.
        if (mService != null) {
            try {
                mService.setUploadRlim(limit);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (mInterface != null) {
            mInterface.setUploadRlimWrapper(limit);
        }
    }

    /**
     * 获取最大上传速度
     *
     * @return
     */
    public static int getUploadRlim() {
        if (mService != null) {
            try {
                return mService.getUploadRlim();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (mInterface != null) {
            return mInterface.getUploadRlimWrapper();
        }
        return -1;
    }

    /**
     * 清除上传限速
     *
     * @return
     */
    public static int clearUploadRlim() {
        if (mService != null) {
            try {
                return mService.clearUploadRlim();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (mInterface != null) {
            return mInterface.clearUploadRlimWrapper();
        }
        return -1;
    }

    /**
     * 主动设置lsm的quota值
     *
     * @param quota
     * @return
     */
    public int setLsmQuota( int quota) {
        if (mService == null) {
            if (mInterface != null) {
                return mInterface.setQuotaWrapper(quota);
            } else {
                return -1;
            }
        }
        try {
            return mService.setQuota(quota);
        } catch (Exception | UnsatisfiedLinkError e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * 验证当前线程与服务主线程关系，仅用于开发调试
     * <p>
     * 服务与接口均不可用时返回false，调用出错时返回true
     *
     * @return
     */
    public boolean checkThisThreadIsMainThread() {
        if (mService == null) {
            if (mInterface != null) {
                // Only a result of 0 from the core maps to true.
                return mInterface.checkIsCoreThreadWrapper(ServiceConfig.getAppDataDirectory(mContext)) == 0;
            } else {
                return false;
            }
        }

        try {
            return mService.checkIsCoreThread(ServiceConfig.getAppDataDirectory(mContext)) == 0;
        } catch (Exception | UnsatisfiedLinkError e) {
            e.printStackTrace();
            // The error path returns true, so a true result does not by itself confirm the core
            // thread.
            return true;
        }
    }

    public void addDomainMap(String host, String mappedHost) {
        // The map is static, so mappings added through any instance affect convertUrlByDefault;
        // adding the same host again replaces its earlier mapping.
        mDomainMap.put(host, mappedHost);
    }

    public static String convertUrlByDefault(String url) {
        if( mDomainMap.size() > 0 ) {
            // 替换
            Object key = "", value = "";
            // Stops at the first key contained in the URL; HashMap iteration order is unspecified,
            // so with several matching keys the one chosen is not fixed.
            for (Map.Entry<String, String> pair : mDomainMap.entrySet()) {
                key = pair.getKey();
                if (url.contains(key.toString())) {
                    value = pair.getValue();
                    break;
                }
            }

            return url.replace(key.toString(), value.toString());
        } else {
            // rtmp 地址转换为 http://rtmpp2p 开头的地址
            int start = url.indexOf(".");
            int end = url.length();
            if(url.indexOf("rtmp://")!=-1){
                url = "http://rtmpp2p" + url.substring(start, end);
            }

        }
        return url;
    }
}
