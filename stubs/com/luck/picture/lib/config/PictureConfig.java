/*
 * Stand-in for com.luck.picture.lib.config.PictureConfig (PictureSelector 2.x; the registry serves only v2.7.3 and later, built on AndroidX, with another API):
 * selection modes and the default request code.
 */
package com.luck.picture.lib.config;

public final class PictureConfig {

    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;
    public static final int CHOOSE_REQUEST = 188;

    private PictureConfig() {
    }
}
