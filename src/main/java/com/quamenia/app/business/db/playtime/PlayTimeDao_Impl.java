/*
 * Implements PlayTimeDao on a RoomDatabase. The constructor prepares three statement helpers: an
 * ignoring insert, a key-matched update and a delete-all. Each write runs between beginTransaction
 * and endTransaction and is committed only if setTransactionSuccessful is reached. save wraps the
 * inherited insert-then-update logic in an outer transaction, so both steps commit or roll back
 * together. findAll maps each cursor row to a PlayTimeDBO through its setters.
 */
package com.quamenia.app.business.db.playtime;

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

  private final EntityInsertionAdapter __insertionAdapterOfPlayTimeDBO;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfPlayTimeDBO;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * The adapters and the shared statement are built once here and reused by every call on this
   * instance.
   */
  public PlayTimeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlayTimeDBO = new EntityInsertionAdapter<PlayTimeDBO>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE makes a key collision return -1 from insertAndReturnId instead of throwing.
        // PlayTimeDao.save relies on that -1 to switch to update.
        return "INSERT OR IGNORE INTO `PlayTimeTable`(`userId`,`unionId`,`subsetId`,`type`,`createTime`,`totalTime`,`lastTriggerTime`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlayTimeDBO value) {
        // Parameters 1 to 7 follow the column order in the SQL above. The String columns bind SQL
        // NULL when the getter returns null.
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
      }
    };
    this.__updateAdapterOfPlayTimeDBO = new EntityDeletionOrUpdateAdapter<PlayTimeDBO>(__db) {
      @Override
      public String createQuery() {
        // The statement has 11 parameters: 7 for the SET list and 4 for the key columns in WHERE.
        // The key is written back with its own values, so only the non-key columns change in
        // effect.
        return "UPDATE OR REPLACE `PlayTimeTable` SET `userId` = ?,`unionId` = ?,`subsetId` = ?,`type` = ?,`createTime` = ?,`totalTime` = ?,`lastTriggerTime` = ? WHERE `userId` = ? AND `unionId` = ? AND `subsetId` = ? AND `type` = ?";
      }

      @Override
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
        // Parameters 8 to 11 bind the four primary-key columns that select the row to update. If
        // none matches, nothing is changed.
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
    // A single delete statement is shared across calls; acquire and release in deleteAll hand it
    // out and take it back.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE from PlayTimeTable";
        return _query;
      }
    };
  }

  @Override
  public long insert(final PlayTimeDBO entity) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfPlayTimeDBO.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final PlayTimeDBO entity) {
    __db.beginTransaction();
    try {
      __updateAdapterOfPlayTimeDBO.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void save(final PlayTimeDBO entity) {
    // The outer transaction holds both steps of super.save. The inner beginTransaction calls in
    // insert and update join it, so a failure in update also rolls back the insert.
    __db.beginTransaction();
    try {
      super.save(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction opens and released in finally after it
    // ends. It therefore goes back to the shared holder even when the delete throws.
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
    // The 0 is the number of bind arguments, since this query has no parameters.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once before the loop. getColumnIndexOrThrow fails fast if a
      // column is missing, instead of the code reading the wrong column.
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfUnionId = _cursor.getColumnIndexOrThrow("unionId");
      final int _cursorIndexOfSubsetId = _cursor.getColumnIndexOrThrow("subsetId");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfTotalTime = _cursor.getColumnIndexOrThrow("totalTime");
      final int _cursorIndexOfLastTriggerTime = _cursor.getColumnIndexOrThrow("lastTriggerTime");
      // The list is sized from the row count, so adding every row never grows it.
      final List<PlayTimeDBO> _result = new ArrayList<PlayTimeDBO>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PlayTimeDBO _item;
        _item = new PlayTimeDBO();
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final String _tmpUnionId;
        // A NULL column gives null here, which setUnionId ignores, leaving the item's default
        // empty string.
        _tmpUnionId = _cursor.getString(_cursorIndexOfUnionId);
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
      // Closing the cursor and releasing the query in finally frees both even when reading a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }
}
