/*
 * Implements aiuitable access through Room's SQLite support types, with every member sharing the
 * RoomDatabase passed to the constructor. Writes go through one insertion adapter, which maps
 * AiuiDBO getters onto statement slots, or through a reusable DELETE statement. Each write runs in
 * its own transaction, and that transaction commits only if no exception escapes before
 * setTransactionSuccessful. The read builds a pooled query, copies each cursor row into a new
 * AiuiDBO, and frees the cursor and the query in a finally block.
 */
package com.quamenia.app.business.db.aiui;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class AiuiDao_Impl extends AiuiDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfAiuiDBO;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public AiuiDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAiuiDBO = new EntityInsertionAdapter<AiuiDBO>(__db) {
      @Override
      public String createQuery() {
        // The id slot goes through nullif, so an id of 0 reaches the table as NULL, while any
        // other id, say 7, is written as given. An existing row with the same key is replaced. The
        // table name differs from the DELETE and SELECT text only in letter case, which SQLite
        // ignores.
        return "INSERT OR REPLACE INTO `AiuiTable`(`id`,`audioPath`,`reply`,`duration`,`time`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AiuiDBO value) {
        stmt.bindLong(1, value.getId());
        if (value.getAudioPath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAudioPath());
        }
        final int _tmp;
        // The reply flag is stored as an integer, true as 1 and false as 0; findAll turns any
        // nonzero value back into true.
        _tmp = value.isReply() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        stmt.bindLong(4, value.getDuration());
        stmt.bindLong(5, value.getTime());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from aiuitable";
        return _query;
      }
    };
  }

  @Override
  public long insert(final AiuiDBO aiui) {
    __db.beginTransaction();
    try {
      // Returns the row id SQLite reports for this insert; the transaction commits before the
      // value is handed back.
      long _result = __insertionAdapterOfAiuiDBO.insertAndReturnId(aiui);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<AiuiDBO> list) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfAiuiDBO.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The compiled DELETE is borrowed before the transaction and handed back in the finally block
    // after it ends, so later calls can reuse it even when the delete throws.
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
  public List<AiuiDBO> findAll() {
    final String _sql = "SELECT * from aiuitable";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfAudioPath = _cursor.getColumnIndexOrThrow("audioPath");
      final int _cursorIndexOfIsReply = _cursor.getColumnIndexOrThrow("reply");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      // Sized to the cursor's row count; rows come back in whatever order SQLite yields, since the
      // query has no ORDER BY.
      final List<AiuiDBO> _result = new ArrayList<AiuiDBO>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AiuiDBO _item;
        _item = new AiuiDBO();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpAudioPath;
        _tmpAudioPath = _cursor.getString(_cursorIndexOfAudioPath);
        _item.setAudioPath(_tmpAudioPath);
        final boolean _tmpIsReply;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsReply);
        _tmpIsReply = _tmp != 0;
        _item.setReply(_tmpIsReply);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
