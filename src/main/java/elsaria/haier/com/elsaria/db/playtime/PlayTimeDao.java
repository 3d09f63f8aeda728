/*
 * Room DAO for the play-time table. save stamps the current user id and then upserts: a plain
 * insert is tried first, and if a row with the same key already exists, the whole row is
 * overwritten.
 */
package elsaria.haier.com.elsaria.db.playtime;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Transaction;
import android.arch.persistence.room.Update;

import java.util.List;

import elsaria.haier.com.elsaria.common.mgrs.UserMgr;

@Dao
public abstract class PlayTimeDao {

    @Query("SELECT * from PlayTimeTable")
    public abstract List<PlayTimeDBO> findAll();

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    public abstract long insert(PlayTimeDBO dbo);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    public abstract void update(PlayTimeDBO dbo);

    @Query("DELETE from PlayTimeTable")
    public abstract void deleteAll();

    @Transaction
    public void save(PlayTimeDBO dbo) {
        // The user id is overwritten here on every save, so any userId the caller set is replaced
        // by the logged-in user's id.
        dbo.setUserId(UserMgr.getUser().getUserId());
        // With IGNORE, an insert whose key already exists is skipped and returns -1. Only then is
        // the row updated, and the update replaces every column with this object's values, so
        // callers must pass full totals rather than increments.
        if (insert(dbo) == -1) {
            update(dbo);
        }
    }
}
