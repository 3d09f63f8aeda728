package vip.z4k.android.sdk.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.io.File;

import vip.z4k.android.sdk.config.ServiceConfig;
import vip.z4k.android.sdk.util.LogUtil;
import vip.z4k.android.sdk.wrapper.CoreApi;

/**
 * Hosts the P2P core. ServiceProxy starts it with the config json in the "cust_configs" extra and
 * binds to it; every ISupervisor call goes to the core's wrapper methods, which return their
 * failure value (-1, "", 0, false, or the url unchanged) while the native library is not loaded.
 */
public class SupervisorService extends Service {

    private CoreApi mCore;
    private boolean mCoreInited = false;

    private final ISupervisor.Stub mBinder = new ISupervisor.Stub() {
        @Override
        public int setBattery(int batteryPercent) {
            return mCore.setBatteryWrapper(batteryPercent);
        }

        @Override
        public int setNetWork(int networkType) {
            return mCore.setNetWorkWrapper(networkType);
        }

        @Override
        public String getUrl(String url, String sha1, String uniqueId, String guid, String tags) {
            return mCore.getUrlV3Wrapper(url, sha1, uniqueId, guid, tags);
        }

        @Override
        public String getPeerId() {
            return mCore.getPeerIdWrapper();
        }

        @Override
        public int getDataPort() {
            return mCore.getDataPortWrapper();
        }

        @Override
        public int isP2pEnable() {
            return mCore.isP2pEnableWrapper();
        }

        @Override
        public boolean isConvertUrl() {
            return mCore.isConvertUrlWrapper();
        }

        @Override
        public void setUploadRlim(int limit) {
            mCore.setUploadRlimWrapper(limit);
        }

        @Override
        public int getUploadRlim() {
            return mCore.getUploadRlimWrapper();
        }

        @Override
        public int clearUploadRlim() {
            return mCore.clearUploadRlimWrapper();
        }

        @Override
        public int setQuota(int kbps) {
            return mCore.setQuotaWrapper(kbps);
        }

        @Override
        public int checkIsCoreThread(String tidHex) {
            return mCore.checkIsCoreThreadWrapper(tidHex);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        mCore = new CoreApi();
        // Loaded on this thread, so the wrappers know the outcome before any call arrives.
        mCore.loadLibrary(getApplicationContext(), true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String configs = intent == null ? null : intent.getStringExtra("cust_configs");
        // init calls into the native core, so it runs only when the library ships with the app.
        if (!mCoreInited && hasCoreLibrary()) {
            mCore.init(getApplicationContext(), ServiceConfig.getAppDataDirectory(this), configs);
            mCoreInited = true;
        } else if (!mCoreInited) {
            LogUtil.debug("p2p", "no " + ServiceConfig.JNI_LIBRARY_NAME + ", p2p stays off");
        }
        return START_NOT_STICKY;
    }

    private boolean hasCoreLibrary() {
        String libDir = getApplicationInfo().nativeLibraryDir;
        return (libDir != null && new File(libDir, ServiceConfig.JNI_LIBRARY_NAME).exists())
                || new File("/system/lib/" + ServiceConfig.JNI_LIBRARY_NAME).exists();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        if (mCoreInited) {
            mCore.release(this);
            mCoreInited = false;
        }
        super.onDestroy();
    }
}
