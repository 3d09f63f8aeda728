/*
 * Stand-in for com.google.android.exoplayer2.C (ExoPlayer 2.x; the registry serves only 2.14 and later, built on AndroidX and without this API):
 * the constants the sources use.
 */
package com.google.android.exoplayer2;

public final class C {

    /** A time or duration not known (yet). */
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;
    /** No index. */
    public static final int INDEX_UNSET = -1;

    public static final int USAGE_MEDIA = android.media.AudioAttributes.USAGE_MEDIA;
    public static final int CONTENT_TYPE_MOVIE = android.media.AudioAttributes.CONTENT_TYPE_MOVIE;
    public static final int CONTENT_TYPE_MUSIC = android.media.AudioAttributes.CONTENT_TYPE_MUSIC;

    private C() {
    }
}
