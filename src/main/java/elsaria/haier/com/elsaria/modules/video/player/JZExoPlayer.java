/*
 * Plays JiaoZi's current data source through an ExoPlayer SimpleExoPlayer. prepare and release
 * post their work to the main-thread handler taken from JZMediaManager, so the player is created,
 * given its surface and released on one thread. start, pause, seek, volume and speed act on the
 * player directly and do nothing before it exists. Player events go to whichever Jzvd JzvdMgr
 * reports as current. A repeating task on the same handler reports the buffered percentage until
 * it reaches 100, and mPreparing makes only the first ready state count as onPrepared.
 */
package elsaria.haier.com.elsaria.modules.video.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.Surface;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdMgr;

import com.allevia.common.Common;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.video.VideoListener;

/**
 * JiaoZi's media engine over ExoPlayer. JiaoZi calls prepare, setSurface and release from its
 * media thread; the player is made and driven on the main thread, where its callbacks are turned
 * into the current Jzvd's onPrepared, onAutoCompletion, onError, onSeekComplete, onVideoSizeChanged
 * and buffer progress.
 */
public class JZExoPlayer extends JZMediaInterface implements Player.EventListener, VideoListener {

    /**
     * Milliseconds between buffer reports, as postDelayed takes them.
     */
    private static final long BUFFER_UPDATE_INTERVAL = 300;

    private SimpleExoPlayer mPlayer;
    private Surface         mSurface;
    private boolean         mPreparing;
    private Handler         mMainHandler;

    /**
     * Example: 45,000 ms buffered of 180,000 ms gives 25, and the task posts itself again every
     * 300 ms until the value reaches 100 or the player is gone. While the duration is unknown it
     * reports 0 and keeps repeating.
     */
    private final Runnable mBufferTicker = new Runnable() {
        @Override
        public void run() {
            if (mPlayer == null) {
                return;
            }
            long duration = getDuration();
            // The multiplication is done in long before the division, so the percentage keeps
            // whole-number precision without overflowing int.
            int percent = duration > 0 ? (int) (mPlayer.getBufferedPosition() * 100 / duration) : 0;
            Jzvd jzvd = JzvdMgr.getCurrentJzvd();
            if (jzvd != null) {
                jzvd.setBufferProgress(percent);
            }
            if (percent < 100) {
                mMainHandler.postDelayed(this, BUFFER_UPDATE_INTERVAL);
            }
        }
    };

    @Override
    public void prepare() {
        // The handler is remembered here; until prepare has run, release does nothing and
        // setSurface only stores the surface.
        mMainHandler = JZMediaManager.instance().mainThreadHandler;
        mMainHandler.post(() -> {
            Context context = Common.app();
            mPlayer = ExoPlayerFactory.newSimpleInstance(context);
            mPlayer.addListener(this);
            mPlayer.addVideoListener(this);
            // A looping source repeats its one item; otherwise playback stops at the end.
            mPlayer.setRepeatMode(jzDataSource.looping ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
            // The surface may arrive before the player exists, so any surface stored earlier is
            // attached as soon as the player is built.
            if (mSurface != null) {
                mPlayer.setVideoSurface(mSurface);
            }
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, "JZExoPlayer");
            MediaSource source = new ExtractorMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(Uri.parse(jzDataSource.getCurrentUrl().toString()));
            // Set before prepare so the first STATE_READY is reported as onPrepared exactly once.
            mPreparing = true;
            // The two true flags reset the position and the state, so each prepare starts from the
            // beginning.
            mPlayer.prepare(source, true, true);
            mPlayer.setPlayWhenReady(true);
            // Buffer reporting starts together with playback.
            mMainHandler.post(mBufferTicker);
        });
    }

    @Override
    public void start() {
        if (mPlayer != null) {
            mPlayer.setPlayWhenReady(true);
        }
    }

    @Override
    public void pause() {
        if (mPlayer != null) {
            mPlayer.setPlayWhenReady(false);
        }
    }

    @Override
    public boolean isPlaying() {
        // This reflects play-when-ready, so buffering while meant to play still counts as playing.
        return mPlayer != null && mPlayer.getPlayWhenReady();
    }

    @Override
    public void seekTo(long time) {
        if (mPlayer != null) {
            mPlayer.seekTo(time);
        }
    }

    @Override
    public void release() {
        if (mMainHandler == null) {
            return;
        }
        mMainHandler.post(() -> {
            // The ticker is removed before the player is released, so no tick runs against a
            // released player.
            mMainHandler.removeCallbacks(mBufferTicker);
            if (mPlayer != null) {
                mPlayer.release();
                mPlayer = null;
            }
        });
    }

    @Override
    public long getCurrentPosition() {
        return mPlayer != null ? mPlayer.getCurrentPosition() : 0;
    }

    /** 0 while the length is not known yet, as JiaoZi expects. */
    @Override
    public long getDuration() {
        if (mPlayer == null) {
            return 0;
        }
        long duration = mPlayer.getDuration();
        // ExoPlayer's C.TIME_UNSET is turned into 0.
        return duration == C.TIME_UNSET ? 0 : duration;
    }

    @Override
    public void setSurface(Surface surface) {
        // Stored even without a player, so that prepare can attach it later.
        mSurface = surface;
        if (mMainHandler != null) {
            mMainHandler.post(() -> {
                if (mPlayer != null) {
                    mPlayer.setVideoSurface(surface);
                }
            });
        }
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (mPlayer != null) {
            // ExoPlayer takes one volume, so the two channels are averaged: 1.0 and 0.5 give 0.75.
            mPlayer.setVolume((leftVolume + rightVolume) / 2);
        }
    }

    @Override
    public void setSpeed(float speed) {
        if (mPlayer != null) {
            // The speed changes while the pitch stays at 1, its normal value.
            mPlayer.setPlaybackParameters(new PlaybackParameters(speed, 1f));
        }
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        Jzvd jzvd = JzvdMgr.getCurrentJzvd();
        if (jzvd == null) {
            return;
        }
        switch (playbackState) {
            case Player.STATE_READY:
                // Later ready states after a seek or buffering do not repeat onPrepared, because
                // mPreparing is already false.
                if (mPreparing) {
                    mPreparing = false;
                    jzvd.onPrepared();
                }
                break;
            case Player.STATE_ENDED:
                jzvd.onAutoCompletion();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        Jzvd jzvd = JzvdMgr.getCurrentJzvd();
        if (jzvd != null) {
            // Every ExoPlayer error is reported with the same fixed pair of codes; the exception
            // itself is not passed on.
            jzvd.onError(1000, 1000);
        }
    }

    @Override
    public void onSeekProcessed() {
        Jzvd jzvd = JzvdMgr.getCurrentJzvd();
        if (jzvd != null) {
            jzvd.onSeekComplete();
        }
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        // The size is stored on JZMediaManager before the Jzvd is told, so the Jzvd reads the new
        // values when it responds.
        JZMediaManager.instance().currentVideoWidth = width;
        JZMediaManager.instance().currentVideoHeight = height;
        Jzvd jzvd = JzvdMgr.getCurrentJzvd();
        if (jzvd != null) {
            jzvd.onVideoSizeChanged();
        }
    }

    /**
     * This callback and those after it are required by the interfaces; nothing here needs them, so
     * they are left empty.
     */
    @Override
    public void onRenderedFirstFrame() {
    }

    @Override
    public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }
}
