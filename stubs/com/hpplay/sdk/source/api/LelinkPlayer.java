/*
 * Keeps the receivers that can be found in one static list, shared by every player and guarded by
 * the class lock, while each player keeps its own connected receivers, listeners and data source.
 * browse copies that list and connect checks it at the time of the call. The posted callbacks read
 * the listener fields only when they run on the main thread, so a listener set after the call but
 * before delivery still hears it, and a stopBrowse before delivery suppresses the search result.
 */
package com.hpplay.sdk.source.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Lelink's casting SDK (search, connect, play on the receiver). There is no network
 * receiver here: a search finds only the receivers a test has added with addReceiver (none
 * otherwise) and reports them once; connect succeeds only for such a receiver; playback commands
 * on a connected receiver are answered as a receiver would (start, pause, seek, stop). Callbacks
 * come on the main thread.
 */
public class LelinkPlayer {

    private static final List<LelinkServiceInfo> sReceivers = new ArrayList<>();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<LelinkServiceInfo> mConnected = new ArrayList<>();
    private IBrowseListener mBrowseListener;
    private IConnectListener mConnectListener;
    private ILelinkPlayerListener mPlayerListener;
    private LelinkPlayerInfo mDataSource;
    private boolean mBrowsing;

    public LelinkPlayer(Context context) {
    }

    /** A receiver on the same network, as a test sets it up. */
    public static synchronized void addReceiver(LelinkServiceInfo info) {
        if (!sReceivers.contains(info)) {
            sReceivers.add(info);
        }
    }

    public static synchronized void clearReceivers() {
        sReceivers.clear();
    }

    public void setOnBrowseListener(IBrowseListener listener) {
        mBrowseListener = listener;
    }

    public void setConnectListener(IConnectListener listener) {
        mConnectListener = listener;
    }

    public void setPlayerListener(ILelinkPlayerListener listener) {
        mPlayerListener = listener;
    }

    public void browse(int type) {
        mBrowsing = true;
        final List<LelinkServiceInfo> found;
        synchronized (LelinkPlayer.class) {
            found = new ArrayList<>(sReceivers);
        }
        mHandler.post(() -> {
            if (mBrowsing && mBrowseListener != null) {
                mBrowseListener.onBrowse(IBrowseListener.BROWSE_SUCCESS, found);
            }
        });
    }

    public void stopBrowse() {
        mBrowsing = false;
    }

    public void connect(LelinkServiceInfo info) {
        final boolean reachable;
        synchronized (LelinkPlayer.class) {
            reachable = sReceivers.contains(info);
        }
        if (reachable && !mConnected.contains(info)) {
            mConnected.add(info);
        }
        mHandler.post(() -> {
            if (mConnectListener == null) {
                return;
            }
            if (reachable) {
                mConnectListener.onConnect(info, 0);
            } else {
                mConnectListener.onDisconnect(info, IConnectListener.CONNECT_ERROR_FAILED, 0);
            }
        });
    }

    public boolean disConnect(LelinkServiceInfo info) {
        if (!mConnected.remove(info)) {
            return false;
        }
        mHandler.post(() -> {
            if (mConnectListener != null) {
                mConnectListener.onDisconnect(info, IConnectListener.CONNECT_INFO_DISCONNECT, 0);
            }
        });
        return true;
    }

    public List<LelinkServiceInfo> getConnectInfos() {
        return new ArrayList<>(mConnected);
    }

    public void setDataSource(LelinkPlayerInfo info) {
        mDataSource = info;
    }

    public void start() {
        if (mConnected.isEmpty() || mDataSource == null || mDataSource.getUrl() == null) {
            notifyPlayer(l -> l.onError(210000, 0));
            return;
        }
        notifyPlayer(ILelinkPlayerListener::onStart);
    }

    public void pause() {
        if (!mConnected.isEmpty()) {
            notifyPlayer(ILelinkPlayerListener::onPause);
        }
    }

    public void resume() {
        if (!mConnected.isEmpty()) {
            notifyPlayer(ILelinkPlayerListener::onStart);
        }
    }

    public void seekTo(int position) {
        if (!mConnected.isEmpty()) {
            notifyPlayer(l -> l.onSeekComplete(position));
        }
    }

    public void stop() {
        if (!mConnected.isEmpty()) {
            notifyPlayer(ILelinkPlayerListener::onStop);
        }
    }

    private interface PlayerCall {
        void call(ILelinkPlayerListener listener);
    }

    private void notifyPlayer(PlayerCall call) {
        mHandler.post(() -> {
            if (mPlayerListener != null) {
                call.call(mPlayerListener);
            }
        });
    }
}
