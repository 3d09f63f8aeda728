/*
 * Records listening history for audio in the database. While audio is playing, each change of the
 * current position refreshes a cached history record for the current source. That record is
 * written at most once per INTERVAL window. Switching source resets the window, so the first
 * position update of a new source is written at once. Construction also trims the history table
 * once it holds more than 1500 rows.
 */
package com.quamenia.app.business.player.manager;

import android.util.SparseArray;

import com.quamenia.app.business.db.AppDB;
import com.quamenia.app.business.db.history.AudioHistoryDBO;
import com.quamenia.app.business.db.history.AudioHistoryDao;
import com.quamenia.app.business.model.story.bean.StoryItemBean;
import com.quamenia.app.business.player.HiAudioMgr;
import com.quamenia.app.business.player.LiveAudioState;
import com.quamenia.app.business.player.data.AudioSrc;

import java.util.List;

/**
 * 音频历史保存
 */
public class AudioHistoryManager {

    public static final String TAG = "AudioHistoryManager";
    /**
     * Throttle window in milliseconds: save only writes when more than this has passed since
     * lastSaveTime.
     */
    public static final int    INTERVAL = 3000; // 3s 保存一次历史

    // 用于缓存已经保存的数据，可以实现增量保存
    private SparseArray<AudioHistoryDBO> array = new SparseArray<>();
    /**
     * Zero means nothing has been written for the current source, so the next save always passes
     * the elapsed-time check.
     */
    private long lastSaveTime;
    public AudioHistoryManager() {
        // 保存历史，播放中音频当前位置变化时保存
        LiveAudioState state = HiAudioMgr.getAudioState();
        state.currentPosition.observeForever(aLong -> {
            // Position ticks while not playing are not recorded.
            if (state.isPlaying.getValue()) {
                save(state.audioSrc.getValue());
            }
        });
        state.audioSrc.observeForever(audioSrc -> lastSaveTime = 0);
        try {
            AudioHistoryDao dao = AppDB.audioHistoryDao();
            long  count = dao.countAll();
            // With more than 1500 rows, the table is emptied and refilled with the rows from
            // findLatest1000, so 1600 rows become the 1000 it returns; any failure here is only
            // printed and construction goes on.
            if(count > 1500) {
                List<AudioHistoryDBO> list = dao.findLatest1000();
                dao.deleteAll();
                dao.insert(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void save(AudioSrc src) {
        if (src == null || src.linkBizModel == null) {
            return;
        }
        // 通过缓存进行，保速
        AudioHistoryDBO dbo = array.get(src.audioId);
        if (dbo == null) {
            dbo = new AudioHistoryDBO();
        }
        array.put(src.audioId, dbo);
        dbo.setAudioId(src.audioId);
        dbo.setAlbumId(src.albumId);
        dbo.setCategoryId(src.categoryId);
        dbo.setAudioUrl(src.audioUrl);
        dbo.setTitle(src.title);
        dbo.setCover(src.cover);
        dbo.setIntro(src.intro);
        dbo.setSourceMode(src.sourceMode);
        // Position and duration are read from the shared audio state at call time, not from src.
        dbo.setCurrentPosition(HiAudioMgr.getAudioState().currentPosition.getValue());
        dbo.setDuration(HiAudioMgr.getAudioState().duration.getValue());
        StoryItemBean bizModel = src.linkBizModel;
        if (bizModel != null) {
            dbo.setAlbumCover(bizModel.getStoryCover());
            dbo.setAlbumName(bizModel.getStoryName());
        }

        // The timestamp and fields are refreshed on every call, even when the write is skipped, so
        // the cached record always holds the latest values.
        dbo.setTimeStamp(System.currentTimeMillis());
        long currentTimeMillis = System.currentTimeMillis();
        // With lastSaveTime 10000, a call at 12500 skips the write and one at 13001 writes and
        // moves lastSaveTime to 13001.
        if (currentTimeMillis - lastSaveTime > INTERVAL) {
            AppDB.audioHistoryDao().save(dbo);
            lastSaveTime = currentTimeMillis;
        }


    }

}
