/*
 * Wraps one Android MediaPlayer behind a lazily created singleton that prepares audio tracks,
 * controls playback and forwards player callbacks to listeners set from outside. Each play request
 * destroys the current player and builds a new one, and forwarding lambdas relay buffering,
 * prepared, completion and error events to whichever listeners are set when the event fires.
 * startRemote prepares asynchronously and startLocal prepares synchronously, but neither starts
 * playback; in this class only resume calls MediaPlayer.start. The PlayTimeMgr counter is started
 * by resume and stopped by pause, tempStop and stop.
 */
package elsaria.haier.com.elsaria.modules.music.media;

import android.annotation.SuppressLint;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.allevia.common.x.LogX;

import java.io.IOException;

import elsaria.haier.com.elsaria.common.playtime.PlayTimeMgr;

public class MusicPlayMgr {

    private MediaPlayer         mMediaPlayer;
    private OnBufferingUpdateListener mOnBufferingUpdateListener;
    private OnPreparedListener  mOnPreparedListener;
    private OnCompletionListener mOnCompletionListener;
    private OnErrorListener mOnErrorListener;
    /**
     * Shared with callers through getPlayTimeMgr, so they see the same counter that the playback
     * methods start and stop.
     */
    private PlayTimeMgr mPlayTimeMgr   = new PlayTimeMgr(5);

    /**
     * Holder idiom: the JVM initializes this nested class on the first getInstance call, so the
     * single instance is created once, lazily, with class loading guaranteeing thread-safe
     * construction.
     */
    private static class AudioPlayMgrOwner{
        private static final MusicPlayMgr AUDIO_PLAY_MGR = new MusicPlayMgr();
    }

    public static MusicPlayMgr getInstance() {
        return AudioPlayMgrOwner.AUDIO_PLAY_MGR;
    }

    private MusicPlayMgr() {
    }

    @SuppressLint("WrongConstant")
    private void initMediaPlayer() {
        try {
            // play calls destroyMediaPlayer just before this, so the player is null here on that
            // path and every track gets a new player.
            if (mMediaPlayer == null) {
                mMediaPlayer = new MediaPlayer();
                // The lambdas read the listener fields when each callback fires, so a listener set
                // after playback begins still receives events from the current player.
                mMediaPlayer.setOnBufferingUpdateListener((mp, percent) -> {
                    if (mOnBufferingUpdateListener != null)
                        mOnBufferingUpdateListener.onBuffer(mp, percent);
                });
                mMediaPlayer.setOnPreparedListener(mp -> {
                    if (mOnPreparedListener != null)
                        mOnPreparedListener.onPrepare(mp);
                });
                mMediaPlayer.setOnCompletionListener(mp -> {
                    if (mOnCompletionListener != null)
                        mOnCompletionListener.onCompletion(mp);
                });
                mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
                    if (mOnErrorListener != null)
                        mOnErrorListener.onError(mp, what,extra);
                    // Returning true marks the error as handled, so MediaPlayer does not go on to
                    // call the completion listener.
                    return true;
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 销毁MediaPlayer
     */
    private void destroyMediaPlayer() {
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.reset();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        } catch (Exception e) {
            LogX.e("销毁Media失败");
        }
    }

    @SuppressLint("WrongConstant")
    private void play(String path, boolean isAsync) {
        // A null path returns silently; no error callback is sent.
        if (path == null) {
            return;
        }
        try {
            // The new player is already idle, so the reset below leaves it unchanged before the
            // stream type and data source are set.
            destroyMediaPlayer();
            initMediaPlayer();
            mMediaPlayer.reset();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setDataSource(path);
            if (isAsync) {
                mMediaPlayer.prepareAsync();
            } else {
                mMediaPlayer.prepare();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            notifyPlayError(MediaPlayer.MEDIA_ERROR_UNSUPPORTED);
        } catch (SecurityException e) {
            e.printStackTrace();
            notifyPlayError(MediaPlayer.MEDIA_ERROR_UNSUPPORTED);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            notifyPlayError(MediaPlayer.MEDIA_ERROR_UNSUPPORTED);
        } catch (IOException e) {
            e.printStackTrace();
            notifyPlayError(MediaPlayer.MEDIA_ERROR_IO);
        }
    }

    /**
     * Sends a synthetic error through the same listener that real player errors reach, passing the
     * current player, which may be the one just created.
     */
    private void notifyPlayError(int extra) {
        if (mOnErrorListener != null)
            mOnErrorListener.onError(mMediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, extra);
    }

    // 开始远程音乐
    public void startRemote(String path) {
        play(path, true);
    }

    // 开始本地音乐
    public void startLocal(String path) {
        play(path, false);
    }

    // 暂停音乐
    public void pause() {
        mPlayTimeMgr.stop();
        try {
            // isPlaying also checks for null, so pausing before any track has been played does
            // nothing.
            if (isPlaying()) {
                mMediaPlayer.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 继续播放
    public void resume() {
        mPlayTimeMgr.start();
        try {
            if (!isPlaying()) {
                mMediaPlayer.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 暂时终止音乐
    public void tempStop() {
        // Pauses and rewinds to position 0 so that a later resume plays from the beginning; if
        // nothing is playing, no seek happens either.
        mPlayTimeMgr.stop();
        try {
            if (isPlaying()) {
                mMediaPlayer.pause();
                mMediaPlayer.seekTo(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 终止音乐
    public void stop() {
        mPlayTimeMgr.stop();
        try {
            if (mMediaPlayer != null) {
                // After stop, the player has to be prepared again before it can play; play does
                // this by rebuilding it.
                mMediaPlayer.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 移动播放
    public void seekTo(int position) {
        try {
            // A player must already exist from a start call; otherwise the exception is caught and
            // logged.
            mMediaPlayer.seekTo(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 获得总时长
    public int getDuration() {
        // getDuration and getCurrentPosition require a player created by startRemote or
        // startLocal.
        return mMediaPlayer.getDuration();
    }

    // 获得进度
    public int getCurrentPosition() {
        return mMediaPlayer.getCurrentPosition();
    }

    // 是否播放中
    public boolean isPlaying() {
        return mMediaPlayer != null && mMediaPlayer.isPlaying();
    }


    public void setBufferListener(OnBufferingUpdateListener iBuffer) {
        this.mOnBufferingUpdateListener = iBuffer;
    }

    public void setPrepareListener(OnPreparedListener onPreparedListener) {
        this.mOnPreparedListener = onPreparedListener;
    }

    public void setCompletionListener(OnCompletionListener onCompletionListener) {
        this.mOnCompletionListener = onCompletionListener;
    }

    public PlayTimeMgr getPlayTimeMgr() {
        return mPlayTimeMgr;
    }

    public void setErrorListener(OnErrorListener onErrorListener) {
        this.mOnErrorListener = onErrorListener;
    }


    public interface OnErrorListener {
        void onError(MediaPlayer mp, int what, int extra);
    }

    public interface OnCompletionListener{
        void onCompletion(MediaPlayer mp);
    }

    public interface OnPreparedListener{
        void onPrepare(MediaPlayer mp);
    }

    public interface OnBufferingUpdateListener{
        void onBuffer(MediaPlayer mp, int percent);
    }

}
