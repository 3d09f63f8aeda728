package com.mob.tools.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Stand-in for MobTech's UIHandler: runs a message through the given callback on the main thread.
 */
public class UIHandler {

    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    public static boolean sendMessage(Message msg, Handler.Callback callback) {
        final Message copy = Message.obtain(msg);
        return sHandler.post(() -> {
            callback.handleMessage(copy);
            copy.recycle();
        });
    }
}
