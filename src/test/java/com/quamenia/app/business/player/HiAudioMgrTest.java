/*
 * Exercises the audio player as the app starts it. setUp initialises Common, the Api base URL,
 * BizComponent, AppMgr and UserMgr, makes every clip last two minutes, starts HiAudioMgr and
 * AudioService, and waits for the first list to load without playing. The tests play albums
 * through AudioWorker, then drive the IPlayer and notification actions. They read results from
 * LiveAudioState and the audio history table. waitFor advances the main looper while it polls.
 */
package com.quamenia.app.business.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.allevia.common.Common;
import com.allevia.common.mgrs.ActivityMgr;
import com.quamenia.app.business.BizComponent;
import com.quamenia.app.business.IBizInjector;
import com.quamenia.app.business.common.beans.AppInfo;
import com.quamenia.app.business.db.AppDB;
import com.quamenia.app.business.db.history.AudioHistoryDBO;
import com.quamenia.app.business.manager.AppMgr;
import com.quamenia.app.business.manager.UserMgr;
import com.quamenia.app.business.player.data.AudioSrc;
import com.quamenia.app.business.player.data.TimingMode;
import com.quamenia.app.business.player.source.AudioParam;
import com.quamenia.app.business.util.KvUtil;
import com.telvarix.component.basic.app.AppActivity;
import com.telvarix.component.basic.foundation.JsonAdapterImpl;
import com.telvarix.component.basic.foundation.api.Api;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import localserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class HiAudioMgrTest {

    /**
     * The running service, kept so tests can read its last foreground notification or destroy it.
     */
    private AudioService mService;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // a fresh process has no activities: drop those an earlier test's Application left behind
        ActivityMgr.getInst().recycle();
        Common.init(app);
        Common.exports.jsonParser = new JsonAdapterImpl();
        // Every request the player makes goes to the in-process ApiServer.
        Api.config().baseUrl(ApiServer.shared().baseUrl());
        // what AppInit sets up before the player
        IBizInjector.Opts opts = new IBizInjector.Opts();
        // The stub injector reports no user state, adds no views, handles no routes and drops
        // every event.
        BizComponent.init(app, new IBizInjector() {
            public boolean checkUserState() { return false; }
            public Opts getOpts() { return opts; }
            public View addViewOnViewInit(AppActivity activity) { return null; }
            public void onEvent(String event, JSONObject jsonObject) { }
            public boolean route(Context context, String url) { return false; }
        });
        AppInfo appInfo = new AppInfo();
        appInfo.setChannel(AppMgr.DEF_CHANNEL);
        // The app info is stored before AppMgr.init runs, so it is present when init starts.
        KvUtil.putObj(AppMgr.KEY_APP, appInfo);
        AppMgr.init(app);
        UserMgr.init();
        // every served clip plays for two minutes
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(120_000, 0));
        HiAudioMgr.init(app, new AudioOpts());
        // The service is created only after HiAudioMgr.init, which it depends on.
        mService = Robolectric.buildService(AudioService.class).create().get();
        // on start the player loads the science list without playing it
        waitFor(() -> HiAudioMgr.getAudioRepo().getAudioSheetSize() > 0);
        assertFalse(HiAudioMgr.getAudioState().isPlaying.getValue());
    }

    @Test
    public void albumPlaysMovesOnPausesAndIsKeptInHistory() throws Exception {
        AudioWorker.playUseAlbum(101, -1, -1);
        LiveAudioState state = HiAudioMgr.getAudioState();
        // Album 101 starts at its first story, 1011.
        waitFor(() -> state.audioSrc.getValue().audioId == 1011 && Boolean.TRUE.equals(state.isPlaying.getValue()));
        assertEquals("迷路的小熊", state.audioSrc.getValue().title);
        assertEquals(6, HiAudioMgr.getAudioRepo().getAudioSheetSize());

        HiAudioMgr.getPlayer().next(true);
        waitFor(() -> state.audioSrc.getValue().audioId == 1012 && Boolean.TRUE.equals(state.isPlaying.getValue()));

        // the position is written while it plays, at most every three seconds
        waitFor(() -> {
            // Each poll advances the looper by 100 ms, so about 30 rounds cover the three-second
            // write interval.
            AudioHistoryDBO dbo = AppDB.audioHistoryDao().findOne(1012);
            return dbo != null && dbo.getCurrentPosition() > 0 && dbo.getAlbumId() == 101;
        });

        // the service's notification shows the story and pauses it
        Notification notification = shadowOf(mService).getLastForegroundNotification();
        assertEquals("会说话的大树", notification.extras.getString(Notification.EXTRA_TITLE));
        // The action at index 1 is the play/pause button. Sending its PendingIntent pauses what
        // plays.
        notification.actions[1].actionIntent.send();
        waitFor(() -> Boolean.FALSE.equals(state.isPlaying.getValue()));
    }

    @Test
    public void aServiceStartedAgainTakesTheNotificationTapOnce() throws Exception {
        LiveAudioState state = HiAudioMgr.getAudioState();
        AudioWorker.playUseAlbum(101, -1, -1);
        waitFor(() -> state.audioSrc.getValue().audioId == 1011 && Boolean.TRUE.equals(state.isPlaying.getValue()));

        // the system ends the player's service and starts it again: the queue comes back paused
        mService.onDestroy();
        AudioService again = Robolectric.buildService(AudioService.class).create().get();
        waitFor(() -> Boolean.FALSE.equals(state.isPlaying.getValue()));

        // one tap on the new notification's play button plays
        shadowOf(again).getLastForegroundNotification().actions[1].actionIntent.send();
        waitFor(() -> Boolean.TRUE.equals(state.isPlaying.getValue()));
    }

    @Test
    public void queueWrapsAroundAndSingleModeKeepsTheItemUnlessSkipped() {
        LiveAudioState state = HiAudioMgr.getAudioState();
        IPlayer player = HiAudioMgr.getPlayer();
        AudioWorker.playUseAlbum(102, 1025, -1);
        // 1025 sits at window index 4, the end of album 102's queue. next(false) wraps to 1021 and
        // prev(true) wraps back to 1025.
        waitFor(() -> state.audioSrc.getValue().audioId == 1025 && state.windowIndex.getValue() == 4);
        player.next(false);
        waitFor(() -> state.audioSrc.getValue().audioId == 1021);
        player.prev(true);
        waitFor(() -> state.audioSrc.getValue().audioId == 1025);

        player.setPlayNextMode(AC.PLAY_NEXT_MODE_SINGLE, true);
        // In single mode the computed next index stays at 4, yet next(true) below still moves on
        // to 1021.
        assertEquals(4, HiAudioMgr.getAudioRepo().calcNextWindowIndex(AC.PLAY_NEXT_MODE_SINGLE));
        player.next(true);
        waitFor(() -> state.audioSrc.getValue().audioId == 1021);
    }

    @Test
    public void aLateAnswerToAnOlderRequestLeavesTheNewerOne() {
        LiveAudioState state = HiAudioMgr.getAudioState();
        AudioWorker.playUseAlbum(102, -1, -1);
        // an older request's answer comes while the album is still being fetched
        AudioParam late = new AudioParam();
        late.ready = true;
        // timeStamp 1 makes this parameter older than the album request just made.
        late.timeStamp = 1;
        late.extraAudioSheet = new ArrayList<>(Collections.singletonList(new AudioSrc()));
        // The late answer carries one blank AudioSrc; the album's first story, 1021, must still
        // become current.
        HiAudioMgr.getAudioRepo().playByParam(late);
        waitFor(() -> state.audioSrc.getValue().audioId == 1021);
    }

    @Test
    public void sleepTimerStopsAfterTheSongOrWhenTheTimeIsUp() {
        LiveAudioState state = HiAudioMgr.getAudioState();
        IPlayer player = HiAudioMgr.getPlayer();
        AudioWorker.playUseAlbum(101, 1011, -1);
        waitFor(() -> state.audioSrc.getValue().audioId == 1011 && Boolean.TRUE.equals(state.isPlaying.getValue()));

        // "this one only": the end of the song pauses on it instead of moving on
        player.setTimingMode(TimingMode.SONG_1, true);
        // Idling 121 s of virtual time passes the 120 s clip end, so SONG_1 pauses on 1011 and
        // resets the mode to NONE.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        waitFor(() -> Boolean.FALSE.equals(state.isPlaying.getValue()));
        assertEquals(1011, state.audioSrc.getValue().audioId);
        assertEquals(TimingMode.NONE, state.timingMode.getValue());

        // 15 minutes: once they have passed, the next tick pauses
        player.play();
        waitFor(() -> Boolean.TRUE.equals(state.isPlaying.getValue()));
        player.setTimingMode(TimingMode.TIME_15, true);
        // Moves the mode's record back by param + 1, so more than param has already passed and the
        // next tick pauses without waiting.
        TimingMode.TIME_15.record -= TimingMode.TIME_15.param + 1;
        waitFor(() -> Boolean.FALSE.equals(state.isPlaying.getValue()));
        assertEquals(TimingMode.NONE, state.timingMode.getValue());
    }

    @Test
    public void historyPlaysTheSavedAudioAgain() {
        LiveAudioState state = HiAudioMgr.getAudioState();
        AudioWorker.playUseAlbum(101, 1013, -1);
        // The history row for 1013 has to exist before another album replaces it.
        waitFor(() -> AppDB.audioHistoryDao().findOne(1013) != null);
        AudioWorker.playUseAlbum(102, -1, -1);
        waitFor(() -> state.audioSrc.getValue().audioId == 1021);

        // Replaying the stored row restores both the audio and its album, 101.
        AudioWorker.playUseHistoryAudio(AppDB.audioHistoryDao().findOne(1013));
        waitFor(() -> state.audioSrc.getValue().audioId == 1013 && state.albumId.getValue() == 101);
        assertEquals("河边的新朋友", state.audioSrc.getValue().title);
    }

    /**
     * Polls for up to 10 s of wall time. Each round advances the main looper by 100 ms of virtual
     * time, then sleeps 20 ms so background work can finish.
     */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                // A timeout fails the test as an assertion error.
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt is rethrown unchecked, because BooleanSupplier callers cannot take
                // checked exceptions.
                throw new RuntimeException(e);
            }
        }
    }
}
