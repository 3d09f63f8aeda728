/*
 * Stand-in for com.google.android.exoplayer2.trackselection.TrackSelectionArray (ExoPlayer 2.x; the registry serves only 2.14 and later, built on AndroidX and without this API):
 * the type of Player.EventListener.onTracksChanged; this player doesn't select tracks.
 */
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {

    public static final TrackSelectionArray EMPTY = new TrackSelectionArray();

    private TrackSelectionArray() {
    }
}
