/*
 * Shares playback plumbing for concrete players. init binds the shared LiveVideoState and
 * repository, builds the history, play-count and play-time managers on that state, opens an
 * HttpProxyCacheServer, and starts a main-looper handler. Every second, that handler copies
 * duration, position and buffered position from the subclass getters into the state. Subclasses
 * must call super.init before using the proxy or the state. release pauses, passes the handler to
 * RecycleX and shuts the proxy down.
 */
package com.quamenia.app.business.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.danikula.videocache.HttpProxyCacheServer;
import com.quamenia.app.business.player.manager.video.VideoHistoryManager;
import com.quamenia.app.business.player.manager.video.VideoPlayCountManager;
import com.quamenia.app.business.player.manager.video.VideoPlayTimeManager;
import com.allevia.common.x.RecycleX;

import java.lang.ref.WeakReference;

public abstract class BaseVideoPlayer implements IVideoPlayer {

    LiveVideoState mPlayState;
    VideoPlayerRepo mVideoRepo;
    HttpProxyCacheServer mHttpProxyCacheServer;
    PlayHandler mPlayHandler;
    VideoPlayCountManager mVideoPlayCountManager;
    VideoPlayTimeManager mVideoPlayTimeManager;
    VideoHistoryManager   mVideoHistoryManager;

    @Override
    public void init(Context context, VideoPlayerRepo playerRepo, LiveVideoState liveVideoState) {
        this.mPlayState = liveVideoState;
        this.mVideoRepo = playerRepo;
        mVideoHistoryManager = new VideoHistoryManager(liveVideoState);
        mVideoPlayCountManager = new VideoPlayCountManager(liveVideoState);
        mVideoPlayTimeManager = new VideoPlayTimeManager(liveVideoState);
        mHttpProxyCacheServer = new HttpProxyCacheServer(context);
        mPlayHandler = new PlayHandler(this);
        mPlayHandler.start();
    }

    @Override
    public void release() {
        pause();
        RecycleX.recycle(mPlayHandler);
        mHttpProxyCacheServer.shutdown();
    }

    /**
     * Runs on the main thread, from the handler tick and from subclasses. Duration and current
     * position are written only while isPlaying is true, so a paused player keeps its last values.
     * Buffered position is written on every call.
     */
    void updatePlayStateOnMainThread() {
        LiveVideoState setter = mPlayState;
        if (mPlayState.isPlaying.getValue()) {
            setter.duration.updateValue(getPlayerDuration(), false, true, false, false);
            setter.currentPosition.updateValue(getPlayerCurrentPosition(), false, true, false, false);
        }
        setter.bufferedPosition.updateValue(getPlayerBufferPosition(), false, true, false, false);
    }

    protected abstract long getPlayerDuration();

    protected abstract long getPlayerCurrentPosition();

    protected abstract long getPlayerBufferPosition();

    protected abstract boolean getPlayerPlaying();

    /**
     * Drives a one-second polling loop on the main looper using message code 10. It holds the
     * player through a WeakReference, so a pending message does not keep the player reachable.
     */
    static class PlayHandler extends Handler {

        private WeakReference<BaseVideoPlayer> mReference;

        PlayHandler(BaseVideoPlayer imgAble) {
            super(Looper.getMainLooper());
            mReference = new WeakReference<>(imgAble);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 10) {
                BaseVideoPlayer baseVideoPlayer = mReference.get();
                if (baseVideoPlayer != null) {
                    baseVideoPlayer.updatePlayStateOnMainThread();
                }
                // The tick is rescheduled even when the player has been collected, so the loop
                // keeps going until stop removes the message.
                start();
            }
        }

        public void start() {
            // Clearing any pending tick first keeps at most one message 10 queued, so repeated
            // start calls do not stack parallel loops.
            stop();
            sendEmptyMessageDelayed(10, 1000);
        }

        public void stop() {
            removeMessages(10);
        }
    }
}
