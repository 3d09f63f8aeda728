/*
 * Stand-in for com.luck.picture.lib.PictureSelector (PictureSelector 2.x; the registry serves only v2.7.3 and later, built on AndroidX, with another API):
 * starts picking pictures from the gallery or the camera (PictureSelectionModel.forResult) for an
 * activity, and reads what came back.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    static final String EXTRA_RESULT = "com.luck.picture.lib.RESULT";

    final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** Pick from the gallery. */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType, false);
    }

    /** Take a picture with the camera. */
    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(this, mimeType, true);
    }

    /** The theme of the preview page. */
    public PictureSelectionModel themeStyle(int themeStyleId) {
        return new PictureSelectionModel(this, 0, false).themeStyle(themeStyleId);
    }

    /** The pictures picked, from onActivityResult's data; empty when there are none. */
    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = null;
        if (data != null) {
            result = (List<LocalMedia>) data.getSerializableExtra(EXTRA_RESULT);
        }
        return result == null ? new ArrayList<LocalMedia>() : result;
    }
}
