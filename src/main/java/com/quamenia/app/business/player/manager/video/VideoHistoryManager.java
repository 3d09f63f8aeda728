/*
 * Records video history in the database while playback runs, using the same scheme as the audio
 * history. Position ticks refresh a record cached by media id, writes are throttled to one per
 * INTERVAL, a source change resets the throttle, and construction trims the table above 1500 rows.
 * Position and duration are read from VideoManger's state, not from the state passed in, and are
 * only stored when positive.
 */
package com.quamenia.app.business.player.manager.video;

import android.util.SparseArray;

import com.quamenia.app.business.db.AppDB;
import com.quamenia.app.business.db.history.VideoHistoryDBO;
import com.quamenia.app.business.db.history.VideoHistoryDao;
import com.quamenia.app.business.player.data.MediaSrc;
import com.quamenia.app.business.video.LiveVideoState;
import com.quamenia.app.business.video.VideoManger;

import java.util.List;

public class VideoHistoryManager {

    public static final String TAG = "VideoHistoryManager";
    public static final int    INTERVAL = 3000; // 3s 保存一次历史

    /**
     * Zero after a source change lets the next save write immediately.
     */
    private long lastSaveTime;

    private SparseArray<VideoHistoryDBO> array = new SparseArray<>();

    public VideoHistoryManager(LiveVideoState state) {

        state.currentPosition.observeForever(aLong -> {
            if (state.isPlaying.getValue()) {
                save(state.mediaSrc.getValue());
            }
        });
        state.mediaSrc.observeForever(audioSrc -> lastSaveTime = 0);
        try {
            VideoHistoryDao dao = AppDB.videoHistoryDao();
            long count = dao.countAll();
            // More than 1500 rows are replaced by the rows findLatest1000 returns; failures are
            // only printed.
            if (count > 1500) {
                List<VideoHistoryDBO> list = dao.findLatest1000();
                dao.deleteAll();
                dao.insert(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void save(MediaSrc src) {
        if (src == null || src.linkBizModel == null) {
            return;
        }
        VideoHistoryDBO historyDBO = array.get(src.mediaId);
        if (historyDBO == null) {
            historyDBO = new VideoHistoryDBO();
        }
        array.put(src.mediaId, historyDBO);
        // The stored key combines mediaId and sourceMode through generateMediaKey.
        historyDBO.setMediaKey(VideoHistoryDBO.generateMediaKey(src.mediaId, src.sourceMode));
        historyDBO.setItemId(src.mediaId);
        historyDBO.setAlbumId(src.albumId);
        historyDBO.setCover(src.cover);
        historyDBO.setTitle(src.title);
        historyDBO.setIntro(src.intro);
        historyDBO.setAlbumName(src.albumTitle);
        historyDBO.setAlbumCover(src.albumCover);
        historyDBO.setSourceMode(src.sourceMode);
        // Without a player, position and duration keep whatever the record already holds.
        if (VideoManger.getPlayer() != null) {
            Long currentPosition = VideoManger.getState().currentPosition.value();
            // Non-positive readings are skipped, so a 0 position at the start of playback leaves
            // an earlier cached value such as 45000 in place.
            if (currentPosition > 0) {
                historyDBO.setCurrentPosition(currentPosition);
            }
            Long duration = VideoManger.getState().duration.getValue();
            if (duration > 0) {
                historyDBO.setDuration(duration);
            }
        }

        historyDBO.setTimeStamp(System.currentTimeMillis());
        long currentTimeMillis = System.currentTimeMillis();
        // Called at 12500 after a write at 10000, nothing is written; at 13001 the record is
        // saved.
        if (currentTimeMillis - lastSaveTime > INTERVAL) {
            AppDB.videoHistoryDao().save(historyDBO);
            lastSaveTime = currentTimeMillis;
        }
    }
}
