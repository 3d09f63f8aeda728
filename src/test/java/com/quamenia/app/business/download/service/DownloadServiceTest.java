/*
 * Drives the download service end to end under Robolectric, with media served by ApiServer. Each
 * test clears DownloadMgr's shared task list, creates a DownloadService, feeds it episodes or
 * stories, and waits until the tasks report STATE_COMPLETE or show up on a page. One test
 * downloads a video episode and plays the saved file in VideoPlayActivity. One pauses a task
 * through an EventBus subscriber so it stays on the downloading tab. One shows that the batch
 * story page leaves out a story already downloaded. tearDown destroys the service and resets the
 * static state the tests change.
 */
package com.quamenia.app.business.download.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.quamenia.app.business.constant.Values;
import com.quamenia.app.business.download.beans.TaskKey;
import com.quamenia.app.business.download.event.DownloadBizReceiveEvent;
import com.quamenia.app.business.download.event.DownloadPublishEvent;
import com.quamenia.app.business.model.video.bean.VideoBean;
import com.quamenia.app.business.model.video.bean.VideoItemBean;
import com.quamenia.app.business.player.AudioService;
import com.quamenia.app.business.player.AudioWorker;
import com.quamenia.app.business.player.HiAudioMgr;
import com.quamenia.app.business.route.HRouter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;

