/*
 * Provides one shared Room database holding the play-item and play-count tables. It is created
 * lazily on the first request and then returned by both getInst overloads, and DAO access goes
 * through the two abstract getters.
 */
package elsaria.haier.com.elsaria.modules.video.data;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

import com.allevia.common.Common;

@Database(entities = {VideoItemEntity.class, VideoPlayCountEntity.class}, version = 1,exportSchema = false)
public abstract class VideoItemDatabase extends RoomDatabase {

    private static final String DB_NAME = "VideoItemDatabase";

    private static volatile VideoItemDatabase instance;


    // Synchronized so that two threads asking at once cannot build two instances; the context
    // passed in is used only on the first call.
    public static synchronized VideoItemDatabase getInst(Context context) {
        if (instance == null) {
            instance = create(context);
        }
        return instance;
    }

    public static synchronized VideoItemDatabase getInst() {
        if (instance == null) {
            instance = create(Common.app());
        }
        return instance;
    }

    private static VideoItemDatabase create(final Context context) {
        VideoItemDatabase database=null;
        try {
            // Main-thread queries are allowed so the static helpers can run synchronously on any
            // thread. A schema version change that has no migration drops and recreates the
            // tables.
            database=Room.databaseBuilder(context, VideoItemDatabase.class, DB_NAME)
                            .allowMainThreadQueries()
                            .fallbackToDestructiveMigration()
                            .build();
        }catch (Exception e){
        }
        return database;
    }

    public abstract VideoItemDao getVideoItemDao();

    public abstract VideoPlayCountDao getVideoPlayCountDao();
}
