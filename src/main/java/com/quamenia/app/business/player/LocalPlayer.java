/*
 * Plays short bundled sound resources through a single Android MediaPlayer held by a lazily
 * created singleton, and reports completion through a LiveDataX.
 */
package com.quamenia.app.business.player;

import android.media.MediaPlayer;

import com.allevia.common.Common;
import com.telvarix.component.basic.mvx.mvvm.LiveDataX;

public class LocalPlayer {

    private static volatile LocalPlayer sInst;
    private MediaPlayer mMediaPlayer;

    /**
     * Double-checked locking: the volatile field lets callers skip the lock once the instance
     * exists.
     */
    public static LocalPlayer getInst() {
        if (sInst == null) {
            synchronized (LocalPlayer.class) {
                if (sInst == null) {
                    sInst = new LocalPlayer();
                }
            }
        }
        return sInst;
    }

    private LocalPlayer() {

    }

    /**
     * A res of 0 or less plays nothing and returns a result that is already true, so callers can
     * observe it in the same way.
     */
    public LiveDataX<Boolean> play(int res) {
        LiveDataX<Boolean> result = new LiveDataX<>(false);
        if (res <= 0) {
            result.setValue(true);
            return result;
        }
        // Releases any sound still playing, so only one player exists at a time.
        stop();
        mMediaPlayer = MediaPlayer.create(Common.app(), res);
        mMediaPlayer.setOnCompletionListener(mp -> result.setValue(true));
        mMediaPlayer.setOnPreparedListener(mp -> mMediaPlayer.start());
        mMediaPlayer.start();
        return result;
    }

    /**
     * Sets the field to null after release, so calling stop again does nothing.
     */
    public void stop() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

}
