/*
 * Stand-in for com.luck.picture.lib.PictureSelectionModel (PictureSelector 2.x; the registry serves only v2.7.3 and later, built on AndroidX, with another API):
 * the options of one pick. forResult starts PictureSelectorActivity, which answers the calling
 * activity's onActivityResult with the request code given; openExternalPreview shows pictures.
 * The gallery is the system's picture chooser, so its look (span count, preview, camera cell,
 * crop frame style) is the system's; the options that shape the result are kept.
 */
package com.luck.picture.lib;

import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelectionModel {

    /** What PictureSelectorActivity needs to know. */
    static final class Options implements Serializable {
        int mimeType;
        boolean camera;
        int selectionMode = PictureConfig.MULTIPLE;
        int maxSelectNum = 9;
        int minSelectNum;
        boolean enableCrop;
        int aspectRatioX;
        int aspectRatioY;
        boolean compress;
        ArrayList<LocalMedia> selected = new ArrayList<>();
    }

    static final String EXTRA_OPTIONS = "com.luck.picture.lib.OPTIONS";

    private final PictureSelector selector;
    private final Options options = new Options();
    private int themeStyleId;

    PictureSelectionModel(PictureSelector selector, int mimeType, boolean camera) {
        this.selector = selector;
        options.mimeType = mimeType;
        options.camera = camera;
    }

    /** PictureConfig.SINGLE or MULTIPLE. */
    public PictureSelectionModel selectionMode(int selectionMode) {
        options.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        options.maxSelectNum = maxSelectNum;
        return this;
    }

    /** Fewer pictures than this cancels the pick. */
    public PictureSelectionModel minSelectNum(int minSelectNum) {
        options.minSelectNum = minSelectNum;
        return this;
    }

    /** The system chooser has its own layout. */
    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        return this;
    }

    /** The system chooser has its own preview. */
    public PictureSelectionModel previewImage(boolean enablePreview) {
        return this;
    }

    /** The system chooser has its own preview. */
    public PictureSelectionModel previewEggs(boolean previewEggs) {
        return this;
    }

    /** The system chooser offers the camera itself or not. */
    public PictureSelectionModel isCamera(boolean isCamera) {
        return this;
    }

    /** Cropping cuts the centre to the aspect ratio; there is no crop frame. */
    public PictureSelectionModel freeStyleCropEnabled(boolean freeStyleCropEnabled) {
        return this;
    }

    /** Cropping cuts the centre to the aspect ratio; there is no crop frame. */
    public PictureSelectionModel circleDimmedLayer(boolean circleDimmedLayer) {
        return this;
    }

    /** Each picture also gets a copy cut to the aspect ratio (getCutPath). */
    public PictureSelectionModel enableCrop(boolean enableCrop) {
        options.enableCrop = enableCrop;
        return this;
    }

    public PictureSelectionModel withAspectRatio(int aspectRatioX, int aspectRatioY) {
        options.aspectRatioX = aspectRatioX;
        options.aspectRatioY = aspectRatioY;
        return this;
    }

    /** Each picture also gets a smaller JPEG copy (getCompressPath). */
    public PictureSelectionModel compress(boolean compress) {
        options.compress = compress;
        return this;
    }

    /** Pictures picked before: they stay in the result, the new ones follow. */
    public PictureSelectionModel selectionMedia(List<LocalMedia> selectionMedia) {
        options.selected = selectionMedia == null ? new ArrayList<LocalMedia>() : new ArrayList<>(selectionMedia);
        return this;
    }

    PictureSelectionModel themeStyle(int themeStyleId) {
        this.themeStyleId = themeStyleId;
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent = new Intent(selector.activity, PictureSelectorActivity.class);
        intent.putExtra(EXTRA_OPTIONS, options);
        selector.activity.startActivityForResult(intent, requestCode);
    }

    /** Shows the pictures full screen, from the one at position; a tap closes. */
    public void openExternalPreview(int position, List<LocalMedia> medias) {
        Intent intent = new Intent(selector.activity, PicturePreviewActivity.class);
        intent.putExtra(PicturePreviewActivity.EXTRA_MEDIAS, new ArrayList<>(medias));
        intent.putExtra(PicturePreviewActivity.EXTRA_POSITION, position);
        intent.putExtra(PicturePreviewActivity.EXTRA_THEME, themeStyleId);
        selector.activity.startActivity(intent);
    }
}
