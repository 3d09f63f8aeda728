/*
 * Shared base for players. init builds the managers, the interceptor list, an HTTP caching proxy
 * and a main-looper handler that calls updatePlayStateOnMainThread about once a second from then
 * on. Each tick copies duration, position and buffered position from the subclass's abstract
 * getters into LiveAudioState and enforces the timed stop. Subclasses must call super.init before
 * using these fields, and release stops the tick and shuts down the proxy.
 */
package com.quamenia.app.business.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.CallSuper;

import com.danikula.videocache.HttpProxyCacheServer;
import com.quamenia.app.business.player.data.TimingMode;
import com.quamenia.app.business.player.manager.AudioHistoryManager;
import com.quamenia.app.business.player.manager.AudioInterceptorManager;
import com.quamenia.app.business.player.manager.AudioPersistenceManager;
import com.quamenia.app.business.player.manager.AudioPlayCountManager;
import com.quamenia.app.business.player.manager.AudioPlayTimeManager;
import com.quamenia.app.business.player.source.IAudioRepo;
import com.allevia.common.x.RecycleX;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import static com.quamenia.app.business.player.AC.MSG_LOOP_UPDATE_UI;

public abstract class BasePlayer implements IPlayer {


    PlayHandler mPlayHandler;
    LiveAudioState liveState;
    IAudioRepo mAudioRepo;
    /**
     * Interceptors are checked in insertion order, and the first one that returns true wins.
     */
    List<IPlayInterceptor> mInterceptors;
    HttpProxyCacheServer mHttpProxyCacheServer;
    AudioHistoryManager mAudioHistoryManager; // 播放历史管理器
    AudioInterceptorManager mInterceptorManager; // 播放拦截器管理器
    AudioPlayTimeManager mAudioPlayTimeManager; // 播放时长管理器
    AudioPlayCountManager mAudioPlayCountManager; // 播放次数管理器
    public AudioPersistenceManager mAudioPersistenceManager; // 主要处理播放源列表的持久化


    @CallSuper
    @Override
    public void init(Context ctx, LiveAudioState audioState, IAudioRepo audioRepo) {
        this.liveState = audioState;
        this.mAudioRepo = audioRepo;
        this.mInterceptors = new ArrayList<>();
        this.mAudioHistoryManager = new AudioHistoryManager();
        this.mAudioPlayCountManager = new AudioPlayCountManager();
        this.mAudioPlayTimeManager = new AudioPlayTimeManager();
        this.mInterceptorManager = new AudioInterceptorManager();
        this.mAudioPersistenceManager = new AudioPersistenceManager();

        // The proxy is built per init and shut down in release, and subclasses route remote urls
        // through it.
        this.mHttpProxyCacheServer = new HttpProxyCacheServer(ctx);
        this.mPlayHandler = new PlayHandler(this);
        // Because the tick starts here, it runs from init onward whether or not anything is
        // playing.
        this.mPlayHandler.start();
    }

    @Override
    public void addInterceptor(IPlayInterceptor interceptor) {
        mInterceptors.add(interceptor);
    }


    /**
     * 播放器是否被拦截
     */
    boolean intercept() {
        // The loop stops at the first interceptor that returns true, and an empty list never
        // intercepts.
        for (IPlayInterceptor interceptor : mInterceptors) {
            if (interceptor.intercept()) return true;
        }
        return false;
    }

    @CallSuper
    @Override
    public void setTimingMode(TimingMode timingMode, boolean postValue) {
        // record is the starting point the mode is measured from: 0 songs for song counting, the
        // current time for timed stop, and -1 otherwise. The passed object itself is changed
        // before it is published.
        switch (timingMode.mode) {
            case AC.TIMING_COUNT_SONG:
                timingMode.record = 0;
                break;
            case AC.TIMING_COUNT_TIME:
                timingMode.record = System.currentTimeMillis();
                break;
            default:
                timingMode.record = -1;
                break;
        }

        liveState.timingMode.setValue(timingMode);
    }

    @CallSuper
    @Override
    public void setPlayNextMode(int playNextMode, boolean postValue) {
        liveState.playNextMode.setValueNoEqual(playNextMode);
    }

    @CallSuper
    @Override
    public void release() {
        RecycleX.recycle(mPlayHandler);
        mHttpProxyCacheServer.shutdown();
    }

    /***
     * 更新播放状态,由 handler 定时触发
     */
    void updatePlayStateOnMainThread() {
        LiveAudioState state = liveState;
        // Duration and position are read only while playing, so a paused player keeps its last
        // values, but the buffered position is refreshed on every tick.
        if (liveState.isPlaying.getValue()) { // 播放中的时候才需要取播放的状态
            state.duration.updateValue(getPlayerDuration(), false, true, false, false);
            state.currentPosition.updateValue(getPlayerCurrentPosition(), false, true, false, false);
        }
        state.bufferedPosition.updateValue(getPlayerBufferPosition(), false, true, false, false);
        TimingMode timingMode = liveState.timingMode.getValue();
        if (timingMode.mode == AC.TIMING_COUNT_TIME) {
            // The same object is republished each tick so that the countdown text updates.
            liveState.timingMode.updateValue(timingMode, false, false, true, true); // 设置倒计时文本
        }
        // For example, record 1,000,000 and param 60,000 pause the player on the first tick after
        // 1,060,000 ms. The mode is then cleared to NONE, so the stop fires only once.
        if (timingMode.mode == AC.TIMING_COUNT_TIME &&
                System.currentTimeMillis() - timingMode.record > timingMode.param) {
            setTimingMode(TimingMode.NONE, false);
            pause();
        }
    }

    protected abstract long getPlayerDuration();

    protected abstract long getPlayerCurrentPosition();

    protected abstract long getPlayerBufferPosition();

    protected abstract boolean getPlayerPlaying();


    /**
     * The handler holds the player weakly. If the player is collected, the loop keeps rescheduling
     * but no longer updates anything.
     */
    static class PlayHandler extends Handler {

        private WeakReference<BasePlayer> mReference;

        PlayHandler(BasePlayer player) {
            super(Looper.getMainLooper());
            this.mReference = new WeakReference<>(player);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_LOOP_UPDATE_UI) {
                BasePlayer player = mReference.get();
                if (player != null) {
                    player.updatePlayStateOnMainThread();
                }
                start();
            }
        }

        public void start() {
            // Removing any queued tick before sending keeps at most one tick message pending,
            // however often start is called.
            stop();
            sendEmptyMessageDelayed(MSG_LOOP_UPDATE_UI, 1000);
        }

        public void stop() {
            removeMessages(MSG_LOOP_UPDATE_UI);
        }
    }

}
