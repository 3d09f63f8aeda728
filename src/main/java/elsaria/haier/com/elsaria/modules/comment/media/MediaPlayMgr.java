/*
 * Keeps one audio player for comment clips for the whole process, built on a single reusable
 * android MediaPlayer. start prepares a path asynchronously, and playback begins in the prepared
 * callback. After pause, a start with the same path resumes; stop, completion and errors end
 * playback. Starts and stops are published to state consumers. The constructor's consumer pauses
 * the app audio player and posts a video pause event on start. On stop it posts a resume event
 * unless a video is attached, and resumes audio only if it was playing at the last start.
 */
package elsaria.haier.com.elsaria.modules.comment.media;

import android.media.MediaPlayer;
import android.util.Log;

import com.quamenia.app.business.constant.Values;
import com.quamenia.app.business.player.HiAudioMgr;
import com.allevia.common.able.Releasable;
import com.allevia.common.funcs.Consumer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import elsaria.haier.com.elsaria.modules.video.event.VideoEvent;

public class MediaPlayMgr implements Releasable {
    public static final String TAG = "MediaPlayMgr";

    /**
     * Created lazily by getInst with double-checked locking; volatile lets other threads see the
     * fully built instance.
     */
    private static volatile MediaPlayMgr sInst;


    private MediaPlayer mMediaPlayer;

    private boolean mIsPause;

    private String mPath;

    private OnPlayErrorListener mOnPlayErrorListener;

    private OnPlayEndListener mOnPlayEndListener;

    /**
     * Consumers run in insertion order, and the one added in the constructor is always first.
     */
    private List<Consumer<Integer>> mStateConsumers = new ArrayList<>();
    /**
     * Whether the app audio player was playing at the last STATE_START, so STATE_STOP restarts
     * only audio that this manager paused.
     */
    private boolean mIsAudioPlaying;

    private MediaPlayMgr() {
        mStateConsumers.add(state -> {
            switch (state) {
                case STATE_START:
                    mIsAudioPlaying = HiAudioMgr.getAudioState().isPlaying.value();
                    if (mIsAudioPlaying) {
                        HiAudioMgr.getPlayer().pause();
                    }
                    VideoEvent.postPauseEvent();
                    break;
                case STATE_STOP:
                    if (!Values.sIsVideoAttach) {
                        VideoEvent.postResumeEvent();
                    }
                    if (mIsAudioPlaying) {
                        HiAudioMgr.getPlayer().play();
                    }
                    break;
            }
        });
    }

    public static MediaPlayMgr make() {
        return getInst();
    }

    public static MediaPlayMgr getInst() {
        if (sInst == null) {
            synchronized (MediaPlayMgr.class) {
                if (sInst == null) {
                    sInst = new MediaPlayMgr();
                }
            }
        }
        return sInst;
    }

    /**
     * Creates the MediaPlayer once and resets it on every call so a new data source can be set.
     * All listeners are set again each time.
     */
    private MediaPlayer tryInit() {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
        }
        mMediaPlayer.reset();
        mMediaPlayer.setOnCompletionListener(mp -> {
            Log.e(TAG, "setOnCompletionListener");
            // Completion goes through stop, so the end listener and STATE_STOP fire as for a
            // manual stop.
            stop();
        });
        mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
            Log.e(TAG, "sOnErrorListener " + what + " " + extra);
            if (mOnPlayErrorListener != null){
                mOnPlayErrorListener.onError();
            }
            publishState(STATE_STOP);
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener. The end listener therefore does not fire on errors.
            return true;
        });
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override public void onPrepared(MediaPlayer mp) {
                // Playback and STATE_START happen only once asynchronous preparation finishes.
                mp.start();
                publishState(STATE_START);
            }
        });
        mMediaPlayer.setOnBufferingUpdateListener((mp, percent) -> {
            Log.e(TAG, "OnBufferingUpdateListener " + percent);
        });
        return mMediaPlayer;
    }

    public void start(String path, boolean local, OnPlayErrorListener onPlayErrorListener) {
        mOnPlayErrorListener = onPlayErrorListener;

        // After pause(), a start() with the same path resumes the current clip; any other path
        // starts a new clip. stop() clears mIsPause.
        if (mIsPause && path != null && path.equals(mPath)) {
            resume();
            return;
        }
        // A new clip clears the pause flag. A clip still playing is stopped first, so its end
        // listener and STATE_STOP fire before tryInit resets the player.
        mIsPause = false;
        if (isPlaying()) {
            stop();
        }
        MediaPlayer mediaPlayer = tryInit();
        mPath = path;
        try {
            mediaPlayer.setDataSource(path);
            if (local) {
                mediaPlayer.prepareAsync();
            } else {
                mediaPlayer.prepareAsync();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // stop publishes STATE_STOP and calls the end listener before the error listener is
            // told.
            stop();
            if (mOnPlayErrorListener != null) {
                mOnPlayErrorListener.onError();
            }
        }
    }

    public void startRemote(String path, OnPlayErrorListener onPlayErrorListener) {
        start(path, true, onPlayErrorListener);
    }


    /**
     * If mMediaPlayer is null, start throws before STATE_START is published, and the exception is
     * only printed.
     */
    public void resume() {
        mIsPause = false;
        try {
            if (!isPlaying()) {
                mMediaPlayer.start();
            }
            publishState(STATE_START);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void pause() {
        try {
            if (isPlaying()) {
                mMediaPlayer.pause();
            }
            // The pause flag is set even when nothing was playing, so the next start with the same
            // path calls resume instead of preparing again.
            mIsPause = true;
            publishState(STATE_STOP);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stop() {
        mIsPause = false;
        try {
            if (isPlaying()) {
                mMediaPlayer.stop();
            }
            if (mOnPlayEndListener != null) {
                mOnPlayEndListener.onEnd();
            }
            publishState(STATE_STOP);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops playback, then releases and drops the MediaPlayer. The next start builds a new one
     * through tryInit, while the singleton itself stays.
     */
    @Override public void release() {
        stop();
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.release();
            }
            mMediaPlayer = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setOnPlayEndListener(OnPlayEndListener onPlayEndListener) {
        mOnPlayEndListener = onPlayEndListener;
    }

    public boolean isPlaying() {
        return mMediaPlayer != null && mMediaPlayer.isPlaying();
    }

    public MediaPlayer getMediaPlayer() {
        return mMediaPlayer;
    }

    public interface OnPlayErrorListener {
        void onError();
    }

    public interface OnPlayEndListener {
        void onEnd();
    }

    public static final int STATE_START = 0;
    public static final int STATE_STOP  = 1;

    /**
     * Public, so callers can also push states to every consumer without touching the player.
     */
    public void publishState(int state) {
        for (Consumer<Integer> stateConsumer : mStateConsumers) {
            stateConsumer.accept(state);
        }
    }

    public void addStateConsumer(Consumer<Integer> stateConsumer) {
        mStateConsumers.add(stateConsumer);
    }

}
