package elsaria.haier.com.elsaria.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

import elsaria.haier.com.elsaria.eventbus.BookEvent;

/**
 * One audio at a time for the picture books and the voice comments. playSound starts an address
 * (dropping what played before); once it is ready a BookEvent carries its duration in ms. Positions
 * are in ms.
 */
public class PicbookIMAudioManager {

    private static PicbookIMAudioManager sInstance;

    private MediaPlayer mPlayer;
    private boolean     mPause;

    public static synchronized PicbookIMAudioManager instance() {
        if (sInstance == null) {
            sInstance = new PicbookIMAudioManager();
        }
        return sInstance;
    }

    /**
     * An address that cannot be opened is reported to onError as an unknown error.
     */
    public void playSound(String url, MediaPlayer.OnCompletionListener onCompletion, MediaPlayer.OnErrorListener onError) {
        release();
        MediaPlayer player = new MediaPlayer();
        mPlayer = player;
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnCompletionListener(onCompletion);
        player.setOnErrorListener(onError);
        player.setOnPreparedListener(mp -> {
            mp.start();
            EventBus.getDefault().post(new BookEvent(mp.getDuration()));
        });
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            if (onError != null) {
                onError.onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    public boolean isPlaying() {
        return mPlayer != null && mPlayer.isPlaying();
    }

    public boolean isPause() {
        return mPause;
    }

    public void pause() {
        if (isPlaying()) {
            mPlayer.pause();
            mPause = true;
        }
    }

    public void resume() {
        if (mPlayer != null && mPause) {
            mPlayer.start();
            mPause = false;
        }
    }

    public int getProgress() {
        return mPlayer == null ? 0 : mPlayer.getCurrentPosition();
    }

    public void setProgress(int position) {
        if (mPlayer != null) {
            mPlayer.seekTo(position);
        }
    }

    public int getDuration() {
        return mPlayer == null ? 0 : mPlayer.getDuration();
    }

    public void release() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        mPause = false;
    }
}
