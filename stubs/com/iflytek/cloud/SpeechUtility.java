package com.iflytek.cloud;

import android.content.Context;

/**
 * Stand-in for iFlytek MSC's setup ("appid=..."). Recognizers created before it report init
 * code 21001.
 */
public class SpeechUtility {

    private static SpeechUtility sUtility;

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        if (sUtility == null) {
            sUtility = new SpeechUtility();
        }
        return sUtility;
    }

    public static SpeechUtility getUtility() {
        return sUtility;
    }
}
