/*
 * Receives a payment's outcome; PayManager delivers it at most once per pay call.
 */
package com.telvarix.pay;

public interface OnPayStateListener {

    void onState(PayResult result);
}
