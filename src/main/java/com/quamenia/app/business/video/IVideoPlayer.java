/*
 * Declares the player contract handed out by VideoManger: init binds a repository and a shared
 * LiveVideoState, followed by playback, list navigation, seeking, scrub preview and step controls.
 */
package com.quamenia.app.business.video;

import android.content.Context;

import com.allevia.common.able.Releasable;

public interface IVideoPlayer extends Releasable {

    void init(Context context, VideoPlayerRepo registry, LiveVideoState liveVideoState);
    void play();
    void play(VideoParam param);
    void next(boolean isErr);
    void prev(boolean isErr);
    void seekTo(long pos);
    void seekTo(float pos);
    void seeking(float pos);
    void pause();
    void toggle();
    void fastForward(int fastForwardTime);
    void rewind(int rewindTime);
}
