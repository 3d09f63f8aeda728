/*
 * Holds the observable playback state shared by the repository, the player and its managers. Each
 * field is a LiveDataX written by one side and read by observers.
 */
package com.quamenia.app.business.video;

import com.quamenia.app.business.player.AC;
import com.quamenia.app.business.player.data.MediaSrc;
import com.allevia.common.able.Releasable;
import com.telvarix.component.basic.mvx.mvvm.LiveDataX;

public class LiveVideoState implements Releasable {

    public LiveDataX<Long> seekPosition;

    public LiveDataX<Integer> albumId = new LiveDataX<>(-1);
    public LiveDataX<Long> duration = new LiveDataX<>(0L);
    public LiveDataX<Long> currentPosition = new LiveDataX<>(0L);
    public LiveDataX<Long> bufferedPosition = new LiveDataX<>(0L);
    public LiveDataX<Long> seekingPosition = new LiveDataX<>(0L);
    // starts idle
    public LiveDataX<Integer> playState = new LiveDataX<>(AC.STATE_IDLE);
    public LiveDataX<Boolean> isPlaying = new LiveDataX<>(false);
    public LiveDataX<MediaSrc> mediaSrc = new LiveDataX<>(MediaSrc.EMPTY);
    /**
     * Holds a timestamp, not the list itself. The repository writes the current time whenever it
     * replaces its list, so any change signals a reload.
     */
    public LiveDataX<Long> mediaList = new LiveDataX<>(System.currentTimeMillis());
    /**
     * -1 means no item is selected, and the player's seek methods return early in that state.
     */
    public LiveDataX<Integer> windowIndex = new LiveDataX<>(-1);

    @Override
    public void release() {

    }
}
