/*
 * Stand-in for com.luck.picture.lib.photoview.OnPhotoTapListener (PictureSelector 2.x; the registry serves only v2.7.3 and later, built on AndroidX, with another API):
 * a tap on the photo, at x and y as fractions (0..1) of the shown picture.
 */
package com.luck.picture.lib.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
