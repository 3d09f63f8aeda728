/*
 * Stand-in for com.google.android.exoplayer2.upstream.DefaultDataSourceFactory (ExoPlayer 2.x; the registry serves only 2.14 and later, built on AndroidX and without this API):
 * where media is read from: files, content and http(s), the latter with this user agent.
 */
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class DefaultDataSourceFactory {

    public final Context context;
    public final String userAgent;

    public DefaultDataSourceFactory(Context context, String userAgent) {
        this.context = context.getApplicationContext();
        this.userAgent = userAgent;
    }
}
