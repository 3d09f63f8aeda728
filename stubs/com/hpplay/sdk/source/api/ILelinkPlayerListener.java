package com.hpplay.sdk.source.api;

/**
 * Stand-in for Lelink's playback callback on the receiver.
 */
public interface ILelinkPlayerListener {

    void onStart();

    void onPause();

    void onCompletion();

    void onStop();

    void onSeekComplete(int position);

    void onError(int what, int extra);
}
