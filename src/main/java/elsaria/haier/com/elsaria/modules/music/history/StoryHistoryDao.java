/*
 * Room DAO for the history table: inserts, changes to play position and tag, lookups and deletes
 * by episode id (detailIds), story id or tag, and time-ordered listings. Methods declared to
 * return one bean take the first row of the result, so ordering inside the query picks which row
 * comes back.
 */
package elsaria.haier.com.elsaria.modules.music.history;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import java.util.List;

@Dao
public interface StoryHistoryDao {
    @Insert
    void insertStoryHistoryItem(StoryHistoryBean storyHistoryBean);

    @Insert
    void insertStoryHistoryList(List<StoryHistoryBean> historyList);

    /**
     * Also rewrites times, the primary key, so the row moves to a new key; the update fails if
     * that timestamp is already used. Rows with a null scienceTag never match scienceTag =
     * :scienceTag.
     */
    @Query("update StoryHistoryBean set playTimes = :second,times = :times,date = :date where detailIds = :id and scienceTag = :scienceTag")
    void updatetoryHistoryItemPlayTimesById(String id,String scienceTag,String second,Long times,String date);

    @Query("update StoryHistoryBean set scienceTag = :scienceTag where detailIds = :id")
    void updateStoryHistoryBeanScienceTagById(String scienceTag,String id);

    @Query("select * from StoryHistoryBean where times = :timeStamp")
    List<StoryHistoryBean> getStoryHistoryItemByTimes(Long timeStamp);

    @Query("select * from StoryHistoryBean where detailIds = :id")
    List<StoryHistoryBean> getStoryHistoryItemById(String id);

    @Query("select * from StoryHistoryBean where detailIds = :id and scienceTag = :scienceTag")
    StoryHistoryBean getStoryHistoryItemByIdAndTag(String id,String scienceTag);

    @Query("delete from StoryHistoryBean where detailIds = :id")
    void deleteStoryHistoryItemByID(Integer id);

    /**
     * Overload of the delete above that also requires a tag; as with the other tag filters, rows
     * with a null tag are not deleted.
     */
    @Query("delete from StoryHistoryBean where detailIds = :id and scienceTag = :scienceTag")
    void deleteStoryHistoryItemByID(Integer id,String scienceTag);

    @Query("delete from StoryHistoryBean where storyIds = :storyId")
    void deleteStoryHistoryItemByStoryID(Integer storyId);

    @Query("select * from StoryHistoryBean order by times")
    List<StoryHistoryBean> getAllStoryHistoryList();

    @Query("select * from StoryHistoryBean order by times desc")
    List<StoryHistoryBean> getAllStoryHistoryListDesc();

    /**
     * Inclusive: a row whose times equals timeStamp is returned.
     */
    @Query("select * from StoryHistoryBean where times >= :timeStamp")
    List<StoryHistoryBean> getStoryHistoryListThanTimes(Long timeStamp);

    @Delete
    void deleteStoryHistoryList(List<StoryHistoryBean> storyHistoryList);

    /**
     * One row per storyIds group; SQLite fills the other columns from an arbitrary row of each
     * group, so the result is not guaranteed to be the latest play. All science items share
     * storyIds 0 and collapse into one group.
     */
    @Query("select * from StoryHistoryBean group by storyIds order by times desc")
    List<StoryHistoryBean> getAllStoryGroupHistoryList();

    /**
     * With a single-bean return, the descending order makes this the most recent row for that
     * story, or null when none exists.
     */
    @Query("select * from StoryHistoryBean where storyIds = :storyId order by times desc")
    StoryHistoryBean getStoryGroupRecentPlayItem(Integer storyId);

    @Query("select * from StoryHistoryBean where storyIds = :storyId")
    List<StoryHistoryBean> getStoryListByStoryId(Integer storyId);

    /**
     * Likewise returns the latest row for the tag.
     */
    @Query("select * from StoryHistoryBean where scienceTag = :scienceTag order by times desc")
    StoryHistoryBean getStoryGroupRecentPlayByScienceTag(String scienceTag);

    @Query("select * from StoryHistoryBean where scienceTag = :scienceTag group by storyIds order by times desc")
    List<StoryHistoryBean> getAllStoryGroupHistoryListByScienceTag(String scienceTag);

}
