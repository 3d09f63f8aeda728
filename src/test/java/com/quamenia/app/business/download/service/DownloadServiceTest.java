package com.quamenia.app.business.download.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.allevia.common.Common;
import com.quamenia.app.business.constant.Values;
import com.quamenia.app.business.download.beans.TaskKey;
import com.quamenia.app.business.download.event.DownloadBizReceiveEvent;
import com.quamenia.app.business.model.video.bean.VideoItemBean;
import com.telvarix.component.basic.foundation.JsonAdapterImpl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import localserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

    private ServiceController<DownloadService> mService;

    @After
    public void tearDown() {
        mService.destroy();
        Values.sEnableGprsDownload = false;
    }

    /** J16: an episode handed to the download service ends as a file the player can find offline. */
    @Test
    public void aVideoEpisodeIsDownloadedForOfflinePlay() throws Exception {
        Common.init(RuntimeEnvironment.getApplication());
        Common.exports.jsonParser = new JsonAdapterImpl();
        Values.sEnableGprsDownload = true;
        DownloadMgr.tasks().clear();
        mService = Robolectric.buildService(DownloadService.class).create();

        VideoItemBean episode = new VideoItemBean();
        episode.setId(2012);
        episode.setPlayId(201);
        episode.setItemTitle("海底的宝藏");
        episode.setvDf("0");
        episode.setPlayAddr(ApiServer.shared().baseUrl() + "media/video/2012_sd.mp4");
        episode.setCurDownloadVdf(0);
        DownloadBizReceiveEvent.postDownloadVideoEvent(episode);

        TaskKey task = SourceDataPool.findTask(episode);
        assertEquals(1, task.getLinkType());
        long end = System.currentTimeMillis() + 10000;
        while (task.getDownloadState() != 5 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals(5, task.getDownloadState());
        assertTrue(task.generateRealFile().length() > 0);
        assertSame(episode, SourceDataPool.findVideoItem(task));
    }
}
