/*
 * Room implementation of the play-time DAO. Each entity operation runs a prepared SQL statement
 * inside its own transaction. save wraps the base class's insert-then-update in an outer
 * transaction so both steps commit or roll back together. findAll maps every cursor row back into
 * a fresh entity through its setters.
 */
package elsaria.haier.com.elsaria.db.playtime;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class PlayTimeDao_Impl extends PlayTimeDao {
  private final RoomDatabase __db;
  /**
   * Builds and binds the INSERT OR IGNORE statement; its returned row id is what save checks for
   * -1.
   */
  private final EntityInsertionAdapter __insertionAdapterOfPlayTimeDBO;
  /**
   * Binds an UPDATE whose WHERE clause matches the row by the object's own four key values.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfPlayTimeDBO;
  /**
   * One DELETE statement reused across calls through acquire and release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
  public PlayTimeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlayTimeDBO = new EntityInsertionAdapter<PlayTimeDBO>(__db) {
      public String createQuery() {
        // The column order here fixes the bind positions 1 to 7 used in bind below. Keep the two
        // in step if a column is added.
        return "INSERT OR IGNORE INTO `PlayTimeTable`(`userId`,`unionId`,`subsetId`,`type`,`createTime`,`totalTime`,`lastTriggerTime`) VALUES (?,?,?,?,?,?,?)";
      }

      public void bind(SupportSQLiteStatement stmt, PlayTimeDBO value) {
        stmt.bindLong(1, value.getUserId());
        // The entity never holds null in unionId or subsetId, because of the defaults and
        // null-rejecting setters. The bindNull branches are therefore not taken for objects built
        // through its setters.
        if (value.getUnionId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUnionId());
        }
        if (value.getSubsetId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSubsetId());
        }
        stmt.bindLong(4, value.getType());
        stmt.bindLong(5, value.getCreateTime());
        stmt.bindLong(6, value.getTotalTime());
        stmt.bindLong(7, value.getLastTriggerTime());
      }
    };
    this.__updateAdapterOfPlayTimeDBO = new EntityDeletionOrUpdateAdapter<PlayTimeDBO>(__db) {
      public String createQuery() {
        // SET rewrites the key columns too, but with the same values the WHERE clause matched, so
        // the key does not change. OR REPLACE applies if the new values collide with another row's
        // key.
        return "UPDATE OR REPLACE `PlayTimeTable` SET `userId` = ?,`unionId` = ?,`subsetId` = ?,`type` = ?,`createTime` = ?,`totalTime` = ?,`lastTriggerTime` = ? WHERE `userId` = ? AND `unionId` = ? AND `subsetId` = ? AND `type` = ?";
      }

      public void bind(SupportSQLiteStatement stmt, PlayTimeDBO value) {
        stmt.bindLong(1, value.getUserId());
        if (value.getUnionId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUnionId());
        }
        if (value.getSubsetId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSubsetId());
        }
        stmt.bindLong(4, value.getType());
        stmt.bindLong(5, value.getCreateTime());
        stmt.bindLong(6, value.getTotalTime());
        stmt.bindLong(7, value.getLastTriggerTime());
        // Positions 8 to 11 bind the WHERE clause from the same object. The updated row is the one
        // whose key equals this object's key, and if no such row exists nothing changes.
        stmt.bindLong(8, value.getUserId());
        if (value.getUnionId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUnionId());
        }
        if (value.getSubsetId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSubsetId());
        }
        stmt.bindLong(11, value.getType());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      public String createQuery() {
        return "DELETE from PlayTimeTable";
      }
    };
  }

  @Override
  public long insert(final PlayTimeDBO dbo) {
    // Called on its own, this is a single-statement transaction. Called from save, it nests inside
    // save's outer transaction.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfPlayTimeDBO.insertAndReturnId(dbo);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final PlayTimeDBO dbo) {
    __db.beginTransaction();
    try {
      __updateAdapterOfPlayTimeDBO.handle(dbo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void save(final PlayTimeDBO dbo) {
    // super.save runs insert and then possibly update inside this transaction. If either throws,
    // setTransactionSuccessful is skipped and endTransaction rolls both back.
    __db.beginTransaction();
    try {
      super.save(dbo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released in finally, so it is returned
    // for reuse even when the delete fails.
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
  public List<PlayTimeDBO> findAll() {
    final String _sql = "SELECT * from PlayTimeTable";
    // The query has no bind arguments, hence a count of 0. The pooled query object is released in
    // the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name before the loop. A missing column throws
      // instead of reading the wrong field.
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfUnionId = _cursor.getColumnIndexOrThrow("unionId");
      final int _cursorIndexOfSubsetId = _cursor.getColumnIndexOrThrow("subsetId");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfTotalTime = _cursor.getColumnIndexOrThrow("totalTime");
      final int _cursorIndexOfLastTriggerTime = _cursor.getColumnIndexOrThrow("lastTriggerTime");
      // The list is pre-sized to the cursor's row count; an empty table yields an empty list, not
      // null.
      final List<PlayTimeDBO> _result = new ArrayList<PlayTimeDBO>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PlayTimeDBO _item;
        _item = new PlayTimeDBO();
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final String _tmpUnionId;
        _tmpUnionId = _cursor.getString(_cursorIndexOfUnionId);
        // A NULL read from the database is dropped by the setter, leaving the entity's "" default.
        _item.setUnionId(_tmpUnionId);
        final String _tmpSubsetId;
        _tmpSubsetId = _cursor.getString(_cursorIndexOfSubsetId);
        _item.setSubsetId(_tmpSubsetId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final long _tmpTotalTime;
        _tmpTotalTime = _cursor.getLong(_cursorIndexOfTotalTime);
        _item.setTotalTime(_tmpTotalTime);
        final long _tmpLastTriggerTime;
        _tmpLastTriggerTime = _cursor.getLong(_cursorIndexOfLastTriggerTime);
        _item.setLastTriggerTime(_tmpLastTriggerTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released in finally, so both are freed even if a
      // column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }
}
