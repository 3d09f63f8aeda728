package com.umeng.message;

/**
 * Stand-in for Umeng push's registration callback.
 */
public interface IUmengRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String code, String msg);
}
