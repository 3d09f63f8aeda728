package com.telvarix.social.core.listener;

import android.app.Activity;

import com.telvarix.social.core.model.ShareResult;

/**
 * Hears each step of a share: see ShareResult for the states.
 */
public interface OnShareStateListener {

    void onState(Activity activity, ShareResult result);
}
