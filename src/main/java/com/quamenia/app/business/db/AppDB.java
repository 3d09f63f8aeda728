/*
 * Declares the app's Room database over five entity tables and hands out one lazily built instance
 * for the whole process. getInst builds the database on first use from the context returned by
 * Common.app(). The static DAO accessors all go through getInst, so callers reach a DAO without
 * holding the database themselves.
 */
package com.quamenia.app.business.db;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

import com.quamenia.app.business.db.aiui.AiuiDBO;
import com.quamenia.app.business.db.aiui.AiuiDao;
import com.quamenia.app.business.db.exper.ExperHistoryDBO;
import com.quamenia.app.business.db.exper.ExperHistoryDao;
import com.quamenia.app.business.db.history.AudioHistoryDBO;
import com.quamenia.app.business.db.history.AudioHistoryDao;
import com.quamenia.app.business.db.history.VideoHistoryDBO;
import com.quamenia.app.business.db.history.VideoHistoryDao;
import com.quamenia.app.business.db.playtime.PlayTimeDBO;
import com.quamenia.app.business.db.playtime.PlayTimeDao;
import com.allevia.common.Common;
import com.allevia.common.x.LogX;

/**
 * The entity list must match the tables AppDB_Impl creates and validates. exportSchema = false
 * means no schema file is written for version 1.
 */
@Database(entities = {
        PlayTimeDBO.class,
        AiuiDBO.class,
        AudioHistoryDBO.class,
        ExperHistoryDBO.class,
        VideoHistoryDBO.class
}, version = 1, exportSchema = false)
public abstract class AppDB extends RoomDatabase {
    private static final String DB_NAME = "AppDB";
    // volatile lets the double-checked locking in getInst publish a fully built instance to other
    // threads.
    private static volatile AppDB sInst;

    // The unsynchronized null check skips the lock once the instance exists. The second check
    // inside the lock stops two racing threads from each building a database.
    public static AppDB getInst() {
        if (sInst == null) {
            synchronized (AppDB.class) {
                if (sInst == null)
                    sInst = create(Common.app());
            }
        }
        return sInst;
    }

    // allowMainThreadQueries lets DAO calls run on the UI thread. fallbackToDestructiveMigration
    // drops and recreates the tables, losing their rows, when the stored version differs and no
    // migration is supplied.
    private static AppDB create(Context context) {
        LogX.e("Migration(5, 5) database ");
        return Room.databaseBuilder(context, AppDB.class, DB_NAME)
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build();
    }

    public static ExperHistoryDao experHistoryDao() {
        return getInst().getExperHistoryDao();
    }

    public static PlayTimeDao playTimeDao() {
        return getInst().getPlayTimeDao();
    }

    public static AiuiDao aiuiDao() {
        return getInst().getAiuiDao();
    }

    public static AudioHistoryDao audioHistoryDao() {
        return getInst().getAudioHistoryDao();
    }

    public static VideoHistoryDao videoHistoryDao() {
        return getInst().getVideoHistoryDao();
    }

    public abstract PlayTimeDao getPlayTimeDao();

    public abstract AiuiDao getAiuiDao();

    public abstract AudioHistoryDao getAudioHistoryDao();

    public abstract ExperHistoryDao getExperHistoryDao();

    public abstract VideoHistoryDao getVideoHistoryDao();
}
