/*
 * Declares the Room queries on the VideoItemEntity table that VideoListDbUtils uses for every
 * read, insert, trim and delete of play records. Rows are keyed by uptime, and several rows may
 * share a playId or playItemId.
 */
package elsaria.haier.com.elsaria.modules.video.data;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import java.util.List;

@Dao
public interface VideoItemDao {

    @Insert
    void insertVideoInfo(VideoItemEntity videoItem);

    @Insert
    void insertVideoListInfo(List<VideoItemEntity> videoItemList);


    @Query("select * from VideoItemEntity where playItemId =:playItemId")
    VideoItemEntity getVideoByItemId(int playItemId);

    /**
     * Returns only the most recently updated row for the playId, or null when no row matches.
     */
    @Query("select * from VideoItemEntity where playId =:playId order by uptime desc limit 1")
    VideoItemEntity getVideoById(int playId);

    @Delete
    void deleteAllVideo(List<VideoItemEntity> videoItemList);

    @Query("delete from VideoItemEntity where playItemId =:playItemId")
    void deleteVideoItem(int playItemId);

    @Query("delete from VideoItemEntity where playId =:playId")
    void deleteVideoItemByPlayId(int playId);

    @Query("select * from VideoItemEntity order by uptime desc")
    List<VideoItemEntity> getVideoAllItemsByTimeOrder();

    /**
     * For each playId, keeps only the row whose uptime equals that playId's maximum. With rows
     * (playId 5, uptime 10) and (5, 20), only the uptime-20 row comes back, and the newest playId
     * is listed first.
     */
    @Query("select * from VideoItemEntity as v where uptime = (select max(uptime) from VideoItemEntity where playId = v.playId) group by playId order by uptime desc")
    List<VideoItemEntity> getVideoAllItemsByOrder();


    @Query("select * from VideoItemEntity")
    List<VideoItemEntity> getVideoAllItems();

    @Query("select * from VideoItemEntity where uptime >:lastTime")
    List<VideoItemEntity> getVideoAllNewUptimeItems(long lastTime);

    @Query("update VideoItemEntity set playTime = :playTime where playItemId = :playItemId")
    void updateVideoPlayTime(int playItemId, int playTime);

}
