package vip.z4k.android.sdk.util;

import android.util.Base64;

/**
 * Base64 decoding of the keys handed to the SDK as text.
 */
public class Base64Utils {

    /**
     * Decodes a Base64 string; line breaks inside it are skipped.
     */
    public static byte[] getFromBASE64(String s) {
        if (s == null) {
            return null;
        }
        return Base64.decode(s, Base64.DEFAULT);
    }
}
