package com.umeng.message.inapp;

/**
 * Stand-in for Umeng's callback when an in-app card closes.
 */
public interface IUmengInAppMsgCloseCallback {

    void onClose();
}
