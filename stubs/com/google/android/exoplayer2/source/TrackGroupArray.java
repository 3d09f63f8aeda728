/*
 * Stand-in for com.google.android.exoplayer2.source.TrackGroupArray (ExoPlayer 2.x; the registry serves only 2.14 and later, built on AndroidX and without this API):
 * the type of Player.EventListener.onTracksChanged; this player doesn't list tracks.
 */
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {

    public static final TrackGroupArray EMPTY = new TrackGroupArray();

    private TrackGroupArray() {
    }
}
