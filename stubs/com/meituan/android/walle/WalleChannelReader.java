package com.meituan.android.walle;

import android.content.Context;

/**
 * Stand-in for Walle's channel reader. The real one reads the channel a build step wrote into
 * the APK's signing block; builds here write none, so there is no channel and it answers null, as
 * the real reader does for an APK without one.
 */
public class WalleChannelReader {

    public static String getChannel(Context context) {
        return null;
    }
}
