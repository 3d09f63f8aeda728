package com.umeng.message.inapp;

import android.app.Activity;

import com.umeng.message.entity.UInAppMessage;

/**
 * Stand-in for Umeng's in-app message tap handler.
 */
public interface UInAppHandler {

    void handleInAppMessage(Activity activity, UInAppMessage msg, int actionType);
}
