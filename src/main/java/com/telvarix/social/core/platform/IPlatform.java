package com.telvarix.social.core.platform;

import android.app.Activity;
import android.content.Context;

import com.telvarix.social.core.listener.OnLoginStateListener;
import com.telvarix.social.core.listener.OnShareStateListener;
import com.telvarix.social.core.model.ShareObj;

/**
 * One sign-in/share platform. Each call reports its steps to the listener, ending with a
 * finished (login) or a success, failure or cancel (share) state.
 */
public interface IPlatform {

    boolean isInstall(Context context);

    void login(Activity activity, int target, OnLoginStateListener listener);

    void share(Activity activity, int target, ShareObj obj, OnShareStateListener listener);
}
