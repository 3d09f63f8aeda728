/*
 * Stand-in for com.google.android.exoplayer2.Player (ExoPlayer 2.x; the registry serves only 2.14 and later, built on AndroidX and without this API):
 * the playback states and repeat modes, and the listener of a SimpleExoPlayer.
 */
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

public interface Player {

    /** Nothing prepared, or playback failed. */
    int STATE_IDLE = 1;
    /** Preparing: can't play yet. */
    int STATE_BUFFERING = 2;
    /** Can play at once; plays while playWhenReady. */
    int STATE_READY = 3;
    /** Played to the end. */
    int STATE_ENDED = 4;

    int REPEAT_MODE_OFF = 0;
    int REPEAT_MODE_ONE = 1;
    int REPEAT_MODE_ALL = 2;

    interface EventListener {

        /** The prepared items changed (reason: 0 prepared, 1 reset, 2 dynamic). */
        default void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        }

        default void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        }

        default void onLoadingChanged(boolean isLoading) {
        }

        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }

        default void onRepeatModeChanged(int repeatMode) {
        }

        default void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        }

        default void onPlayerError(ExoPlaybackException error) {
        }

        /** Playback moved to another item (reason: 0 on its own, 1 seek). */
        default void onPositionDiscontinuity(int reason) {
        }

        default void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        }

        default void onSeekProcessed() {
        }
    }
}
