/*
 * Holds the player's observable state as one LiveDataX per value, so UI code can watch position,
 * duration, play state, modes and the current source separately.
 */
package com.quamenia.app.business.player;

import com.quamenia.app.business.player.data.AudioSrc;
import com.quamenia.app.business.player.data.TimingMode;
import com.telvarix.component.basic.mvx.mvvm.LiveDataX;

public class LiveAudioState {

    // 当前音频状态更新
    public LiveDataX<Boolean>         loopUpdateUI        = new LiveDataX<>(false);
    /**
     * -1 here and in windowIndex means no album or window has been chosen yet.
     */
    public LiveDataX<Integer>         albumId             = new LiveDataX<>(-1);
    public LiveDataX<Long>            duration            = new LiveDataX<>(0L);
    public LiveDataX<Long>            currentPosition     = new LiveDataX<>(0L);
    public LiveDataX<Long>            bufferedPosition    = new LiveDataX<>(0L);
    public LiveDataX<Long>            seekingPosition     = new LiveDataX<>(0L);
    public LiveDataX<Long>            seekPosition        = new LiveDataX<>(0L);
    public LiveDataX<Integer>         playState           = new LiveDataX<>(AC.STATE_IDLE);
    public LiveDataX<Boolean>         isPlaying           = new LiveDataX<>(false);
    public LiveDataX<Integer>         playNextMode        = new LiveDataX<>(AC.PLAY_NEXT_MODE_SEQUENCE);
    public LiveDataX<TimingMode>      timingMode          = new LiveDataX<>(TimingMode.NONE);
    public LiveDataX<Long>            timingTime          = new LiveDataX<>(0L);
    public LiveDataX<AudioSrc>        audioSrc            = new LiveDataX<>(AudioSrc.EMPTY);
    /**
     * A Long seeded with the creation time, not a list of tracks.
     */
    public LiveDataX<Long>            audioList           = new LiveDataX<>(System.currentTimeMillis());
    public LiveDataX<Integer>         windowIndex         = new LiveDataX<>(-1);

    /**
     * Package-private, so only code in this package can create the shared state object.
     */
    LiveAudioState() {
    }

    /**
     * Zeroes only the five position and duration fields for a new track; playState, isPlaying,
     * audioSrc, windowIndex and both modes keep their values.
     */
    public void resetState4NewAudio() {
        duration.setValue(0L);
        currentPosition.setValue(0L);
        seekPosition.setValue(0L);
        bufferedPosition.setValue(0L);
        seekingPosition.setValue(0L);
    }

}
