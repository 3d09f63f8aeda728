/*
 * Declares Room data access for the aiuitable table: replacing inserts of one or many rows, a
 * single-row insert that returns the new row id, a delete of every row and a full read.
 */
package com.quamenia.app.business.db.aiui;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import java.util.List;

@Dao
public abstract class AiuiDao{

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(List<AiuiDBO> list);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract long insert(AiuiDBO aiui);

    @Query("DELETE from aiuitable")
    public abstract void deleteAll();


    @Query("SELECT * from aiuitable")
    public abstract List<AiuiDBO> findAll();

}
