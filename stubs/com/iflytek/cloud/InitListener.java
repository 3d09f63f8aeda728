package com.iflytek.cloud;

/**
 * Stand-in for iFlytek MSC's engine init callback: 0 is success.
 */
public interface InitListener {

    void onInit(int code);
}
