/*
 * Room database for the play-history table, built lazily once per process on the application
 * context. The schema is at version 2; the 1 to 2 step adds the scienceTag column and keeps
 * existing rows.
 */
package elsaria.haier.com.elsaria.modules.music.history;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.migration.Migration;
import android.content.Context;
import android.support.annotation.NonNull;

import com.allevia.common.Common;

@Database(entities = {StoryHistoryBean.class}, version = 2, exportSchema = false)
public abstract class BaseHistoryDatabase extends RoomDatabase {

    private static final String DB_NAME = "BaseHistoryDatabase";

    private static volatile BaseHistoryDatabase instance;

    // Synchronized so concurrent first calls build only one instance; every later call returns
    // that same object.
    public static synchronized BaseHistoryDatabase getInst() {
        if (instance == null) {
            instance = create(Common.app());
        }
        return instance;
    }

    // allowMainThreadQueries lets DAO calls run on the UI thread. fallbackToDestructiveMigration
    // drops and recreates the table when no registered migration covers the version change, losing
    // history; the step from 1 to 2 goes through MIGRATION_1_2 instead.
    private static BaseHistoryDatabase create(final Context context) {
        return Room
                .databaseBuilder(context, BaseHistoryDatabase.class, DB_NAME)
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .addMigrations(MIGRATION_1_2)
                .build();
    }

    public abstract StoryHistoryDao getStoryHistoryDao();

    private static final Migration MIGRATION_1_2 = new Migration(1,2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Rows from version 1 get a null scienceTag, which the DAO queries using scienceTag =
            // :scienceTag never match.
            database.execSQL("ALTER TABLE StoryHistoryBean ADD COLUMN scienceTag TEXT" );
        }
    };

}
