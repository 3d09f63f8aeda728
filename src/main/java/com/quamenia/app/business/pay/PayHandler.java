/*
 * Payment step supplied by the host, run against an Activity and reporting its outcome through the
 * given listener.
 */
package com.quamenia.app.business.pay;

import android.app.Activity;

import com.quamenia.app.business.model.pay.bean.PayOptions;
import com.telvarix.pay.OnPayStateListener;

public interface PayHandler {

    void pay(Activity activity, PayOptions payOptions, OnPayStateListener listener);

}
