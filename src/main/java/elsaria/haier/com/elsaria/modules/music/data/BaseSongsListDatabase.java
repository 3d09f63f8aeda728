/*
 * Room database for two entity tables at schema version 3, kept as one shared instance. Both
 * getInst methods lock the class, build the database once through create, and return that same
 * object afterwards. create registers the 1→2 and 2→3 migrations, which add nullable columns to
 * both tables.
 */
package elsaria.haier.com.elsaria.modules.music.data;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.migration.Migration;
import android.content.Context;
import android.support.annotation.NonNull;

import com.allevia.common.Common;

import elsaria.haier.com.elsaria.common.beans.StoryItemBean;
import elsaria.haier.com.elsaria.modules.music.data.dao.CommSongItemDao;
import elsaria.haier.com.elsaria.modules.music.data.dao.StoryItemDao;
import elsaria.haier.com.elsaria.modules.music.data.dto.CommSongItemBean;

@Database(entities = {CommSongItemBean.class, StoryItemBean.class},
        version = 3, exportSchema = false)
public abstract class BaseSongsListDatabase extends RoomDatabase {

    private static final String DB_NAME = "BaseSongsListDatabase";
    // Set once under the class lock; the first caller's context builds it, and any later context
    // argument is ignored.
    private static volatile BaseSongsListDatabase instance;

    public static synchronized BaseSongsListDatabase getInst(Context context) {
        if (instance == null) {
            instance = create(context);
        }
        return instance;
    }

    // Same as getInst(Context), but the context comes from Common.app().
    public static synchronized BaseSongsListDatabase getInst() {
        if (instance == null) {
            instance = create(Common.app());
        }
        return instance;
    }

    private static BaseSongsListDatabase create(Context context) {
        // allowMainThreadQueries lets DAO calls run on the UI thread.
        // fallbackToDestructiveMigration drops and recreates the tables, losing stored rows, when
        // no migration path covers the stored version. A version-1 file upgrades by running
        // MIGRATION_1_2 and then MIGRATION_2_3.
        return Room.databaseBuilder(context, BaseSongsListDatabase.class, DB_NAME)
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .addMigrations(MIGRATION_1_2)
                .addMigrations(MIGRATION_2_3)
                .build();
    }


    // Static fields are initialised in source order when the class loads, before any getInst call
    // can reach create, so they are set by the time the builder reads them.
    private static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // ADD COLUMN leaves existing rows NULL in the new column. The names and types must
            // match what validateMigration in BaseSongsListDatabase_Impl expects, or opening
            // throws.
            database.execSQL("ALTER TABLE CommSongItemBean ADD COLUMN priceStrategy TEXT");
            database.execSQL("ALTER TABLE CommSongItemBean ADD COLUMN storyName TEXT");
            database.execSQL("ALTER TABLE CommSongItemBean ADD COLUMN audioSize TEXT");
            database.execSQL("ALTER TABLE CommSongItemBean ADD COLUMN storyCover TEXT");
            database.execSQL("ALTER TABLE CommSongItemBean ADD COLUMN storyIntro TEXT");
            database.execSQL("ALTER TABLE CommSongItemBean ADD COLUMN timeStamp INTEGER");
            database.execSQL("ALTER TABLE StoryItemBean ADD COLUMN storyName TEXT");
            database.execSQL("ALTER TABLE StoryItemBean ADD COLUMN audioSize TEXT");
            database.execSQL("ALTER TABLE StoryItemBean ADD COLUMN storyCover TEXT");
            database.execSQL("ALTER TABLE StoryItemBean ADD COLUMN storyIntro TEXT");
            database.execSQL("ALTER TABLE StoryItemBean ADD COLUMN timeStamp INTEGER");
        }
    };

    private static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE CommSongItemBean ADD COLUMN source INTEGER");
            database.execSQL("ALTER TABLE StoryItemBean ADD COLUMN source INTEGER");
        }
    };


    abstract public CommSongItemDao getCommSongItemDao();

    abstract public StoryItemDao getStoryItemDao();

}
