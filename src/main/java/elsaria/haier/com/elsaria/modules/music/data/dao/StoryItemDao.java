/*
 * Room data-access interface for StoryItemBean rows. Rows carry an integer type, so
 * getStoryListInfo and deleteStoryListInfo read or clear one category at a time. The id-based
 * methods handle single rows, and the last two methods act on the whole table.
 */
package elsaria.haier.com.elsaria.modules.music.data.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import java.util.List;

import elsaria.haier.com.elsaria.common.beans.StoryItemBean;

@Dao
public interface StoryItemDao {

    /**
     * Room returns null when no row has this id.
     */
    @Query("select * from StoryItemBean where id = :id")
    StoryItemBean getSongInfoById(int id);


    /**
     * Uses the default ABORT strategy, so a duplicate primary key throws.
     */
    @Insert
    void insertStoryInfo(StoryItemBean pictureBook);

    @Update
    int updateSongInfo(StoryItemBean songInfoItem);

    @Insert
    void insertStoryListInfo(List<StoryItemBean> songListInfoItem);

    @Query("select * from StoryItemBean where type =:type")
    List<StoryItemBean> getStoryListInfo(int type);

    /**
     * Removes every row of this type, not just one.
     */
    @Query("delete from StoryItemBean where type =:type")
    void deleteStoryListInfo(int type);

    @Query("update StoryItemBean set favo =:favo where id = :id")
    void updateCollectFlag(long id, String favo);


    @Query("delete from StoryItemBean where id = :id")
    void deleteStoryStoryItemByID(Integer id);

    /**
     * Empties the table for every type.
     */
    @Query("delete from StoryItemBean")
    void deleteStoryStoryItemAll();

    @Query("select * from StoryItemBean")
    List<StoryItemBean> getAllListInfo();
}
