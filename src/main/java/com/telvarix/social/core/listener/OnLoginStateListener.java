package com.telvarix.social.core.listener;

import android.app.Activity;

import com.telvarix.social.core.model.LoginResult;

/**
 * Hears each step of a login: see LoginResult for the states.
 */
public interface OnLoginStateListener {

    void onState(Activity activity, LoginResult result);
}
