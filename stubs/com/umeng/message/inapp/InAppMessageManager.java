package com.umeng.message.inapp;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for Umeng's in-app messages. Cards come from Umeng's servers, so none is ever shown
 * here and the close callback is not called.
 */
public class InAppMessageManager {

    private static InAppMessageManager sInst;

    private UInAppHandler mHandler;

    public static synchronized InAppMessageManager getInstance(Context context) {
        if (sInst == null) {
            sInst = new InAppMessageManager();
        }
        return sInst;
    }

    public void setInAppHandler(UInAppHandler handler) {
        mHandler = handler;
    }

    public void showCardMessage(Activity activity, String label, IUmengInAppMsgCloseCallback callback) {
    }
}
