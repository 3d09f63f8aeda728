/*
 * attachNotification builds the manager, creates a low-importance channel on Android O and later,
 * registers a receiver for the three button actions and observes the audio and playing state. Each
 * change posts one redraw on the handler, which reads both current values and builds the whole
 * notification again. In a Service the notification goes through startForeground; otherwise it is
 * posted with notify. Button taps are broadcasts kept to this app's package; ActionReceiver passes
 * them to the player that HiAudioMgr holds. Cleanup in onDestroy runs only when the context is a
 * LifecycleOwner.
 */
package com.quamenia.app.business.player.manager;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;

import com.google.android.exoplayer2.Player;
import com.quamenia.app.business.R;
import com.quamenia.app.business.player.HiAudioMgr;
import com.quamenia.app.business.player.LiveAudioState;
import com.quamenia.app.business.player.data.AudioSrc;

/**
 * The media notification of the audio player: the current audio's title and intro, with previous,
 * play/pause and next buttons. It follows the player's state; when the player runs in a service
 * the notification keeps that service in the foreground, and its buttons and updates end when
 * that service is destroyed.
 */
public class PlayerNotificationManager implements LifecycleObserver {

    private static final String CHANNEL_ID      = "channel_audio_play";
    /**
     * One fixed id, so each redraw replaces the shown notification instead of adding another.
     */
    private static final int    NOTIFICATION_ID = 0x3001;

    /**
     * These strings are matched both by the receiver's filter and by the switch in ActionReceiver,
     * so a change must be made in both places.
     */
    static final String ACTION_PREV   = "com.quamenia.app.business.player.ACTION_PREV";
    static final String ACTION_TOGGLE = "com.quamenia.app.business.player.ACTION_TOGGLE";
    static final String ACTION_NEXT   = "com.quamenia.app.business.player.ACTION_NEXT";

    private final Context        mContext;
    private final LiveAudioState mState;
    private final Handler        mHandler;
    private final NotificationManager mNotificationManager;

    /**
     * Held as one instance so removeCallbacks can find a redraw that is still pending.
     */
    private final Runnable mUpdateRunnable = this::startOrUpdateNotification;
    private final ActionReceiver     mReceiver         = new ActionReceiver();
    /**
     * The value each observer receives is ignored; the redraw reads the LiveData values itself
     * when it runs.
     */
    private final Observer<AudioSrc> mAudioSrcObserver = audioSrc -> postUpdate();
    private final Observer<Boolean>  mPlayingObserver  = playing -> postUpdate();

    private PlayerNotificationManager(Context context, LiveAudioState state, Handler handler) {
        mContext = context;
        mState = state;
        mHandler = handler;
        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Creates the notification of this player; it is redrawn whenever the audio or the playing
     * state (which the player reports into state) changes, and its buttons drive the player.
     */
    public static PlayerNotificationManager attachNotification(Context context, Player player,
                                                               LiveAudioState state, Handler handler) {
        PlayerNotificationManager manager = new PlayerNotificationManager(context, state, handler);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "播放",
                    NotificationManager.IMPORTANCE_LOW);
            manager.mNotificationManager.createNotificationChannel(channel);
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_PREV);
        filter.addAction(ACTION_TOGGLE);
        filter.addAction(ACTION_NEXT);
        // Broadcasts reach this receiver only from senders holding the permission named after the
        // package.
        context.registerReceiver(manager.mReceiver, filter,
                context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        // observeForever ties these observers to no lifecycle, so they stay until onDestroy
        // removes them.
        state.audioSrc.observeForever(manager.mAudioSrcObserver);
        state.isPlaying.observeForever(manager.mPlayingObserver);
        // The lifecycle calls onDestroy only when it is registered here, that is, only for a
        // context that is a LifecycleOwner.
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(manager);
        }
        return manager;
    }

    /**
     * The service is gone: its receiver and the state observers go with it, so a service attached
     * later holds the only ones.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy() {
        mContext.unregisterReceiver(mReceiver);
        mState.audioSrc.removeObserver(mAudioSrcObserver);
        mState.isPlaying.removeObserver(mPlayingObserver);
        mHandler.removeCallbacks(mUpdateRunnable);
    }

    private void postUpdate() {
        // Dropping the pending redraw before posting merges bursts: a new audio and a playing
        // change in the same turn give one redraw, not two.
        mHandler.removeCallbacks(mUpdateRunnable);
        mHandler.post(mUpdateRunnable);
    }

    public void startOrUpdateNotification() {
        AudioSrc audioSrc = mState.audioSrc.getValue();
        // A playing value that is null or not yet set counts as paused, so the toggle then shows
        // the play label.
        boolean playing = Boolean.TRUE.equals(mState.isPlaying.getValue());
        // A missing audio or missing texts become empty strings, so a notification is still built
        // before any audio is set.
        String title = audioSrc == null || audioSrc.title == null ? "" : audioSrc.title;
        String intro = audioSrc == null || audioSrc.intro == null ? "" : audioSrc.intro;
        Notification notification = new NotificationCompat.Builder(mContext, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(intro)
                .setOnlyAlertOnce(true)
                .setShowWhen(false)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .addAction(0, "上一首", action(ACTION_PREV))
                .addAction(0, playing ? "暂停" : "播放", action(ACTION_TOGGLE))
                .addAction(0, "下一首", action(ACTION_NEXT))
                .build();
        if (mContext instanceof Service) {
            ((Service) mContext).startForeground(NOTIFICATION_ID, notification);
        } else {
            mNotificationManager.notify(NOTIFICATION_ID, notification);
        }
    }

    private PendingIntent action(String action) {
        Intent intent = new Intent(action).setPackage(mContext.getPackageName());
        // UPDATE_CURRENT puts the new intent into an existing PendingIntent of the same code;
        // FLAG_IMMUTABLE exists only from M, so it is added only there.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        // Each action's hashCode is its request code, giving every button its own PendingIntent.
        return PendingIntent.getBroadcast(mContext, action.hashCode(), intent, flags);
    }

    /**
     * The notification's buttons, passed to the player.
     */
    static class ActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The receiver is static and holds no manager, so it looks the player up on every tap
            // and ignores taps while there is none or the intent has no action.
            if (HiAudioMgr.getPlayer() == null || intent.getAction() == null) {
                return;
            }
            switch (intent.getAction()) {
                case ACTION_PREV:
                    HiAudioMgr.getPlayer().prev(false);
                    break;
                case ACTION_TOGGLE:
                    HiAudioMgr.getPlayer().toggle();
                    break;
                case ACTION_NEXT:
                    HiAudioMgr.getPlayer().next(false);
                    break;
                default:
                    break;
            }
        }
    }
}
