/*
 * Round-trips audio history, video history and aiui rows through the AppDB DAOs. It checks that
 * saving the same audio updates its row and that the latest entry is picked per category. It also
 * checks the progress text worked out from position and duration, and the shared EMPTY fallback
 * for a missing id. Common.init runs first with the Robolectric application.
 */
package com.quamenia.app.business.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.allevia.common.Common;
import com.quamenia.app.business.db.aiui.AiuiDBO;
import com.quamenia.app.business.db.history.AudioHistoryDBO;
import com.quamenia.app.business.db.history.AudioHistoryDao;
import com.quamenia.app.business.db.history.VideoHistoryDBO;
import com.quamenia.app.business.player.AC;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppDBTest {

    /**
     * Builds an audio entry with album 7 and title "audio N". Position and duration share one
     * unit, and the progress text comes from their ratio.
     */
    private static AudioHistoryDBO audio(int audioId, int categoryId, long position, long duration, long time) {
        AudioHistoryDBO dbo = new AudioHistoryDBO();
        dbo.setAudioId(audioId);
        dbo.setAlbumId(7);
        dbo.setCategoryId(categoryId);
        dbo.setTitle("audio " + audioId);
        dbo.setAlbumName("album");
        dbo.setSourceMode(AC.SOURCE_MODE_ALBUM);
        dbo.setCurrentPosition(position);
        dbo.setDuration(duration);
        dbo.setTimeStamp(time);
        return dbo;
    }

    @Test
    public void historyEntriesRoundTripThroughTheDaos() {
        Common.init(RuntimeEnvironment.getApplication());
        AudioHistoryDao dao = AppDB.audioHistoryDao();

        dao.save(audio(1, 10, 30_000, 100_000, 1000));
        AudioHistoryDBO read = dao.findOne(1);
        assertEquals("audio 1", read.getTitle());
        assertEquals(AC.SOURCE_MODE_ALBUM, read.getSourceMode());
        // 30,000 of 100,000 is 30 percent, which appears in the progress text.
        assertEquals("已播30%", read.getProgressStr());

        // saving the same audio again updates its row
        dao.save(audio(1, 10, 99_000, 100_000, 2000));
        // The second save has the same audioId, so the row count stays 1.
        assertEquals(1, dao.countAll());
        // 99,000 of 100,000 already gives the played-to-the-end text.
        assertEquals("已播完", dao.findOne(1).getProgressStr());

        // newest entry per category
        dao.save(audio(2, 10, 0, 100_000, 3000));
        dao.save(audio(3, 11, 0, 100_000, 500));
        // Category 10 holds audio 1 (time 2000) and audio 2 (time 3000), so audio 2 stands for it.
        // Category 11 holds only audio 3 (time 500). Ordering by time, newest first, gives 2 and
        // then 3.
        List<AudioHistoryDBO> latest = dao.findAllGroupByAlbumOrderByTime();
        assertEquals(2, latest.size());
        assertEquals(2, latest.get(0).getAudioId());
        assertEquals(3, latest.get(1).getAudioId());

        AudioHistoryDBO miss = dao.findOneNonNull(99);
        // An unknown id returns the shared EMPTY object instead of null. It shows no progress and
        // has empty progress text.
        assertSame(AudioHistoryDBO.EMPTY, miss);
        assertFalse(miss.showProgress());
        assertEquals("", miss.getProgressStr());

        VideoHistoryDBO video = new VideoHistoryDBO();
        // The media key is made from the item id and the source mode. The same item under the
        // EXPER mode therefore has another key, and the lookup for it below finds nothing.
        video.setMediaKey(VideoHistoryDBO.generateMediaKey(5, AC.SOURCE_MODE_ANIM));
        video.setItemId(5);
        video.setAlbumId(8);
        video.setSourceMode(AC.SOURCE_MODE_ANIM);
        video.setCurrentPosition(60_000);
        video.setDuration(600_000);
        AppDB.videoHistoryDao().save(video);
        VideoHistoryDBO readVideo = AppDB.videoHistoryDao().findOneByAlbumIdAndSourceMode(8, AC.SOURCE_MODE_ANIM);
        assertEquals(60_000, readVideo.getCurrentPosition());
        // 60,000 of 600,000 is 10 percent, so the entry is usable and not near its end.
        assertTrue(readVideo.canUse());
        assertFalse(readVideo.almostEnd());
        assertNull(AppDB.videoHistoryDao().findOne(VideoHistoryDBO.generateMediaKey(5, AC.SOURCE_MODE_EXPER)));

        AppDB.aiuiDao().insert(new AiuiDBO("/tmp/a.pcm", true));
        AiuiDBO aiui = AppDB.aiuiDao().findAll().get(0);
        assertTrue(aiui.isReply());
        // The id is assigned on insert and read back as positive.
        assertTrue(aiui.getId() > 0);

        // the database outlives the test in this process: leave it empty for the next ones
        dao.deleteAll();
        AppDB.videoHistoryDao().deleteAll();
        AppDB.aiuiDao().deleteAll();
    }
}
