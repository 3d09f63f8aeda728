/*
 * Casts a video playlist to a TV over the Lelink SDK. browse() starts a search and a 15 s timer;
 * the browse callback cancels the timer, replaces mInfos and reports code 1 or 2, or the timer
 * reports 3. Pages set the playlist, index and playId, then call connect(). The SDK's connect
 * callback marks the link, reports 11, casts the episode at mCurrentIndex and then forwards the
 * event to every page listener. Player callbacks track pause and position, and on completion
 * advance mCurrentIndex to the next episode, so all pages read one shared playback state.
 */
package elsaria.haier.com.elsaria.sdks.lebo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hpplay.sdk.source.api.IConnectListener;
import com.hpplay.sdk.source.api.ILelinkPlayerListener;
import com.hpplay.sdk.source.api.LelinkPlayer;
import com.hpplay.sdk.source.api.LelinkPlayerInfo;
import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.quamenia.app.business.model.video.bean.VideoItemBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import elsaria.haier.com.elsaria.modules.video.event.VideoEvent;

/**
 * Casting over Lelink: searches TVs, connects one, plays the handed-over video list on it and
 * reports to the casting page (IUIUpdateListener codes) and to each page that listens for the
 * connection (IConnectListener: the main page and the video page). It remembers which series (playId) and which episode the TV plays, so the
 * video page can rejoin it.
 */
public class LeLinkHelper {

    /**
     * 15 000 ms; if no browse result arrives within it, code 3 is reported.
     */
    private static final long BROWSE_TIMEOUT = TimeUnit.SECONDS.toMillis(15);

    private final LelinkPlayer mLelinkPlayer;
    /**
     * Bound to the main looper and used only to time the search, so mBrowseTimeout runs on the
     * main thread.
     */
    private final Handler      mHandler = new Handler(Looper.getMainLooper());

    private IUIUpdateListener mUIUpdateListener;
    /**
     * Called in the order added, after the helper has updated its own state and the casting page;
     * a listener added twice is called twice.
     */
    private final List<IConnectListener> mActivityConnectListeners = new ArrayList<>();

    /**
     * The latest search result; each browse callback replaces it whole.
     */
    private final List<LelinkServiceInfo> mInfos = new ArrayList<>();
    private List<VideoItemBean> mVideoItemBeans = new ArrayList<>();
    /**
     * Index into mVideoItemBeans of the episode on the TV; onConnect and onCompletion read it.
     */
    private int     mCurrentIndex;
    /**
     * -1 until a page sets a series.
     */
    private int     mPlayId = -1;
    private boolean mIsLink;
    private boolean mIsPause;
    private boolean mVideoActAlive;
    /** Where the TV is, in seconds, as last started or sought. */
    private long    mClarityChangePosition;

    /**
     * Cancelled by a browse result or stopBrowse, so code 3 only follows a search that stayed
     * silent.
     */
    private final Runnable mBrowseTimeout = () -> updateState(3, null);

    public LeLinkHelper(Context context) {
        // The three listener fields are declared further down, but field initializers run before
        // the constructor body, so they are already set here.
        mLelinkPlayer = new LelinkPlayer(context);
        mLelinkPlayer.setOnBrowseListener(mBrowseListener);
        mLelinkPlayer.setConnectListener(mConnectListener);
        mLelinkPlayer.setPlayerListener(mPlayerListener);
    }

    public void setUIUpdateListener(IUIUpdateListener listener) {
        mUIUpdateListener = listener;
    }

    public void addActivityConnectListener(IConnectListener listener) {
        mActivityConnectListeners.add(listener);
    }

    public void removeActivityConnectListener(IConnectListener listener) {
        mActivityConnectListeners.remove(listener);
    }

    public void browse(int type) {
        // Removing first restarts the window instead of stacking timers: browse at 0 s and again
        // at 10 s gives one timeout, at 25 s.
        mHandler.removeCallbacks(mBrowseTimeout);
        mHandler.postDelayed(mBrowseTimeout, BROWSE_TIMEOUT);
        mLelinkPlayer.browse(type);
    }

    public void stopBrowse() {
        mHandler.removeCallbacks(mBrowseTimeout);
        mLelinkPlayer.stopBrowse();
    }

    public List<LelinkServiceInfo> getInfos() {
        // A copy, so the caller can't change mInfos and a later search doesn't change a list the
        // page holds.
        return new ArrayList<>(mInfos);
    }

    public void connect(LelinkServiceInfo info) {
        mLelinkPlayer.connect(info);
    }

    public void disConnect(LelinkServiceInfo info) {
        mLelinkPlayer.disConnect(info);
    }

    public List<LelinkServiceInfo> getConnectInfos() {
        return mLelinkPlayer.getConnectInfos();
    }

    /** Casts one episode from its start, at the clarity it plays at. */
    public void playVideo(VideoItemBean info) {
        // getCurPlayVdf picks the clarity and getVdfVideoAddr gives that clarity's url; playback
        // starts at 0.
        play(info.getVdfVideoAddr(info.getCurPlayVdf()), 0);
    }

    /** Casts another clarity's url from the given position (seconds). */
    public void changeClarityPlay(int position, String url) {
        play(url, position);
    }

