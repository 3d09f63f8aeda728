package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Umeng's PushAgent. There is no push service here, so registration reports a
 * failure (on the main thread) and no device token; no notification arrives, so the click handler is only
 * kept.
 */
public class PushAgent {

    private static PushAgent sInst;

    private UmengNotificationClickHandler mClickHandler;

    public static synchronized PushAgent getInstance(Context context) {
        if (sInst == null) {
            sInst = new PushAgent();
        }
        return sInst;
    }

    public void register(IUmengRegisterCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onFailure("-1", "push service not available"));
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        mClickHandler = handler;
    }

    /** The real agent counts app starts for its statistics; nothing is counted here. */
    public void onAppStart() {
    }
}
