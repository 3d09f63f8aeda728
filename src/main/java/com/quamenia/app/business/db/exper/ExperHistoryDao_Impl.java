/*
 * Implements experHistoryTable access through Room's SQLite support types. Three adapters share
 * one ten-column binding order, id through timeStamp, and differ only in their SQL: an ignoring
 * insert, a replacing insert and an update keyed by id. Each write method opens a transaction,
 * runs one adapter or the shared DELETE, marks success and ends the transaction, so a throw rolls
 * the write back; save wraps insert and update in one outer transaction. Reads bind their
 * arguments into a pooled query, copy cursor columns by name into new ExperHistoryDBO objects, and
 * always release the cursor and query in finally.
 */
package com.quamenia.app.business.db.exper;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class ExperHistoryDao_Impl extends ExperHistoryDao {
  /**
   * Database that every adapter, statement, transaction and query in this class runs against.
   */
  private final RoomDatabase __db;

  /**
   * Backs the single-row insert; on a conflict SQLite skips the row and insertAndReturnId yields
   * -1.
   */
  private final EntityInsertionAdapter __insertionAdapterOfExperHistoryDBO;

  /**
   * Backs the list insert, which overwrites conflicting rows instead of skipping them.
   */
  private final EntityInsertionAdapter __replaceInsertionAdapterOfExperHistoryDBO;

  /**
   * Backs update; it binds all ten columns, then the id once more for the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfExperHistoryDBO;

  /**
   * Compiled DELETE borrowed with acquire and returned with release around each deleteAll call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Builds the three adapters and the DELETE statement once, all tied to the same RoomDatabase, so
   * every method reuses them.
   */
  public ExperHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfExperHistoryDBO = new EntityInsertionAdapter<ExperHistoryDBO>(__db) {
      @Override
      public String createQuery() {
        // Unlike the aiuitable insert, id is bound as given with no nullif, so an id of 0 is
        // stored as 0 rather than as NULL.
        return "INSERT OR IGNORE INTO `ExperHistoryTable`(`id`,`packId`,`imageUrl`,`iconUrl`,`name`,`packName`,`percent`,`duration`,`playTime`,`timeStamp`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExperHistoryDBO value) {
        // Slots 1 to 10 follow the column list above; a string getter that returns null is bound
        // as SQL NULL, while the numeric fields are always bound as integers.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getPackId());
        if (value.getImageUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImageUrl());
        }
        if (value.getIconUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIconUrl());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getPackName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPackName());
        }
        // These four are all bound with bindLong; the reads take percent back with getInt, and
        // duration, playTime and timeStamp with getLong.
        stmt.bindLong(7, value.getPercent());
        stmt.bindLong(8, value.getDuration());
        stmt.bindLong(9, value.getPlayTime());
        stmt.bindLong(10, value.getTimeStamp());
      }
    };
    this.__replaceInsertionAdapterOfExperHistoryDBO = new EntityInsertionAdapter<ExperHistoryDBO>(__db) {
      @Override
      public String createQuery() {
        // Binding is the same as the ignoring insert, and only the conflict clause differs: a row
        // that collides with the new one is deleted and the new one is written.
        return "INSERT OR REPLACE INTO `ExperHistoryTable`(`id`,`packId`,`imageUrl`,`iconUrl`,`name`,`packName`,`percent`,`duration`,`playTime`,`timeStamp`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExperHistoryDBO value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getPackId());
        if (value.getImageUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImageUrl());
        }
        if (value.getIconUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIconUrl());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getPackName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPackName());
        }
        stmt.bindLong(7, value.getPercent());
        stmt.bindLong(8, value.getDuration());
        stmt.bindLong(9, value.getPlayTime());
        stmt.bindLong(10, value.getTimeStamp());
      }
    };
    this.__updateAdapterOfExperHistoryDBO = new EntityDeletionOrUpdateAdapter<ExperHistoryDBO>(__db) {
      @Override
      public String createQuery() {
        // Sets every column, id included, on the row whose id equals the object's id. Because of
        // OR REPLACE, a unique-key clash with another row deletes that other row instead of
        // failing. If no row has that id, nothing changes.
        return "UPDATE OR REPLACE `ExperHistoryTable` SET `id` = ?,`packId` = ?,`imageUrl` = ?,`iconUrl` = ?,`name` = ?,`packName` = ?,`percent` = ?,`duration` = ?,`playTime` = ?,`timeStamp` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExperHistoryDBO value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getPackId());
        if (value.getImageUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImageUrl());
        }
        if (value.getIconUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIconUrl());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getPackName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPackName());
        }
        stmt.bindLong(7, value.getPercent());
        stmt.bindLong(8, value.getDuration());
        stmt.bindLong(9, value.getPlayTime());
        stmt.bindLong(10, value.getTimeStamp());
        // Slot 11 feeds the WHERE clause, so the object's current id both selects the row and is
        // written back into it.
        stmt.bindLong(11, value.getId());
      }
    };
    // Same statement text as the abstract deleteAll query; it has no WHERE clause, so every row is
    // removed.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM experHistoryTable";
        return _query;
      }
    };
  }

  /**
   * Delegates to the IGNORE adapter, so a duplicate id leaves the stored row untouched.
   */
  @Override
  public long insert(final ExperHistoryDBO data) {
    // Runs the single insert in its own transaction; when save calls it, the outer transaction is
    // already open and this one nests inside it.
    __db.beginTransaction();
    try {
      // Returns the new rowid, or -1 when the IGNORE clause skipped the row because its key
      // already exists.
      long _result = __insertionAdapterOfExperHistoryDBO.insertAndReturnId(data);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Delegates to the REPLACE adapter, so this list form overwrites duplicates where the single-row
   * insert skips them.
   */
  @Override
  public void insert(final List<ExperHistoryDBO> data) {
    __db.beginTransaction();
    try {
      // The whole list is inserted under one transaction, so a throw partway through leaves none
      // of it committed.
      __replaceInsertionAdapterOfExperHistoryDBO.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ExperHistoryDBO data) {
    __db.beginTransaction();
    try {
      // handle runs the UPDATE for this one object; the changed-row count it returns is not used
      // here.
      __updateAdapterOfExperHistoryDBO.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void save(final ExperHistoryDBO experHistory) {
    // The outer transaction makes the insert attempt and any follow-up update commit or roll back
    // together; the nested begin/end pairs inside insert and update join it.
    __db.beginTransaction();
    try {
      // Runs the abstract class's insert-or-update logic, whose calls dispatch back to this
      // class's insert and update.
      super.save(experHistory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is taken before the transaction opens and released only after it ends, even on
    // failure, so the shared copy goes back for reuse.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<ExperHistoryDBO> findAll() {
    final String _sql = "SELECT * FROM experHistoryTable";
    // No bind arguments, so the pooled query is sized for 0 parameters; release in the finally
    // block returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Columns are looked up by name once, before the loop; a missing column throws
      // IllegalArgumentException instead of reading a wrong index.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPackId = _cursor.getColumnIndexOrThrow("packId");
      final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("imageUrl");
      final int _cursorIndexOfIconUrl = _cursor.getColumnIndexOrThrow("iconUrl");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfPackName = _cursor.getColumnIndexOrThrow("packName");
      final int _cursorIndexOfPercent = _cursor.getColumnIndexOrThrow("percent");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfPlayTime = _cursor.getColumnIndexOrThrow("playTime");
      final int _cursorIndexOfTimeStamp = _cursor.getColumnIndexOrThrow("timeStamp");
      // Presized to the cursor's row count; without ORDER BY, the list order is whatever SQLite
      // returns.
      final List<ExperHistoryDBO> _result = new ArrayList<ExperHistoryDBO>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ExperHistoryDBO _item;
        _item = new ExperHistoryDBO();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpPackId;
        _tmpPackId = _cursor.getInt(_cursorIndexOfPackId);
        _item.setPackId(_tmpPackId);
        final String _tmpImageUrl;
        // getString returns null for a NULL column, which mirrors the bindNull branches on write.
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        _item.setImageUrl(_tmpImageUrl);
        final String _tmpIconUrl;
        _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        _item.setIconUrl(_tmpIconUrl);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpPackName;
        _tmpPackName = _cursor.getString(_cursorIndexOfPackName);
        _item.setPackName(_tmpPackName);
        final int _tmpPercent;
        _tmpPercent = _cursor.getInt(_cursorIndexOfPercent);
        _item.setPercent(_tmpPercent);
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final long _tmpPlayTime;
        _tmpPlayTime = _cursor.getLong(_cursorIndexOfPlayTime);
        _item.setPlayTime(_tmpPlayTime);
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        _item.setTimeStamp(_tmpTimeStamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ExperHistoryDBO findOne(final int id) {
    final String _sql = "SELECT * FROM experHistoryTable WHERE id = ? LIMIT 0,1";
    // One bind slot holds the id; LIMIT 0,1 skips nothing and keeps at most one row.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPackId = _cursor.getColumnIndexOrThrow("packId");
      final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("imageUrl");
      final int _cursorIndexOfIconUrl = _cursor.getColumnIndexOrThrow("iconUrl");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfPackName = _cursor.getColumnIndexOrThrow("packName");
      final int _cursorIndexOfPercent = _cursor.getColumnIndexOrThrow("percent");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfPlayTime = _cursor.getColumnIndexOrThrow("playTime");
      final int _cursorIndexOfTimeStamp = _cursor.getColumnIndexOrThrow("timeStamp");
      final ExperHistoryDBO _result;
      // moveToFirst is false on an empty result, and that is how a missing id becomes a null
      // return.
      if(_cursor.moveToFirst()) {
        _result = new ExperHistoryDBO();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpPackId;
        _tmpPackId = _cursor.getInt(_cursorIndexOfPackId);
        _result.setPackId(_tmpPackId);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        _result.setImageUrl(_tmpImageUrl);
        final String _tmpIconUrl;
        _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        _result.setIconUrl(_tmpIconUrl);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpPackName;
        _tmpPackName = _cursor.getString(_cursorIndexOfPackName);
        _result.setPackName(_tmpPackName);
        final int _tmpPercent;
        _tmpPercent = _cursor.getInt(_cursorIndexOfPercent);
        _result.setPercent(_tmpPercent);
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        _result.setDuration(_tmpDuration);
        final long _tmpPlayTime;
        _tmpPlayTime = _cursor.getLong(_cursorIndexOfPlayTime);
        _result.setPlayTime(_tmpPlayTime);
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        _result.setTimeStamp(_tmpTimeStamp);
      } else {
        // No row was found, so the method returns null and callers must check before use.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Filters on packId and returns the row with the largest timeStamp among them; for example,
   * timeStamps 100 and 250 for packId 3 give the 250 row, and no matching row gives null.
   */
  @Override
  public ExperHistoryDBO findOneByUnionId(final int packId) {
    final String _sql = "SELECT * FROM experHistoryTable WHERE packId = ? ORDER BY timeStamp DESC LIMIT 0,1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int packId is widened and bound with bindLong.
    _statement.bindLong(_argIndex, packId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPackId = _cursor.getColumnIndexOrThrow("packId");
      final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("imageUrl");
      final int _cursorIndexOfIconUrl = _cursor.getColumnIndexOrThrow("iconUrl");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfPackName = _cursor.getColumnIndexOrThrow("packName");
      final int _cursorIndexOfPercent = _cursor.getColumnIndexOrThrow("percent");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfPlayTime = _cursor.getColumnIndexOrThrow("playTime");
      final int _cursorIndexOfTimeStamp = _cursor.getColumnIndexOrThrow("timeStamp");
      final ExperHistoryDBO _result;
      // Only the first row is read, and the DESC ordering makes it the newest one for the packId.
      if(_cursor.moveToFirst()) {
        _result = new ExperHistoryDBO();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpPackId;
        _tmpPackId = _cursor.getInt(_cursorIndexOfPackId);
        _result.setPackId(_tmpPackId);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        _result.setImageUrl(_tmpImageUrl);
        final String _tmpIconUrl;
        _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        _result.setIconUrl(_tmpIconUrl);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpPackName;
        _tmpPackName = _cursor.getString(_cursorIndexOfPackName);
        _result.setPackName(_tmpPackName);
        final int _tmpPercent;
        _tmpPercent = _cursor.getInt(_cursorIndexOfPercent);
        _result.setPercent(_tmpPercent);
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        _result.setDuration(_tmpDuration);
        final long _tmpPlayTime;
        _tmpPlayTime = _cursor.getLong(_cursorIndexOfPlayTime);
        _result.setPlayTime(_tmpPlayTime);
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        _result.setTimeStamp(_tmpTimeStamp);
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
   * Counts every row using a pooled query with no arguments, and reads the single result column by
   * index rather than by name.
   */
  @Override
  public int countAll() {
    final String _sql = "SELECT COUNT(*) FROM experHistoryTable";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT(*) yields one row even for an empty table, so column 0 reads 0 there; the else
      // branch returning 0 is only a fallback.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ExperHistoryDBO> findLatest1000() {
    // Newest first by timeStamp, capped at 1000 rows; with 1500 stored rows, the 500 oldest are
    // left out.
    final String _sql = "SELECT * FROM experHistoryTable ORDER BY timeStamp DESC LIMIT 0,1000";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPackId = _cursor.getColumnIndexOrThrow("packId");
      final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("imageUrl");
      final int _cursorIndexOfIconUrl = _cursor.getColumnIndexOrThrow("iconUrl");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfPackName = _cursor.getColumnIndexOrThrow("packName");
      final int _cursorIndexOfPercent = _cursor.getColumnIndexOrThrow("percent");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfPlayTime = _cursor.getColumnIndexOrThrow("playTime");
      final int _cursorIndexOfTimeStamp = _cursor.getColumnIndexOrThrow("timeStamp");
      final List<ExperHistoryDBO> _result = new ArrayList<ExperHistoryDBO>(_cursor.getCount());
      // Each row becomes a new object, filled field by field through its setters in column order.
      while(_cursor.moveToNext()) {
        final ExperHistoryDBO _item;
        _item = new ExperHistoryDBO();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpPackId;
        _tmpPackId = _cursor.getInt(_cursorIndexOfPackId);
        _item.setPackId(_tmpPackId);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        _item.setImageUrl(_tmpImageUrl);
        final String _tmpIconUrl;
        _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        _item.setIconUrl(_tmpIconUrl);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpPackName;
        _tmpPackName = _cursor.getString(_cursorIndexOfPackName);
        _item.setPackName(_tmpPackName);
        final int _tmpPercent;
        _tmpPercent = _cursor.getInt(_cursorIndexOfPercent);
        _item.setPercent(_tmpPercent);
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final long _tmpPlayTime;
        _tmpPlayTime = _cursor.getLong(_cursorIndexOfPlayTime);
        _item.setPlayTime(_tmpPlayTime);
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        _item.setTimeStamp(_tmpTimeStamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when a column lookup throws, so neither
      // is left open.
      _cursor.close();
      _statement.release();
    }
  }
}
