/*
 * Room data access for PlayTimeTable. save tags each entity with the current user's id and then
 * inserts it, or updates the existing row with the same key.
 */
package com.quamenia.app.business.db.playtime;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Transaction;
import android.arch.persistence.room.Update;

import com.quamenia.app.business.manager.UserMgr;

import java.util.List;

@Dao
public abstract class PlayTimeDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    public abstract long insert(PlayTimeDBO entity);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    public abstract void update(PlayTimeDBO entity);

    /**
     * The userId is set first because it is part of the primary key. Any userId the caller set is
     * replaced by the one from UserMgr, so the conflict check runs against the current user's row.
     * An insert result of -1 means that row exists, so it is updated instead.
     */
    @Transaction
    public void save(PlayTimeDBO entity) {
        entity.setUserId(UserMgr.getUser().getUserId());
        long id =insert(entity);
        if(id == -1){
            update(entity);
        }
    }

    @Query("SELECT * from PlayTimeTable")
    public abstract List<PlayTimeDBO> findAll();

    @Query("DELETE from PlayTimeTable")
    public abstract void deleteAll();
}
