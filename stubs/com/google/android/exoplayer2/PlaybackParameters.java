/*
 * Stand-in for com.google.android.exoplayer2.PlaybackParameters (ExoPlayer 2.x; the registry serves only 2.14 and later, built on AndroidX and without this API):
 * the speed (and pitch) SimpleExoPlayer.setPlaybackParameters asks for.
 */
package com.google.android.exoplayer2;

public final class PlaybackParameters {

    public final float speed;
    public final float pitch;

    public PlaybackParameters(float speed, float pitch) {
        this.speed = speed;
        this.pitch = pitch;
    }
}
