/*
 * Room access to the play-count table: it inserts one row keyed by time, deletes the given rows,
 * and reads all rows with no ORDER BY, in whatever order SQLite returns them.
 */
package elsaria.haier.com.elsaria.modules.video.data;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import java.util.List;

@Dao
public interface VideoPlayCountDao {

    @Insert
    void insertVideoCount(VideoPlayCountEntity videoCount);

    @Delete
    void deleteAllVideoCount(List<VideoPlayCountEntity> videoCount);


    @Query("select * from VideoPlayCountEntity")
    List<VideoPlayCountEntity> getVideoAllItems();
}
