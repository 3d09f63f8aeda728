/*
 * Declares the player contract: init wires a context, the shared LiveAudioState and an IAudioRepo
 * into the player, and the other calls drive playback (prev/next, play, pause, toggle, seeking,
 * seeking by window index) and set the next-track and timer modes. Implementations must be
 * releasable.
 */
package com.quamenia.app.business.player;

import android.content.Context;

import com.quamenia.app.business.player.data.TimingMode;
import com.quamenia.app.business.player.source.AudioParam;
import com.quamenia.app.business.player.source.IAudioRepo;
import com.allevia.common.able.Releasable;

public interface IPlayer extends Releasable {

    /**
     * Takes the LiveAudioState that the other calls are expected to update.
     */
    void init(Context context, LiveAudioState liveAudioState, IAudioRepo audioRepo);

    void addInterceptor(IPlayInterceptor interceptor);

    void prev(boolean auto);

    void next(boolean auto);

    void play(AudioParam audioParam);

    void play();

    void pause();

    void toggle();

    void seekTo(int windowIndex, long position);

    void seekTo(int windowIndex, float progress);

    void setPlayNextMode(int mode, boolean force);

    void setTimingMode(TimingMode timingMode, boolean force);

    void seeking(float progress);


}
