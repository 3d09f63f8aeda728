/*
 * Keeps video playback records in the SQLite table VideoItemEntity through Room, implementing
 * VideoItemDao over one shared RoomDatabase. The constructor builds one insert adapter, one delete
 * adapter and three reusable SQL statements. Every write method runs inside a begin,
 * mark-successful, end transaction, so an exception skips the success mark and the work is rolled
 * back. Every read method binds its arguments to a pooled RoomSQLiteQuery, copies each cursor row
 * into a new VideoItemEntity by column name, and then closes the cursor and returns the query to
 * its pool in a finally block.
 */
package elsaria.haier.com.elsaria.modules.video.data;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class VideoItemDao_Impl implements VideoItemDao {
  /**
   * Database that every statement, transaction and query in this class runs against; it is passed
   * in by the caller and never replaced.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole VideoItemEntity objects; used by both the single and the list insert methods, so
   * a change to its SQL or binding affects both.
   */
  private final EntityInsertionAdapter __insertionAdapterOfVideoItemEntity;

  /**
   * Deletes entities by matching only their uptime value; no other field of the passed entity is
   * read.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfVideoItemEntity;

  /**
   * Reusable compiled UPDATE for playTime, taken with acquire and handed back with release on each
   * call.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateVideoPlayTime;

  /**
   * Reusable compiled DELETE keyed on playItemId.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteVideoItem;

  /**
   * Reusable compiled DELETE keyed on playId, which can remove several rows at once.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteVideoItemByPlayId;

  /**
   * Builds every statement holder once against the given database; the SQL text is only asked for
   * when a statement is first compiled.
   */
  public VideoItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Positions in bind below must follow the column order in createQuery: 15 columns, 15
    // placeholders, numbered from 1.
    this.__insertionAdapterOfVideoItemEntity = new EntityInsertionAdapter<VideoItemEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT means a constraint conflict throws instead of replacing the existing row, and
        // the caller's transaction then rolls back.
        return "INSERT OR ABORT INTO `VideoItemEntity`(`uptime`,`id`,`playId`,`picBookName`,`channel`,`playItemId`,`playItemName`,`createTime`,`startTime`,`endTime`,`fileItemPath`,`playItemTime`,`playDramas`,`percent`,`playTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills all 15 placeholders from the entity's getters; the four String fields get bindNull
      // when they are null, because the Android SQLite bindString rejects a null value with an
      // IllegalArgumentException.
      @Override
      public void bind(SupportSQLiteStatement stmt, VideoItemEntity value) {
        stmt.bindLong(1, value.getUptime());
        stmt.bindLong(2, value.getId());
        stmt.bindLong(3, value.getPlayId());
        if (value.getPicBookName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPicBookName());
        }
        if (value.getChannel() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getChannel());
        }
        stmt.bindLong(6, value.getPlayItemId());
        if (value.getPlayItemName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPlayItemName());
        }
        stmt.bindLong(8, value.getCreateTime());
        stmt.bindLong(9, value.getStartTime());
        stmt.bindLong(10, value.getEndTime());
        if (value.getFileItemPath() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFileItemPath());
        }
        stmt.bindLong(12, value.getPlayItemTime());
        stmt.bindLong(13, value.getPlayDramas());
        // percent is the only REAL value; all other non-text fields go through bindLong, int
        // getters included.
        stmt.bindDouble(14, value.getPercent());
        stmt.bindLong(15, value.getPlayTime());
      }
    };
    // Room's delete-or-update adapter runs the statement once for each entity handed to it.
    this.__deletionAdapterOfVideoItemEntity = new EntityDeletionOrUpdateAdapter<VideoItemEntity>(__db) {
      @Override
      public String createQuery() {
        // Any row whose uptime equals the entity's uptime is deleted, even if its other columns
        // differ.
        return "DELETE FROM `VideoItemEntity` WHERE `uptime` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoItemEntity value) {
        stmt.bindLong(1, value.getUptime());
      }
    };
    // The two placeholders are filled by position in updateVideoPlayTime: the first is the new
    // playTime, the second is the playItemId to match.
    this.__preparedStmtOfUpdateVideoPlayTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update VideoItemEntity set playTime = ? where playItemId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteVideoItem = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every row with that playItemId, not just one.
        final String _query = "delete from VideoItemEntity where playItemId =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteVideoItemByPlayId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every row sharing the playId; in getVideoAllItemsByOrder each playId collapses
        // to one entry, and this clears the whole group.
        final String _query = "delete from VideoItemEntity where playId =?";
        return _query;
      }
    };
  }

  /**
   * The transaction wraps a single insert so that on a conflict the aborted insert is rolled back
   * and the exception reaches the caller.
   */
  @Override
  public void insertVideoInfo(VideoItemEntity entity) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfVideoItemEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All entities in the list are inserted in one transaction: if the third of five hits a
   * conflict, the exception skips setTransactionSuccessful and the first two are rolled back too.
   */
  @Override
  public void insertVideoListInfo(List<VideoItemEntity> list) {
    __db.beginTransaction();
    try {
      // An empty list runs no statements and commits an empty transaction.
      __insertionAdapterOfVideoItemEntity.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Each list element is deleted by its uptime inside one transaction, so either all of them go or
   * none do; the count of deleted rows is dropped.
   */
  @Override
  public void deleteAllVideo(List<VideoItemEntity> list) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfVideoItemEntity.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Sets playTime on every row whose playItemId equals itemId; a value with no matching rows
   * changes nothing and does not throw.
   */
  @Override
  public void updateVideoPlayTime(int itemId, int playTime) {
    // The statement is acquired before the transaction begins and released in finally, so a later
    // call can reuse the same compiled statement even after an exception.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateVideoPlayTime.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Binding order follows the SQL text: playTime to the first placeholder and itemId to the
      // second; swapping them would match rows on the playTime value instead.
      _stmt.bindLong(_argIndex, playTime);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, itemId);
      // The count of affected rows returned here is dropped, so callers can't tell whether any row
      // matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // release comes after endTransaction so the statement is handed back only when its work is
      // committed or rolled back.
      __preparedStmtOfUpdateVideoPlayTime.release(_stmt);
    }
  }

  /**
   * Removes all rows for one playItemId, in its own transaction, with the same acquire, bind,
   * execute and release sequence as updateVideoPlayTime.
   */
  @Override
  public void deleteVideoItem(int playItemId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteVideoItem.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, playItemId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteVideoItem.release(_stmt);
    }
  }

  /**
   * Removes all rows for one playId; passing an id with no rows commits an empty change.
   */
  @Override
  public void deleteVideoItemByPlayId(int playId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteVideoItemByPlayId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, playId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteVideoItemByPlayId.release(_stmt);
    }
  }

  /**
   * Returns the first row whose playItemId matches, or null when none does; with no ORDER BY,
   * which row comes first is up to SQLite if several match.
   */
  @Override
  public VideoItemEntity getVideoByItemId(int itemId) {
    final String _sql = "select * from VideoItemEntity where playItemId =?";
    // Takes a pooled query object sized for one argument; it must be released in finally so the
    // pool gets it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, itemId);
    // The read runs outside any transaction opened by this class.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Indexes are looked up by name once, before the row loop, so the row mapping does not
      // depend on column order in the table; a missing column throws IllegalArgumentException
      // here.
      final int _cursorIndexOfUptime = _cursor.getColumnIndexOrThrow("uptime");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPlayId = _cursor.getColumnIndexOrThrow("playId");
      final int _cursorIndexOfPicBookName = _cursor.getColumnIndexOrThrow("picBookName");
      final int _cursorIndexOfChannel = _cursor.getColumnIndexOrThrow("channel");
      final int _cursorIndexOfPlayItemId = _cursor.getColumnIndexOrThrow("playItemId");
      final int _cursorIndexOfPlayItemName = _cursor.getColumnIndexOrThrow("playItemName");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
      final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("endTime");
      final int _cursorIndexOfFileItemPath = _cursor.getColumnIndexOrThrow("fileItemPath");
      final int _cursorIndexOfPlayItemTime = _cursor.getColumnIndexOrThrow("playItemTime");
      final int _cursorIndexOfPlayDramas = _cursor.getColumnIndexOrThrow("playDramas");
      final int _cursorIndexOfPercent = _cursor.getColumnIndexOrThrow("percent");
      final int _cursorIndexOfPlayTime = _cursor.getColumnIndexOrThrow("playTime");
      final VideoItemEntity _result;
      // moveToFirst is false on an empty result, and this is the only place the null return comes
      // from.
      if(_cursor.moveToFirst()) {
        _result = new VideoItemEntity();
        // uptime and the three time columns are read as long; the other numeric fields as int, and
        // percent as double.
        _result.setUptime(_cursor.getLong(_cursorIndexOfUptime));
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setPlayId(_cursor.getInt(_cursorIndexOfPlayId));
        _result.setPicBookName(_cursor.getString(_cursorIndexOfPicBookName));
        _result.setChannel(_cursor.getString(_cursorIndexOfChannel));
        _result.setPlayItemId(_cursor.getInt(_cursorIndexOfPlayItemId));
        _result.setPlayItemName(_cursor.getString(_cursorIndexOfPlayItemName));
        _result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _result.setStartTime(_cursor.getLong(_cursorIndexOfStartTime));
        _result.setEndTime(_cursor.getLong(_cursorIndexOfEndTime));
        _result.setFileItemPath(_cursor.getString(_cursorIndexOfFileItemPath));
        _result.setPlayItemTime(_cursor.getInt(_cursorIndexOfPlayItemTime));
        _result.setPlayDramas(_cursor.getInt(_cursorIndexOfPlayDramas));
        _result.setPercent(_cursor.getDouble(_cursorIndexOfPercent));
        _result.setPlayTime(_cursor.getInt(_cursorIndexOfPlayTime));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, on both the normal and the exception
      // path.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Despite its name, this matches on playId, not id, and returns the row with the largest uptime
   * for it, or null when the playId has none.
   */
  @Override
  public VideoItemEntity getVideoById(int playId) {
    // Example: rows for playId 4 with uptime 100, 300 and 200 give the row with uptime 300.
    final String _sql = "select * from VideoItemEntity where playId =? order by uptime desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, playId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUptime = _cursor.getColumnIndexOrThrow("uptime");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPlayId = _cursor.getColumnIndexOrThrow("playId");
      final int _cursorIndexOfPicBookName = _cursor.getColumnIndexOrThrow("picBookName");
      final int _cursorIndexOfChannel = _cursor.getColumnIndexOrThrow("channel");
      final int _cursorIndexOfPlayItemId = _cursor.getColumnIndexOrThrow("playItemId");
      final int _cursorIndexOfPlayItemName = _cursor.getColumnIndexOrThrow("playItemName");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
      final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("endTime");
      final int _cursorIndexOfFileItemPath = _cursor.getColumnIndexOrThrow("fileItemPath");
      final int _cursorIndexOfPlayItemTime = _cursor.getColumnIndexOrThrow("playItemTime");
      final int _cursorIndexOfPlayDramas = _cursor.getColumnIndexOrThrow("playDramas");
      final int _cursorIndexOfPercent = _cursor.getColumnIndexOrThrow("percent");
      final int _cursorIndexOfPlayTime = _cursor.getColumnIndexOrThrow("playTime");
      final VideoItemEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new VideoItemEntity();
        _result.setUptime(_cursor.getLong(_cursorIndexOfUptime));
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setPlayId(_cursor.getInt(_cursorIndexOfPlayId));
        _result.setPicBookName(_cursor.getString(_cursorIndexOfPicBookName));
        _result.setChannel(_cursor.getString(_cursorIndexOfChannel));
        _result.setPlayItemId(_cursor.getInt(_cursorIndexOfPlayItemId));
        _result.setPlayItemName(_cursor.getString(_cursorIndexOfPlayItemName));
        _result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _result.setStartTime(_cursor.getLong(_cursorIndexOfStartTime));
        _result.setEndTime(_cursor.getLong(_cursorIndexOfEndTime));
        _result.setFileItemPath(_cursor.getString(_cursorIndexOfFileItemPath));
        _result.setPlayItemTime(_cursor.getInt(_cursorIndexOfPlayItemTime));
        _result.setPlayDramas(_cursor.getInt(_cursorIndexOfPlayDramas));
        _result.setPercent(_cursor.getDouble(_cursorIndexOfPercent));
        _result.setPlayTime(_cursor.getInt(_cursorIndexOfPlayTime));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Builds the newest-per-playId list, sorted newest group first.
   */
  @Override
  public List<VideoItemEntity> getVideoAllItemsByOrder() {
    // This returns one row per playId, its newest by uptime, and the groups newest first.
    final String _sql = "select * from VideoItemEntity as v where uptime = (select max(uptime) from VideoItemEntity where playId = v.playId) group by playId order by uptime desc";
    // No arguments are bound, so the pooled query is acquired with an argument count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUptime = _cursor.getColumnIndexOrThrow("uptime");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPlayId = _cursor.getColumnIndexOrThrow("playId");
      final int _cursorIndexOfPicBookName = _cursor.getColumnIndexOrThrow("picBookName");
      final int _cursorIndexOfChannel = _cursor.getColumnIndexOrThrow("channel");
      final int _cursorIndexOfPlayItemId = _cursor.getColumnIndexOrThrow("playItemId");
      final int _cursorIndexOfPlayItemName = _cursor.getColumnIndexOrThrow("playItemName");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
      final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("endTime");
      final int _cursorIndexOfFileItemPath = _cursor.getColumnIndexOrThrow("fileItemPath");
      final int _cursorIndexOfPlayItemTime = _cursor.getColumnIndexOrThrow("playItemTime");
      final int _cursorIndexOfPlayDramas = _cursor.getColumnIndexOrThrow("playDramas");
      final int _cursorIndexOfPercent = _cursor.getColumnIndexOrThrow("percent");
      final int _cursorIndexOfPlayTime = _cursor.getColumnIndexOrThrow("playTime");
      // The list is sized from getCount so it does not grow while rows are added; an empty table
      // gives an empty list, not null.
      final List<VideoItemEntity> _result = new ArrayList<VideoItemEntity>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop covers every row and ends at once on
      // an empty cursor.
      while(_cursor.moveToNext()) {
        final VideoItemEntity _item;
        _item = new VideoItemEntity();
        _item.setUptime(_cursor.getLong(_cursorIndexOfUptime));
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setPlayId(_cursor.getInt(_cursorIndexOfPlayId));
        _item.setPicBookName(_cursor.getString(_cursorIndexOfPicBookName));
        _item.setChannel(_cursor.getString(_cursorIndexOfChannel));
        _item.setPlayItemId(_cursor.getInt(_cursorIndexOfPlayItemId));
        _item.setPlayItemName(_cursor.getString(_cursorIndexOfPlayItemName));
        _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _item.setStartTime(_cursor.getLong(_cursorIndexOfStartTime));
        _item.setEndTime(_cursor.getLong(_cursorIndexOfEndTime));
        _item.setFileItemPath(_cursor.getString(_cursorIndexOfFileItemPath));
        _item.setPlayItemTime(_cursor.getInt(_cursorIndexOfPlayItemTime));
        _item.setPlayDramas(_cursor.getInt(_cursorIndexOfPlayDramas));
        _item.setPercent(_cursor.getDouble(_cursorIndexOfPercent));
        _item.setPlayTime(_cursor.getInt(_cursorIndexOfPlayTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row with no ORDER BY, so the order of the list is not fixed.
   */
  @Override
  public List<VideoItemEntity> getVideoAllItems() {
    final String _sql = "select * from VideoItemEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUptime = _cursor.getColumnIndexOrThrow("uptime");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPlayId = _cursor.getColumnIndexOrThrow("playId");
      final int _cursorIndexOfPicBookName = _cursor.getColumnIndexOrThrow("picBookName");
      final int _cursorIndexOfChannel = _cursor.getColumnIndexOrThrow("channel");
      final int _cursorIndexOfPlayItemId = _cursor.getColumnIndexOrThrow("playItemId");
      final int _cursorIndexOfPlayItemName = _cursor.getColumnIndexOrThrow("playItemName");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
      final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("endTime");
      final int _cursorIndexOfFileItemPath = _cursor.getColumnIndexOrThrow("fileItemPath");
      final int _cursorIndexOfPlayItemTime = _cursor.getColumnIndexOrThrow("playItemTime");
      final int _cursorIndexOfPlayDramas = _cursor.getColumnIndexOrThrow("playDramas");
      final int _cursorIndexOfPercent = _cursor.getColumnIndexOrThrow("percent");
      final int _cursorIndexOfPlayTime = _cursor.getColumnIndexOrThrow("playTime");
      final List<VideoItemEntity> _result = new ArrayList<VideoItemEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VideoItemEntity _item;
        _item = new VideoItemEntity();
        _item.setUptime(_cursor.getLong(_cursorIndexOfUptime));
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setPlayId(_cursor.getInt(_cursorIndexOfPlayId));
        _item.setPicBookName(_cursor.getString(_cursorIndexOfPicBookName));
        _item.setChannel(_cursor.getString(_cursorIndexOfChannel));
        _item.setPlayItemId(_cursor.getInt(_cursorIndexOfPlayItemId));
        _item.setPlayItemName(_cursor.getString(_cursorIndexOfPlayItemName));
        _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _item.setStartTime(_cursor.getLong(_cursorIndexOfStartTime));
        _item.setEndTime(_cursor.getLong(_cursorIndexOfEndTime));
        _item.setFileItemPath(_cursor.getString(_cursorIndexOfFileItemPath));
        _item.setPlayItemTime(_cursor.getInt(_cursorIndexOfPlayItemTime));
        _item.setPlayDramas(_cursor.getInt(_cursorIndexOfPlayDramas));
        _item.setPercent(_cursor.getDouble(_cursorIndexOfPercent));
        _item.setPlayTime(_cursor.getInt(_cursorIndexOfPlayTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row, largest uptime first, including several rows per playId, unlike
   * getVideoAllItemsByOrder.
   */
  @Override
  public List<VideoItemEntity> getVideoAllItemsByTimeOrder() {
    final String _sql = "select * from VideoItemEntity order by uptime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUptime = _cursor.getColumnIndexOrThrow("uptime");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPlayId = _cursor.getColumnIndexOrThrow("playId");
      final int _cursorIndexOfPicBookName = _cursor.getColumnIndexOrThrow("picBookName");
      final int _cursorIndexOfChannel = _cursor.getColumnIndexOrThrow("channel");
      final int _cursorIndexOfPlayItemId = _cursor.getColumnIndexOrThrow("playItemId");
      final int _cursorIndexOfPlayItemName = _cursor.getColumnIndexOrThrow("playItemName");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
      final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("endTime");
      final int _cursorIndexOfFileItemPath = _cursor.getColumnIndexOrThrow("fileItemPath");
      final int _cursorIndexOfPlayItemTime = _cursor.getColumnIndexOrThrow("playItemTime");
      final int _cursorIndexOfPlayDramas = _cursor.getColumnIndexOrThrow("playDramas");
      final int _cursorIndexOfPercent = _cursor.getColumnIndexOrThrow("percent");
      final int _cursorIndexOfPlayTime = _cursor.getColumnIndexOrThrow("playTime");
      final List<VideoItemEntity> _result = new ArrayList<VideoItemEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VideoItemEntity _item;
        _item = new VideoItemEntity();
        _item.setUptime(_cursor.getLong(_cursorIndexOfUptime));
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setPlayId(_cursor.getInt(_cursorIndexOfPlayId));
        _item.setPicBookName(_cursor.getString(_cursorIndexOfPicBookName));
        _item.setChannel(_cursor.getString(_cursorIndexOfChannel));
        _item.setPlayItemId(_cursor.getInt(_cursorIndexOfPlayItemId));
        _item.setPlayItemName(_cursor.getString(_cursorIndexOfPlayItemName));
        _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _item.setStartTime(_cursor.getLong(_cursorIndexOfStartTime));
        _item.setEndTime(_cursor.getLong(_cursorIndexOfEndTime));
        _item.setFileItemPath(_cursor.getString(_cursorIndexOfFileItemPath));
        _item.setPlayItemTime(_cursor.getInt(_cursorIndexOfPlayItemTime));
        _item.setPlayDramas(_cursor.getInt(_cursorIndexOfPlayDramas));
        _item.setPercent(_cursor.getDouble(_cursorIndexOfPercent));
        _item.setPlayTime(_cursor.getInt(_cursorIndexOfPlayTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns rows whose uptime is strictly greater than the argument, in no set order.
   */
  @Override
  public List<VideoItemEntity> getVideoAllNewUptimeItems(long uptime) {
    // The comparison is strict: with uptime 1000, a row at 1001 is returned and a row at exactly
    // 1000 is not.
    final String _sql = "select * from VideoItemEntity where uptime >?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uptime);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUptime = _cursor.getColumnIndexOrThrow("uptime");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPlayId = _cursor.getColumnIndexOrThrow("playId");
      final int _cursorIndexOfPicBookName = _cursor.getColumnIndexOrThrow("picBookName");
      final int _cursorIndexOfChannel = _cursor.getColumnIndexOrThrow("channel");
      final int _cursorIndexOfPlayItemId = _cursor.getColumnIndexOrThrow("playItemId");
      final int _cursorIndexOfPlayItemName = _cursor.getColumnIndexOrThrow("playItemName");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
      final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("endTime");
      final int _cursorIndexOfFileItemPath = _cursor.getColumnIndexOrThrow("fileItemPath");
      final int _cursorIndexOfPlayItemTime = _cursor.getColumnIndexOrThrow("playItemTime");
      final int _cursorIndexOfPlayDramas = _cursor.getColumnIndexOrThrow("playDramas");
      final int _cursorIndexOfPercent = _cursor.getColumnIndexOrThrow("percent");
      final int _cursorIndexOfPlayTime = _cursor.getColumnIndexOrThrow("playTime");
      // As in the other list queries, no match yields an empty list rather than null.
      final List<VideoItemEntity> _result = new ArrayList<VideoItemEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VideoItemEntity _item;
        _item = new VideoItemEntity();
        _item.setUptime(_cursor.getLong(_cursorIndexOfUptime));
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setPlayId(_cursor.getInt(_cursorIndexOfPlayId));
        _item.setPicBookName(_cursor.getString(_cursorIndexOfPicBookName));
        _item.setChannel(_cursor.getString(_cursorIndexOfChannel));
        _item.setPlayItemId(_cursor.getInt(_cursorIndexOfPlayItemId));
        _item.setPlayItemName(_cursor.getString(_cursorIndexOfPlayItemName));
        _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _item.setStartTime(_cursor.getLong(_cursorIndexOfStartTime));
        _item.setEndTime(_cursor.getLong(_cursorIndexOfEndTime));
        _item.setFileItemPath(_cursor.getString(_cursorIndexOfFileItemPath));
        _item.setPlayItemTime(_cursor.getInt(_cursorIndexOfPlayItemTime));
        _item.setPlayDramas(_cursor.getInt(_cursorIndexOfPlayDramas));
        _item.setPercent(_cursor.getDouble(_cursorIndexOfPercent));
        _item.setPlayTime(_cursor.getInt(_cursorIndexOfPlayTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
