/*
 * Stores and reads video play-history rows in videohistorytable through Room. save combines an
 * ignoring insert with an update so that a row is either added or overwritten. Rows are found by
 * mediaKey or by albumId together with sourceMode. The grouped queries return the newest row per
 * album, with the most recent album first.
 */
package com.quamenia.app.business.db.history;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Transaction;
import android.arch.persistence.room.Update;

import java.util.List;

@Dao
public abstract class VideoHistoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(List<VideoHistoryDBO> entities);

    /**
     * The insert and the fallback update share one transaction. An insert result of -1 means the
     * key already exists, so the existing row is updated in place rather than deleted and
     * re-added.
     */
    @Transaction
    public void save(VideoHistoryDBO dbo) {
        long id = insertOrIgnoreIfConflict(dbo);
        if (id == -1) {
            update(dbo);
        }
    }

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    public abstract long insertOrIgnoreIfConflict(VideoHistoryDBO entity);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    public abstract void update(VideoHistoryDBO entity);

    @Query("SELECT * FROM videohistorytable")
    public abstract List<VideoHistoryDBO> findAll();

    @Query("SELECT COUNT(*) FROM videohistorytable")
    public abstract int countAll();

    @Query("DELETE FROM videohistorytable")
    public abstract void deleteAll();

    /**
     * Both albumId and sourceMode must match. Of the matching rows, only the one with the largest
     * timeStamp is returned, or null when none match.
     */
    @Query("SELECT * FROM videohistorytable WHERE albumId = :albumId AND sourceMode= :sourceMode ORDER BY timeStamp DESC LIMIT 0,1")
    public abstract VideoHistoryDBO findOneByAlbumIdAndSourceMode(int albumId,int sourceMode);

    @Query("SELECT * FROM videohistorytable WHERE mediaKey = :mediaKey LIMIT 0,1")
    public abstract VideoHistoryDBO findOne(String mediaKey);

    /**
     * Falls back to VideoHistoryDBO.EMPTY when findOne returns null for this mediaKey.
     */
    public VideoHistoryDBO findOneNonNull(String mediaKey) {
        VideoHistoryDBO dbo = findOne(mediaKey);
        if (dbo == null) {
            dbo = VideoHistoryDBO.EMPTY;
        }
        return dbo;
    }

    @Query("SELECT * FROM videohistorytable ORDER BY timeStamp DESC LIMIT 0,1000")
    public abstract List<VideoHistoryDBO> findLatest1000();

    //视频影片
    @Query("SELECT r1.* FROM videohistorytable AS r1, (SELECT albumId,MAX(timeStamp) AS maxTime FROM videohistorytable GROUP BY albumId) AS r2 WHERE r1.albumId = r2.albumId AND r1.timeStamp = r2.maxTime GROUP BY r1.albumId ORDER BY r1.timeStamp DESC")
    public abstract List<VideoHistoryDBO> findAllGroupByAlbumOrderByTime();

    /**
     * Runs the same per-album newest-row selection as findAllGroupByAlbumOrderByTime, capped at
     * the 7 most recent albums by offset 0 and count 7.
     */
    @Query("SELECT r1.* FROM videohistorytable AS r1, (SELECT albumId,MAX(timeStamp) AS maxTime FROM videohistorytable GROUP BY albumId) AS r2 WHERE r1.albumId = r2.albumId AND r1.timeStamp = r2.maxTime GROUP BY r1.albumId ORDER BY r1.timeStamp DESC LIMIT 0,7")
    public abstract List<VideoHistoryDBO> findAllGroupByAlbumOrderByTimeLimit7();

    /**
     * Returns every row, newest first, with no per-album grouping and no row limit, unlike
     * findLatest1000.
     */
    @Query("SELECT * FROM videohistorytable ORDER BY timeStamp DESC")
    public abstract List<VideoHistoryDBO> findAllDesc();
}
