/*
 * Room data-access interface for the CommSongItemBean table, whose implementation Room generates.
 * It reads song rows by id, by story or by the isPlaying flag, and inserts or deletes whole
 * entities. Most writes are single-column UPDATE statements matched on id, so callers can change a
 * flag, path, progress or count without loading the row first. setPlayingSongInfo changes only the
 * row it names, so keeping a single playing row is up to the caller.
 */
package elsaria.haier.com.elsaria.modules.music.data.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import java.util.List;

import elsaria.haier.com.elsaria.modules.music.data.dto.CommSongItemBean;

@Dao
public interface CommSongItemDao {

    /**
     * Matches the id column, not the primary key cursorIndex; Room returns null when no row
     * matches.
     */
    @Query("select * from CommSongItemBean where id = :id")
    CommSongItemBean getSongInfoById(long id);


    @Insert
    void insertSongInfo(CommSongItemBean pictureBook);

    /**
     * Rows are matched on the primary key cursorIndex; the returned count is 0 when no such row
     * exists.
     */
    @Update
    int updateSongInfo(CommSongItemBean songInfoItem);

    /**
     * The list is inserted under ABORT as well, so one duplicate cursorIndex fails the call.
     */
    @Insert
    void insertSongsListInfo(List<CommSongItemBean> songInfoItem);

    @Query("select * from CommSongItemBean")
    List<CommSongItemBean> getSongsListInfo();

    @Query("select * from CommSongItemBean where storyId = :stordId")
    List<CommSongItemBean> getSongsListInfoByStoryId(Integer  stordId);

    /**
     * Returns every matching row, while getSongInfo with the same query gives back a single row.
     */
    @Query("select * from CommSongItemBean where isPlaying = :playing")
    List<CommSongItemBean> getPalyingSongTrue(boolean playing);

    /**
     * Each entity is deleted by its cursorIndex; its other fields play no part in the match.
     */
    @Delete
    void deleteSongsListInfo(List<CommSongItemBean> commSongItemBeanList);

    @Query("select * from CommSongItemBean where isPlaying = :playing")
    CommSongItemBean getSongInfo(boolean playing);

    @Query("update CommSongItemBean set isPlaying =:playing where id = :id")
    void setPlayingSongInfo(long id,boolean playing);

    /**
     * Matches on cursorIndex, the primary key, so at most one row changes; setPlayingSongInfo
     * matches on id instead.
     */
    @Query("update CommSongItemBean set isPlaying =:playing where cursorIndex =:cursorIndex")
    void setPlayingSongInfoTop(long cursorIndex,boolean playing);

    @Query("update CommSongItemBean set favo =:favo where id = :id")
    void updateCollectFlag(long id, String favo);

    @Query("update CommSongItemBean set path = :path where id = :id")
    int updateSongPath(long id,String path);

    /**
     * GROUP BY gives each storyId once; rows whose scienceTag is NULL drop out, because != against
     * NULL is never true in SQL.
     */
    @Query("select storyId from CommSongItemBean where scienceTag != :type group by storyId ")
    List<Integer> getAllStoryId(String type);

    /**
     * Every song row of the story gets the same priceStrategy.
     */
    @Query("update CommSongItemBean set priceStrategy = :type where storyId = :stordId")
    void updateSongPriceStrategy(String type,Integer stordId);

    @Query("select storyId from CommSongItemBean where priceStrategy =:type group by storyId")
    List<Integer> getAllPurchaseStoryId(Integer type);

    @Query("update CommSongItemBean set commentCount =:commentCount where id = :id")
    void updateCommentCount(long id, int commentCount);

    /**
     * Progress comes first and the id second, which is the reverse of the other update methods.
     */
    @Query("update CommSongItemBean set playTime = :progress where id = :id")
    void setPlayingSongHistoryProgress(long progress , long id);

    /**
     * Same argument order as setPlayingSongHistoryProgress: the value first, then the id.
     */
    @Query("update CommSongItemBean set duration = :totalTime where id = :id")
    void setPlayingSongTotalTime(long totalTime, long id);
}
