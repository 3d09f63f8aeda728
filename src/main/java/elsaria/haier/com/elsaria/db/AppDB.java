package elsaria.haier.com.elsaria.db;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;

import com.allevia.common.Common;

import elsaria.haier.com.elsaria.db.playtime.PlayTimeDBO;
import elsaria.haier.com.elsaria.db.playtime.PlayTimeDao;

/**
 * The app's own database: the play-time records of PlayTimeMgr. Opened on first use; DAO calls
 * may run on the main thread, and a version change without a migration starts it empty.
 */
@Database(entities = {PlayTimeDBO.class}, version = 1, exportSchema = false)
public abstract class AppDB extends RoomDatabase {
    private static final String DB_NAME = "HaierAppDB";
    private static volatile AppDB sInst;

    private static AppDB getInst() {
        if (sInst == null) {
            synchronized (AppDB.class) {
                if (sInst == null) {
                    sInst = Room.databaseBuilder(Common.app(), AppDB.class, DB_NAME)
                            .allowMainThreadQueries()
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return sInst;
    }

    public static PlayTimeDao playTimeDao() {
        return getInst().getPlayTimeDao();
    }

    public abstract PlayTimeDao getPlayTimeDao();
}
