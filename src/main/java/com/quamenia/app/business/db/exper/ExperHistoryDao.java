/*
 * Declares Room data access for experHistoryTable and adds one concrete method, save, which writes
 * a row whether or not its id already exists. The lookups fetch a row by id, fetch the newest row
 * for a packId, count all rows, or list up to 1000 rows newest first by timeStamp.
 */
package com.quamenia.app.business.db.exper;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Transaction;
import android.arch.persistence.room.Update;

import java.util.List;

@Dao
public abstract class ExperHistoryDao{

    /**
     * A conflicting row is skipped rather than replaced, and the call then returns -1, which save
     * relies on.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    public abstract long insert(ExperHistoryDBO data);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(List<ExperHistoryDBO> data);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    public abstract void update(ExperHistoryDBO data);

    @Transaction
    public void save(ExperHistoryDBO experHistory) {
        // Insert-then-update upsert: if the insert is ignored (result -1), the same object
        // overwrites the row whose id matches.
        long result = this.insert(experHistory);
        if(result == -1){
            this.update(experHistory);
        }
    }

    @Query("DELETE FROM experHistoryTable")
    public abstract void deleteAll();

    @Query("SELECT * FROM experHistoryTable")
    public abstract List<ExperHistoryDBO> findAll();

    @Query("SELECT * FROM experHistoryTable WHERE id = :id LIMIT 0,1")
    public abstract ExperHistoryDBO findOne(int id);

    @Query("SELECT * FROM experHistoryTable WHERE packId = :packId ORDER BY timeStamp DESC LIMIT 0,1")
    public abstract ExperHistoryDBO findOneByUnionId(int packId);

    @Query("SELECT COUNT(*) FROM experHistoryTable")
    public abstract int countAll();

    @Query("SELECT * FROM experHistoryTable ORDER BY timeStamp DESC LIMIT 0,1000")
    public abstract List<ExperHistoryDBO> findLatest1000();

}
