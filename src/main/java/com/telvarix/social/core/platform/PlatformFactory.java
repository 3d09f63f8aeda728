package com.telvarix.social.core.platform;

import android.content.Context;

/**
 * Adds a platform beyond QQ, WeChat and Weibo (a phone maker's account, for instance): returns
 * the platform serving the target, or null for targets it does not serve.
 */
public interface PlatformFactory {

    IPlatform create(Context context, int target);
}
