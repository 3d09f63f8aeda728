/*
 * Stores and reads audio play-history rows in audiohistorytable through Room. save adds a row or
 * overwrites the existing one in a single transaction. Single-row lookups go by audioId or by
 * categoryId. The grouped queries keep only the newest row of each category and list categories
 * from most to least recently played.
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
public abstract class AudioHistoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(List<AudioHistoryDBO> entities);

    /**
     * Room runs this in one transaction. The IGNORE insert returns -1 when a row with the same key
     * already exists, and only then is the row updated in place. Unlike a REPLACE insert, this
     * does not delete the old row and insert it again.
     */
    @Transaction
    public void save(AudioHistoryDBO dbo) {
        long id = insertOrIgnoreIfConflict(dbo);
        if (id == -1) {
            update(dbo);
        }
    }

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    public abstract long insertOrIgnoreIfConflict(AudioHistoryDBO entity);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    public abstract void update(AudioHistoryDBO entity);

    @Query("SELECT * FROM audiohistorytable")
    public abstract List<AudioHistoryDBO> findAll();

    @Query("SELECT COUNT(*) FROM audiohistorytable")
    public abstract int countAll();

    @Query("DELETE FROM audiohistorytable")
    public abstract void deleteAll();

    @Query("DELETE FROM audiohistorytable WHERE categoryId = :categoryId")
    public abstract void deleteByCategoryId(int categoryId);


    /**
     * LIMIT 0,1 means offset 0 and count 1, so this returns the latest row for the category, or
     * null when the category has no rows.
     */
    @Query("SELECT * FROM audiohistorytable WHERE categoryId = :categoryId ORDER BY timeStamp DESC LIMIT 0,1")
    public abstract AudioHistoryDBO findOneUseCategoryId(int categoryId);

    @Query("SELECT * FROM audiohistorytable WHERE audioId = :audioId LIMIT 0,1")
    public abstract AudioHistoryDBO findOne(int audioId);

    /**
     * Returns AudioHistoryDBO.EMPTY instead of null when no row has this audioId, so callers can
     * read fields without a null check.
     */
    public AudioHistoryDBO findOneNonNull(int audioId) {
        AudioHistoryDBO dbo = findOne(audioId);
        if (dbo == null) {
            dbo = AudioHistoryDBO.EMPTY;
        }
        return dbo;
    }

    /**
     * The subquery r2 finds each category's largest timeStamp, and the join keeps only the rows
     * carrying it. Example: category 1 has rows at times 5 and 9 and category 2 has one row at 7,
     * so the result is category 1's row at 9 followed by category 2's row at 7. If two rows tie on
     * the maximum, the outer GROUP BY returns one of them. At most 7 categories are returned.
     */
    @Query("SELECT r1.* FROM audiohistorytable AS r1, (SELECT categoryId,MAX(timeStamp) AS maxTime FROM audiohistorytable GROUP BY categoryId) AS r2 WHERE r1.categoryId = r2.categoryId AND r1.timeStamp = r2.maxTime GROUP BY r1.categoryId ORDER BY r1.timeStamp DESC LIMIT 0,7")
    public abstract List<AudioHistoryDBO> findAllGroupByAlbumOrderByTimeLimit7();

    @Query("SELECT r1.* FROM audiohistorytable AS r1, (SELECT categoryId,MAX(timeStamp) AS maxTime FROM audiohistorytable GROUP BY categoryId) AS r2 WHERE r1.categoryId = r2.categoryId AND r1.timeStamp = r2.maxTime GROUP BY r1.categoryId ORDER BY r1.timeStamp DESC")
    public abstract List<AudioHistoryDBO> findAllGroupByAlbumOrderByTime();

    // 选取最新 1000条记录
    @Query("SELECT * FROM audiohistorytable ORDER BY timeStamp DESC LIMIT 0,1000")
    public abstract List<AudioHistoryDBO> findLatest1000();
}