import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdMgr;
import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.MineTestEnv;
import elsaria.haier.com.elsaria.modules.download.DownloadCompleteSubsetActivity;
import elsaria.haier.com.elsaria.modules.download.DownloadIndexActivity;
import elsaria.haier.com.elsaria.modules.download.DownloadingFragment;
import elsaria.haier.com.elsaria.modules.download.downloadall.StoryDownloadActivity;
import elsaria.haier.com.elsaria.modules.video.VideoPlayActivity;
import elsaria.haier.com.elsaria.modules.video.VideoPlayActivityTest;
import elsaria.haier.com.elsaria.route.AppPhoneRouter;
import localserver.ApiServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

    /**
     * Assigned by every test and destroyed in tearDown. A test that fails before assigning it also
     * fails in tearDown with a NullPointerException.
     */
    private ServiceController<DownloadService> mService;

    @After
    public void tearDown() {
        // Destroying the service first ends its work before the videos are released and the static
        // flag is reset for the next test.
        mService.destroy();
        Jzvd.releaseAllVideos();
        // The flag is static, so it would otherwise carry into later tests in the same JVM.
        Values.sEnableGprsDownload = false;
    }

    /** J16: an episode handed to the download service ends as a file, and the downloads page plays that file. */
    @Test
    public void aVideoEpisodeIsDownloadedAndPlaysOffline() throws Exception {
        MineTestEnv.start();
        // The static download flag is switched on for this test only; tearDown switches it back
        // off.
        Values.sEnableGprsDownload = true;
        // The task list is shared and static, so tasks left by earlier tests would break the
        // lookups and counts below.
        DownloadMgr.tasks().clear();
        mService = Robolectric.buildService(DownloadService.class).create();

        VideoItemBean episode = new VideoItemBean();
        episode.setId(2012);
        episode.setPlayId(201);
        episode.setItemTitle("海底的宝藏");
        episode.setvDf("0");
        // The address is built on ApiServer.shared().baseUrl(), so the file comes from the test
        // server.
        episode.setPlayAddr(ApiServer.shared().baseUrl() + "media/video/2012_sd.mp4");
        episode.setCurDownloadVdf(0);
        episode.setPlayFilesize("13107200");
        episode.setPlayDramas(2);
        VideoBean parent = new VideoBean();
        parent.setId(201);
        // The parent id 201 matches the play id, and 201 is the id the downloads page is opened
        // with below.
        episode.setParentBean(parent);
        // The episode reaches the service only as this posted event; SourceDataPool.findTask then
        // finds the task it created.
        DownloadBizReceiveEvent.postDownloadVideoEvent(episode);

        TaskKey task = SourceDataPool.findTask(episode);
        assertEquals(1, task.getLinkType());
        // Polls for at most 10 s in 20 ms sleeps and does not idle the main looper, so the state
        // has to change off the test thread. On timeout the assertion below fails.
        long end = System.currentTimeMillis() + 10000;
        while (task.getDownloadState() != TaskKey.STATE_COMPLETE && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals(TaskKey.STATE_COMPLETE, task.getDownloadState());
        assertTrue(task.generateRealFile().length() > 0);
        // assertSame checks identity: the pool maps the task back to the very bean that was
        // posted, not to a copy.
        assertSame(episode, SourceDataPool.findVideoItem(task));

        // the downloads page of that video lists the episode; its cover opens the player on the file
        Application app = RuntimeEnvironment.getApplication();
        // The host activity only records the start intent; the subset activity itself is built
        // from that intent on the next line.
        DownloadCompleteSubsetActivity.startActivity(Robolectric.setupActivity(Activity.class), "海底小纵队", "v", 201);
        RecyclerView list = Robolectric.buildActivity(DownloadCompleteSubsetActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get().findViewById(R.id.content_rv);
        MineTestEnv.waitFor("the downloaded episode", () -> list.getChildCount() == 1);
        MineTestEnv.click(list.getChildAt(0).findViewById(R.id.cover_iv));
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity below can
        // still take it.
        MineTestEnv.waitFor("the player page", () -> shadowOf(app).peekNextStartedActivity() != null);
        // Set before the player page is built, so every clip it opens reports 120,000 ms of media
        // and can reach the playing state.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(120_000, 0));
        Intent play = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        Robolectric.buildActivity(VideoPlayActivity.class, play).setup();
        // The player counts as ready only when the page is shown and the current Jzvd is in
        // CURRENT_STATE_PLAYING.
        MineTestEnv.waitFor("the file playing", () -> VideoPlayActivityTest.shown()
                && JzvdMgr.getCurrentJzvd() != null && JzvdMgr.getCurrentJzvd().currentState == Jzvd.CURRENT_STATE_PLAYING);
        // The current URL equals the downloaded file's absolute path, so playback reads the file
        // and not the network address.
        assertEquals(task.generateRealFile().getAbsolutePath(), String.valueOf(JZMediaManager.getCurrentUrl()));
    }

    /** The downloads page open on its 下载中 tab lists an episode queued while it is shown. */
    @Test
    public void theDownloadingTabListsAnEpisodeQueuedWhileItIsOpen() throws Exception {
        MineTestEnv.start();
        Values.sEnableGprsDownload = true;
        DownloadMgr.tasks().clear();
        mService = Robolectric.buildService(DownloadService.class).create();
        Application app = RuntimeEnvironment.getApplication();
        // The downloads page is opened through its route. Its intent is then taken from the
        // application shadow and built into a real activity.
        AppPhoneRouter.startDownloadAct(Robolectric.setupActivity(Activity.class), 3);
        DownloadIndexActivity page = Robolectric.buildActivity(DownloadIndexActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView list = MineTestEnv.fragment(page, DownloadingFragment.class).getView().findViewById(R.id.content_rv);
        // The list starts empty because the task list was cleared above.
        assertEquals(0, list.getAdapter().getItemCount());

        // the episode is paused on its first chunk, so it stays on the tab
        VideoItemBean episode = new VideoItemBean();
        episode.setId(2013);
        episode.setPlayId(201);
        episode.setItemTitle("海底的宝藏 2");
        episode.setvDf("0");
        episode.setPlayAddr(ApiServer.shared().baseUrl() + "media/video/2013_sd.mp4");
        episode.setCurDownloadVdf(0);
        VideoBean parent = new VideoBean();
        parent.setId(201);
        episode.setParentBean(parent);
        // Registered before posting so the first progress event reaches onPublish. The finally
        // block unregisters it, so events from later tests never reach this instance.
        EventBus.getDefault().register(this);
        try {
            DownloadBizReceiveEvent.postDownloadVideoEvent(episode);
            MineTestEnv.waitFor("the episode on the tab", () -> list.getAdapter().getItemCount() == 1);
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void onPublish(DownloadPublishEvent event) {
        if ("UPDATE_PROGRESS".equals(event.msg)) {
            DownloadMgr.pauseTask(event.getTaskInfo());
        }
    }

    /** The batch download page leaves out a story already on the phone: select-all skips it, 开始下载 queues it not again. */
    @Test
    public void theBatchPageLeavesOutAStoryAlreadyDownloaded() {
        MineTestEnv.start();
        DownloadMgr.tasks().clear();
        mService = Robolectric.buildService(DownloadService.class).create();
        Application app = RuntimeEnvironment.getApplication();
        // Storage permissions are granted and a connected Wi-Fi network is set as active before
        // the batch page opens.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI,
                        0, true, NetworkInfo.State.CONNECTED));
        // The album is loaded through the audio player, so its service has to exist. It is
        // destroyed at the end of this test.
        ServiceController<AudioService> player = Robolectric.buildService(AudioService.class).create();
        Activity host = Robolectric.setupActivity(Activity.class);
        AudioWorker.playUseAlbum(101, -1, -1);
        // The page lists the player's current sheet, so the six stories of album 101 have to be
        // loaded before it opens.
        MineTestEnv.waitFor("the album's six stories", () -> HiAudioMgr.getAudioRepo().getAudioSheetSnapshot().size() == 6);

        // the first story alone is downloaded
        StoryDownloadActivity page = batchPage(host);
        // After the select-all button and a tap on the first row, starting queues one task, as the
        // size assertion checks.
        MineTestEnv.click(page.findViewById(R.id.downstory_all_btn));
        RecyclerView list = page.findViewById(R.id.recycle_view);
        MineTestEnv.waitFor("the stories listed", () -> list.getAdapter().getItemCount() == 6 && list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        MineTestEnv.click(page.findViewById(R.id.downstory_start_btn));
        assertEquals(1, DownloadMgr.tasks().size());
        TaskKey first = DownloadMgr.tasks().get(0);
        // Waiting for completion matters: the page opened next must see this story as already on
        // the phone.
        MineTestEnv.waitFor("the first story on the phone", () -> first.getDownloadState() == TaskKey.STATE_COMPLETE);

        // the page again: five stories; all chosen, then none, then all again; all queued
        StoryDownloadActivity again = batchPage(host);
        RecyclerView rest = again.findViewById(R.id.recycle_view);
        // Five rows, not six, because the finished story is left out.
        MineTestEnv.waitFor("the other stories listed", () -> rest.getAdapter().getItemCount() == 5);
        // The two clicks toggle the selection twice. The label check then confirms it ends with
        // all five stories chosen.
        MineTestEnv.click(again.findViewById(R.id.downstory_all_btn));
        MineTestEnv.click(again.findViewById(R.id.downstory_all_btn));
        TextView count = again.findViewById(R.id.downstory_system_free_space);
        assertTrue(count.getText().toString(), count.getText().toString().startsWith("共选了 5 个故事"));
        MineTestEnv.click(again.findViewById(R.id.downstory_start_btn));
        // Six is the one earlier task plus five new ones, so the downloaded story was not queued a
        // second time.
        assertEquals(6, DownloadMgr.tasks().size());
        MineTestEnv.waitFor("the queued stories on the phone", () -> DownloadMgr.tasks4Read().stream().allMatch(t -> t.getDownloadState() == TaskKey.STATE_COMPLETE));
        // The player is static and shared, so it is paused and released before its service is
        // destroyed, leaving nothing playing for later tests.
        HiAudioMgr.getPlayer().pause();
        HiAudioMgr.getPlayer().release();
        player.destroy();
    }

    /** The batch download page, opened by its route as the play page's song list does. */
    private static StoryDownloadActivity batchPage(Activity host) {
        // Opens the page through HRouter with the given host, the same route the play page's song
        // list uses.
        HRouter.startDownloadStoryActivity(host);
        // A one-element array lets the lambda store the intent it finds, since captured locals
        // must be effectively final.
        Intent[] next = new Intent[1];
        // The assignment inside the condition both polls and keeps the intent, so it is read only
        // once and not lost.
        MineTestEnv.waitFor("the batch page", () -> (next[0] = shadowOf(host).getNextStartedActivity()) != null);
        return Robolectric.buildActivity(StoryDownloadActivity.class, next[0]).setup().get();
    }
}
