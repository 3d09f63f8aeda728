/*
 * Stand-in for com.google.android.exoplayer2.video.VideoListener (ExoPlayer 2.x; the registry serves
 * only 2.14 and later, built on AndroidX and without this API): what SimpleExoPlayer tells about the
 * picture, its size once known.
 */
package com.google.android.exoplayer2.video;

public interface VideoListener {

    default void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
    }

    default void onRenderedFirstFrame() {
    }
}
