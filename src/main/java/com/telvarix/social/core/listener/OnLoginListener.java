package com.telvarix.social.core.listener;

import android.app.Activity;

import com.telvarix.social.core.model.LoginResult;

/**
 * Older name of OnLoginStateListener, kept for channel logins (ICombinedInject).
 */
public interface OnLoginListener {

    void onState(Activity activity, LoginResult result);
}
