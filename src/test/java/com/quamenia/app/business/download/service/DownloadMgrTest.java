/*
 * Runs DownloadMgr against the local ApiServer. A download paused from its own third progress
 * event keeps its partial bytes in a temp file, and on resume finishes as the exact served file. A
 * task with an empty URL fails at once. Removing a finished task deletes its file. A 404 task
 * fails while the task after it still completes. Progress arrives as EventBus DownloadPublishEvent
 * posts on the download thread, and waitFor polls for the states that thread sets.
 */
package com.quamenia.app.business.download.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.allevia.common.Common;
import com.quamenia.app.business.constant.Values;
import com.quamenia.app.business.download.beans.TaskKey;
import com.quamenia.app.business.download.event.DownloadPublishEvent;
import com.telvarix.component.basic.foundation.JsonAdapterImpl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import localserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class DownloadMgrTest {

    /**
     * Written on the download thread and read on the test thread, so a copy-on-write list is used.
     */
    private final List<Float> mProgress = new CopyOnWriteArrayList<>();
    /**
     * The task to pause once the third progress event for it arrives. Its identity is compared,
     * not its equality.
     */
    private TaskKey mPauseAt;

    @Before
    public void setUp() {
        Common.init(RuntimeEnvironment.getApplication());
        Common.exports.jsonParser = new JsonAdapterImpl();
        Values.sEnableGprsDownload = true;
        // tasks() is shared by every test in the process, so it is cleared to start each test with
        // no tasks.
        DownloadMgr.tasks().clear();
        // Registering is what lets onPublish receive events. tearDown unregisters it so a later
        // test instance is not called.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        Values.sEnableGprsDownload = false;
    }

    /** Runs on the download thread, between two chunks. */
    @Subscribe
    public void onPublish(DownloadPublishEvent event) {
        // Only progress updates are recorded, and every other message is dropped.
        if (!"UPDATE_PROGRESS".equals(event.msg)) {
            return;
        }
        mProgress.add(event.getTaskInfo().getProgress());
        // The pause runs between two chunks on the download thread, so no fourth chunk is fetched
        // before the loop stops.
        if (event.getTaskInfo() == mPauseAt && mProgress.size() == 3) {
            DownloadMgr.pauseTask(mPauseAt);
        }
    }

    @Test
    public void downloadsWithProgressStopsOnPauseAndResumesWhereItStopped() throws Exception {
        String url = ApiServer.shared().baseUrl() + "media/video/9001_sd.mp4";
        // Fetches the served bytes directly so the finished file can be compared byte for byte.
        byte[] served = read(url);
        TaskKey task = new TaskKey(url);
        task.setLinkId(9001);
        task.setLinkType(1);
        task.setName("ep1");
        mPauseAt = task;

        DownloadMgr.addTask(task);
        // addTask only queues the task. resumeDownloadTasks starts the download.
        DownloadMgr.resumeDownloadTasks();

        // paused after three chunks: the loop leaves, the temp file keeps what came so far
        waitFor(() -> task.getDownloadState() == TaskKey.STATE_PAUSE_MANUAL && task.getCompleteLength() == task.generateTempFile().length());
        long keptBytes = task.generateTempFile().length();
        assertEquals(served.length, task.getContentLength());
        assertTrue(keptBytes > 0 && keptBytes < served.length);
        assertFalse(task.generateRealFile().exists());
        // Exactly three events arrived: nothing more came after the pause.
        assertEquals(3, mProgress.size());
        assertTrue(mProgress.get(0) < mProgress.get(1) && mProgress.get(1) < mProgress.get(2));
        float pausedAt = mProgress.get(2);

        // resumed: the next chunks continue from the kept bytes, the file ends whole in app storage
        DownloadMgr.resumeTask(task);
        // resumeTask alone does not start the download. resumeDownloadTasks has to be called
        // again.
        DownloadMgr.resumeDownloadTasks();
        waitFor(() -> task.getDownloadState() == TaskKey.STATE_COMPLETE);
        // The first event after resuming is above the paused progress, which shows the download
        // went on from the kept bytes and did not start over.
        assertTrue(mProgress.get(3) > pausedAt);
        assertEquals(1f, task.getProgress(), 0f);
        File file = task.generateRealFile();
        assertArrayEquals(served, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void aTaskWithoutUrlFailsAndARemovedTaskLeavesNoFile() throws Exception {
        TaskKey empty = new TaskKey("");
        empty.setLinkType(1);
        DownloadMgr.addTask(empty);
        DownloadMgr.resumeDownloadTasks();
        // No waitFor is used, because a task with an empty URL has already failed by the time
        // resumeDownloadTasks returns.
        assertEquals(TaskKey.STATE_FAILURE, empty.getDownloadState());

        String url = ApiServer.shared().baseUrl() + "media/video/9002_sd.mp4";
        TaskKey task = new TaskKey(url);
        task.setLinkId(9002);
        task.setLinkType(1);
        DownloadMgr.addTask(task);
        DownloadMgr.resumeDownloadTasks();
        waitFor(() -> task.getDownloadState() == TaskKey.STATE_COMPLETE);
        assertTrue(task.generateRealFile().exists());
        DownloadMgr.removeTask(task);
        // removeTask deletes the finished file as well as the list entry.
        assertFalse(task.generateRealFile().exists());
        assertFalse(DownloadMgr.tasks().contains(task));
    }

    @Test
    public void aTaskWhoseFileIsGoneFailsAndTheNextOneStillDownloads() throws Exception {
        // The gone path is answered with 404 by the local server.
        TaskKey gone = new TaskKey(ApiServer.shared().baseUrl() + "media/gone/9003_sd.mp4");
        gone.setLinkId(9003);
        gone.setLinkType(1);
        TaskKey next = new TaskKey(ApiServer.shared().baseUrl() + "media/video/9004_sd.mp4");
        next.setLinkId(9004);
        next.setLinkType(1);
        DownloadMgr.addTask(gone);
        DownloadMgr.addTask(next);
        DownloadMgr.resumeDownloadTasks();

        // the missing file (404) ends as failed instead of being asked for again and again
        waitFor(() -> next.getDownloadState() == TaskKey.STATE_COMPLETE);
        assertEquals(TaskKey.STATE_FAILURE, gone.getDownloadState());
        assertTrue(next.generateRealFile().exists());
    }

    private static byte[] read(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // Reads until read returns -1 and keeps only the n bytes each call filled.
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls every 20 ms for up to 10 seconds, then fails the test with an AssertionError.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }
}
