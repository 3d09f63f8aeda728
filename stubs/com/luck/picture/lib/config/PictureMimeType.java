/*
 * Stand-in for com.luck.picture.lib.config.PictureMimeType (PictureSelector 2.x; the registry serves only v2.7.3 and later, built on AndroidX, with another API):
 * which media the picker offers.
 */
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private PictureMimeType() {
    }

    /** Pictures only. */
    public static int ofImage() {
        return 1;
    }
}
