/*
 * Stand-in for com.google.android.exoplayer2.PlaybackParameters (ExoPlayer 2.x; the registry serves only 2.14 and later, built on AndroidX and without this API):
 * the type of Player.EventListener.onPlaybackParametersChanged; this player's speed never changes.
 */
package com.google.android.exoplayer2;

public final class PlaybackParameters {

    private PlaybackParameters() {
    }
}