    private void play(String url, int position) {
        LelinkPlayerInfo playerInfo = new LelinkPlayerInfo();
        playerInfo.setUrl(url);
        playerInfo.setStartPosition(position);
        // Recorded before start, so getClarityChangePosition gives the requested start before the
        // SDK confirms anything.
        mClarityChangePosition = position;
        mLelinkPlayer.setDataSource(playerInfo);
        mLelinkPlayer.start();
    }

    public void pause() {
        mLelinkPlayer.pause();
    }

    public void resume() {
        mLelinkPlayer.resume();
    }

    public void seekTo(int position) {
        // Recorded at once; onSeekComplete later replaces it with the position the SDK reports.
        mClarityChangePosition = position;
        mLelinkPlayer.seekTo(position);
    }

    public void stop() {
        mLelinkPlayer.stop();
    }

    public long getClarityChangePosition() {
        return mClarityChangePosition;
    }

    public boolean isPause() {
        return mIsPause;
    }

    public boolean isLink() {
        return mIsLink;
    }

    /**
     * onConnect and onDisconnect also write this flag, so a value set here lasts until the next
     * connection event.
     */
    public void setLink(boolean link) {
        mIsLink = link;
    }

    public boolean isVideoActAlive() {
        return mVideoActAlive;
    }

    public void setVideoActAlive(boolean alive) {
        mVideoActAlive = alive;
    }

    public void setVideoItemBeans(List<VideoItemBean> videoItemBeans) {
        // Stored as given, not copied; changes the caller makes to the list show up in later
        // episode lookups.
        mVideoItemBeans = videoItemBeans;
    }

    public int getCurrentIndex() {
        return mCurrentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        mCurrentIndex = currentIndex;
    }

    public int getPlayId() {
        return mPlayId;
    }

    public void setPlayId(int playId) {
        mPlayId = playId;
    }

    private void updateState(int action, Object obj) {
        // With no casting page registered, the code is dropped.
        if (mUIUpdateListener != null) {
            mUIUpdateListener.onUpdateState(action, obj);
        }
    }

    private final IBrowseListener mBrowseListener = (resultCode, list) -> {
        // Cancelled first, so a timeout never follows a result.
        mHandler.removeCallbacks(mBrowseTimeout);
        mInfos.clear();
        if (list != null) {
            mInfos.addAll(list);
        }
        // A null list or a failed result leaves mInfos empty and reports 2.
        if (resultCode == IBrowseListener.BROWSE_SUCCESS && !mInfos.isEmpty()) {
            updateState(1, null);
        } else {
            updateState(2, null);
        }
    };

    private final IConnectListener mConnectListener = new IConnectListener() {
        @Override
        public void onConnect(LelinkServiceInfo info, int extra) {
            mIsLink = true;
            updateState(11, "已连接到" + info.getName());
            // The TV takes over the episode the page was playing.
            if (mVideoItemBeans != null && mCurrentIndex >= 0 && mCurrentIndex < mVideoItemBeans.size()) {
                playVideo(mVideoItemBeans.get(mCurrentIndex));
                VideoEvent.postShowControlLayout();
            }
            for (IConnectListener listener : mActivityConnectListeners) {
                listener.onConnect(info, extra);
            }
        }

        @Override
        public void onDisconnect(LelinkServiceInfo info, int what, int extra) {
            if (what == IConnectListener.CONNECT_INFO_DISCONNECT) {
                // Stays true while any other TV is still connected.
                mIsLink = !mLelinkPlayer.getConnectInfos().isEmpty();
                updateState(12, "已断开与" + info.getName() + "的连接");
            } else {
                // Any other disconnect reason counts as a connection failure.
                updateState(10, "连接" + info.getName() + "失败");
            }
            for (IConnectListener listener : mActivityConnectListeners) {
                listener.onDisconnect(info, what, extra);
            }
        }
    };

    private final ILelinkPlayerListener mPlayerListener = new ILelinkPlayerListener() {
        @Override
        public void onStart() {
            mIsPause = false;
            // Start and pause both report 21; the page reads isPause() to tell which.
            updateState(21, null);
        }

        @Override
        public void onPause() {
            mIsPause = true;
            updateState(21, null);
        }

        /**
         * The next episode follows on the TV, and the video page is told to follow it; after the
         * last one casting ends.
         */
        @Override
        public void onCompletion() {
            // With 3 episodes, finishing index 1 casts index 2; finishing index 2 gives next 3,
            // not below 3, so code 23 is sent.
            int next = mCurrentIndex + 1;
            if (mVideoItemBeans != null && next < mVideoItemBeans.size()) {
                mCurrentIndex = next;
                playVideo(mVideoItemBeans.get(next));
                VideoEvent.postUpdatePlayActUi(next);
            } else {
                updateState(23, null);
            }
        }

        @Override
        public void onStop() {
            // Cleared so that isPause() doesn't report a pause after stopping.
            mIsPause = false;
        }

        @Override
        public void onSeekComplete(int position) {
            mClarityChangePosition = position;
        }

        @Override
        public void onError(int what, int extra) {
            // Playback errors share code 10 with connection failures; mIsLink is left unchanged.
            updateState(10, "投屏播放失败");
        }
    };
}
