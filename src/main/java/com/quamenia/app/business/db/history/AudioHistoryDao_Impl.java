/*
 * Stores and reads audio playback history rows in the SQLite table AudioHistoryTable through
 * Room's RoomDatabase. The constructor builds three entity adapters that bind an AudioHistoryDBO's
 * thirteen fields to positional parameters in one fixed column order, plus two reusable delete
 * statements. Each write method wraps its work in a beginTransaction, setTransactionSuccessful,
 * endTransaction sequence, so an exception leaves the table unchanged. Each read method acquires a
 * RoomSQLiteQuery, runs it, finds column indexes by name, copies every row into a new
 * AudioHistoryDBO, and closes the cursor and releases the query in a finally block. save hands its
 * work to the superclass inside one outer transaction.
 */
package com.quamenia.app.business.db.history;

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
public class AudioHistoryDao_Impl extends AudioHistoryDao {
  /**
   * Database handle shared by every method, both for opening transactions and for running queries.
   */
  private final RoomDatabase __db;

  /**
   * Adapter used for single inserts. Its INSERT OR IGNORE leaves an existing row untouched when
   * the new row conflicts with it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfAudioHistoryDBO;

  /**
   * Adapter used for list inserts. Its INSERT OR REPLACE removes a conflicting row and writes the
   * new one in its place.
   */
  private final EntityInsertionAdapter __batchInsertionAdapterOfAudioHistoryDBO;

  /**
   * Adapter for updates. The row to change is matched on audioId.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfAudioHistoryDBO;

  /**
   * Reusable statement that clears the table. Each caller must acquire it and then release it
   * after use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Reusable statement that deletes one category's rows. Its single parameter is rebound on every
   * call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByCategoryId;

  public AudioHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The bind order of parameters 1 to 13 must match the column list in createQuery one for one.
    // Adding or moving a column means changing the query and the bind method together.
    this.__insertionAdapterOfAudioHistoryDBO = new EntityInsertionAdapter<AudioHistoryDBO>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `AudioHistoryTable`(`audioId`,`albumId`,`categoryId`,`audioUrl`,`cover`,`title`,`intro`,`sourceMode`,`duration`,`currentPosition`,`albumName`,`albumCover`,`timeStamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AudioHistoryDBO value) {
        // The int ids are widened to long because SupportSQLiteStatement binds integers only
        // through bindLong.
        stmt.bindLong(1, value.getAudioId());
        stmt.bindLong(2, value.getAlbumId());
        stmt.bindLong(3, value.getCategoryId());
        if (value.getAudioUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAudioUrl());
        }
        if (value.getCover() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCover());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTitle());
        }
        if (value.getIntro() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getIntro());
        }
        // sourceMode is an int, while duration and currentPosition are longs. All three are bound
        // as SQLite integers.
        stmt.bindLong(8, value.getSourceMode());
        stmt.bindLong(9, value.getDuration());
        stmt.bindLong(10, value.getCurrentPosition());
        if (value.getAlbumName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAlbumName());
        }
        if (value.getAlbumCover() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAlbumCover());
        }
        // timeStamp is what the read methods sort on and group by. A wrong value here changes
        // which row counts as newest.
        stmt.bindLong(13, value.getTimeStamp());
      }
    };
    // The binding is the same as the single-insert adapter, and only the conflict clause differs.
    // Both bind methods must be kept in step with the column list.
    this.__batchInsertionAdapterOfAudioHistoryDBO = new EntityInsertionAdapter<AudioHistoryDBO>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `AudioHistoryTable`(`audioId`,`albumId`,`categoryId`,`audioUrl`,`cover`,`title`,`intro`,`sourceMode`,`duration`,`currentPosition`,`albumName`,`albumCover`,`timeStamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AudioHistoryDBO value) {
        stmt.bindLong(1, value.getAudioId());
        stmt.bindLong(2, value.getAlbumId());
        stmt.bindLong(3, value.getCategoryId());
        if (value.getAudioUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAudioUrl());
        }
        if (value.getCover() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCover());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTitle());
        }
        if (value.getIntro() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getIntro());
        }
        stmt.bindLong(8, value.getSourceMode());
        stmt.bindLong(9, value.getDuration());
        stmt.bindLong(10, value.getCurrentPosition());
        if (value.getAlbumName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAlbumName());
        }
        if (value.getAlbumCover() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAlbumCover());
        }
        stmt.bindLong(13, value.getTimeStamp());
      }
    };
    // UPDATE OR REPLACE is used, so a uniqueness conflict caused by the new values removes the
    // other row instead of failing.
    this.__updateAdapterOfAudioHistoryDBO = new EntityDeletionOrUpdateAdapter<AudioHistoryDBO>(__db) {
      @Override
      public String createQuery() {
        // Parameters 1 to 13 set the columns, and parameter 14 selects the row. Because both 1 and
        // 14 take getAudioId, the key column is rewritten with its own value.
        return "UPDATE OR REPLACE `AudioHistoryTable` SET `audioId` = ?,`albumId` = ?,`categoryId` = ?,`audioUrl` = ?,`cover` = ?,`title` = ?,`intro` = ?,`sourceMode` = ?,`duration` = ?,`currentPosition` = ?,`albumName` = ?,`albumCover` = ?,`timeStamp` = ? WHERE `audioId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AudioHistoryDBO value) {
        stmt.bindLong(1, value.getAudioId());
        stmt.bindLong(2, value.getAlbumId());
        stmt.bindLong(3, value.getCategoryId());
        if (value.getAudioUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAudioUrl());
        }
        if (value.getCover() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCover());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTitle());
        }
        if (value.getIntro() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getIntro());
        }
        stmt.bindLong(8, value.getSourceMode());
        stmt.bindLong(9, value.getDuration());
        stmt.bindLong(10, value.getCurrentPosition());
        if (value.getAlbumName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAlbumName());
        }
        if (value.getAlbumCover() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAlbumCover());
        }
        stmt.bindLong(13, value.getTimeStamp());
        // For example, an entity with audioId 42 rewrites the row whose audioId is 42. If no such
        // row exists, nothing changes and nothing is inserted.
        stmt.bindLong(14, value.getAudioId());
      }
    };
    // The table name is written in lower case here. SQLite identifiers are case-insensitive, so
    // this is the same table the adapters write to.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM audiohistorytable";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByCategoryId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The single placeholder is bound with the category id inside deleteByCategoryId before
        // each run.
        final String _query = "DELETE FROM audiohistorytable WHERE categoryId = ?";
        return _query;
      }
    };
  }

  /**
   * Returns the SQLite rowid of the inserted row. When the row is skipped because of a conflict,
   * Android's executeInsert reports -1, so callers can tell a fresh insert from an ignored one.
   */
  @Override
  public long insertOrIgnoreIfConflict(AudioHistoryDBO history) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfAudioHistoryDBO.insertAndReturnId(history);
      // setTransactionSuccessful must come after the insert and before endTransaction. If an
      // exception skips it, endTransaction in the finally block rolls back instead of committing.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The whole list is written in one transaction. A failure on any element rolls back the elements
   * already written, and an empty list commits with no change.
   */
  @Override
  public void insert(List<AudioHistoryDBO> entities) {
    __db.beginTransaction();
    try {
      // Conflicting rows in the list replace the stored rows. If two elements share a key, the
      // later one is the one that remains.
      __batchInsertionAdapterOfAudioHistoryDBO.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The returned count of changed rows from handle is discarded, so the caller cannot tell whether
   * a row matched.
   */
  @Override
  public void update(AudioHistoryDBO entity) {
    __db.beginTransaction();
    try {
      __updateAdapterOfAudioHistoryDBO.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The superclass body runs between begin and end. Transactions opened by the DAO methods it
   * calls nest inside this one, and Android commits nested transactions only when every level
   * marked success.
   */
  @Override
  public void save(final AudioHistoryDBO history) {
    __db.beginTransaction();
    try {
      // An exception from super.save skips setTransactionSuccessful, so everything it wrote is
      // rolled back.
      super.save(history);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes every row in one statement.
   */
  @Override
  public void deleteAll() {
    // The shared statement is acquired before the transaction opens. It is released only after
    // endTransaction, so it is handed back whether the delete succeeded or threw.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, but the method ignores it. An
      // empty table is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Removes every history row whose categoryId matches. A category with no rows changes nothing.
   */
  @Override
  public void deleteByCategoryId(int categoryId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByCategoryId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Binding on each call overwrites the value left on the shared statement by the previous
      // call, so no stale category id survives.
      _stmt.bindLong(_argIndex, categoryId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing after endTransaction returns the statement to the shared holder for the next
      // caller.
      __preparedStmtOfDeleteByCategoryId.release(_stmt);
    }
  }

  /**
   * Returns every row with no ORDER BY clause, so the list order is whatever SQLite produces. An
   * empty table gives an empty list, not null.
   */
  @Override
  public List<AudioHistoryDBO> findAll() {
    final String _sql = "SELECT * FROM audiohistorytable";
    // The second argument is the number of bind parameters, and it is zero because this query has
    // none.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs on the calling thread, and the returned cursor must be closed in the finally
    // block below.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Columns are found by name, so the order of columns in SELECT * does not matter. A column
      // missing from the table makes getColumnIndexOrThrow throw before any row is read.
      final int _cursorIndexOfAudioId = _cursor.getColumnIndexOrThrow("audioId");
      final int _cursorIndexOfAlbumId = _cursor.getColumnIndexOrThrow("albumId");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfAudioUrl = _cursor.getColumnIndexOrThrow("audioUrl");
      final int _cursorIndexOfCover = _cursor.getColumnIndexOrThrow("cover");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfIntro = _cursor.getColumnIndexOrThrow("intro");
      final int _cursorIndexOfSourceMode = _cursor.getColumnIndexOrThrow("sourceMode");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfCurrentPosition = _cursor.getColumnIndexOrThrow("currentPosition");
      final int _cursorIndexOfAlbumName = _cursor.getColumnIndexOrThrow("albumName");
      final int _cursorIndexOfAlbumCover = _cursor.getColumnIndexOrThrow("albumCover");
      final int _cursorIndexOfTimeStamp = _cursor.getColumnIndexOrThrow("timeStamp");
      // The list is presized to the cursor's row count, so adding the rows never forces it to
      // grow.
      final List<AudioHistoryDBO> _result = new ArrayList<AudioHistoryDBO>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row, including the
      // first.
      while(_cursor.moveToNext()) {
        final AudioHistoryDBO _item;
        _item = new AudioHistoryDBO();
        final int _tmpAudioId;
        _tmpAudioId = _cursor.getInt(_cursorIndexOfAudioId);
        _item.setAudioId(_tmpAudioId);
        final int _tmpAlbumId;
        _tmpAlbumId = _cursor.getInt(_cursorIndexOfAlbumId);
        _item.setAlbumId(_tmpAlbumId);
        final int _tmpCategoryId;
        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        _item.setCategoryId(_tmpCategoryId);
        final String _tmpAudioUrl;
        // getString returns null for a SQL NULL, so a string bound with bindNull on insert comes
        // back as null here.
        _tmpAudioUrl = _cursor.getString(_cursorIndexOfAudioUrl);
        _item.setAudioUrl(_tmpAudioUrl);
        final String _tmpCover;
        _tmpCover = _cursor.getString(_cursorIndexOfCover);
        _item.setCover(_tmpCover);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpIntro;
        _tmpIntro = _cursor.getString(_cursorIndexOfIntro);
        _item.setIntro(_tmpIntro);
        final int _tmpSourceMode;
        _tmpSourceMode = _cursor.getInt(_cursorIndexOfSourceMode);
        _item.setSourceMode(_tmpSourceMode);
        final long _tmpDuration;
        // duration, currentPosition and timeStamp are read with getLong to match the bindLong used
        // when they were written.
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final long _tmpCurrentPosition;
        _tmpCurrentPosition = _cursor.getLong(_cursorIndexOfCurrentPosition);
        _item.setCurrentPosition(_tmpCurrentPosition);
        final String _tmpAlbumName;
        _tmpAlbumName = _cursor.getString(_cursorIndexOfAlbumName);
        _item.setAlbumName(_tmpAlbumName);
        final String _tmpAlbumCover;
        _tmpAlbumCover = _cursor.getString(_cursorIndexOfAlbumCover);
        _item.setAlbumCover(_tmpAlbumCover);
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        _item.setTimeStamp(_tmpTimeStamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the RoomSQLiteQuery is released back to Room's pool. Both
      // steps run even when reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the row with the highest timeStamp in the given category, or null when the category
   * has no rows. If two rows share that timeStamp, SQLite decides which one is returned.
   */
  @Override
  public AudioHistoryDBO findOneUseCategoryId(int categoryId) {
    // LIMIT 0,1 means an offset of 0 and a count of 1, so only the first row after the descending
    // sort is read.
    final String _sql = "SELECT * FROM audiohistorytable WHERE categoryId = ? ORDER BY timeStamp DESC LIMIT 0,1";
    // The argument 1 declares a single bind parameter, which is filled with categoryId below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfAudioId = _cursor.getColumnIndexOrThrow("audioId");
      final int _cursorIndexOfAlbumId = _cursor.getColumnIndexOrThrow("albumId");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfAudioUrl = _cursor.getColumnIndexOrThrow("audioUrl");
      final int _cursorIndexOfCover = _cursor.getColumnIndexOrThrow("cover");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfIntro = _cursor.getColumnIndexOrThrow("intro");
      final int _cursorIndexOfSourceMode = _cursor.getColumnIndexOrThrow("sourceMode");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfCurrentPosition = _cursor.getColumnIndexOrThrow("currentPosition");
      final int _cursorIndexOfAlbumName = _cursor.getColumnIndexOrThrow("albumName");
      final int _cursorIndexOfAlbumCover = _cursor.getColumnIndexOrThrow("albumCover");
      final int _cursorIndexOfTimeStamp = _cursor.getColumnIndexOrThrow("timeStamp");
      final AudioHistoryDBO _result;
      // moveToFirst returns false for an empty result, and that case is turned into null rather
      // than an empty object.
      if(_cursor.moveToFirst()) {
        _result = new AudioHistoryDBO();
        final int _tmpAudioId;
        _tmpAudioId = _cursor.getInt(_cursorIndexOfAudioId);
        _result.setAudioId(_tmpAudioId);
        final int _tmpAlbumId;
        _tmpAlbumId = _cursor.getInt(_cursorIndexOfAlbumId);
        _result.setAlbumId(_tmpAlbumId);
        final int _tmpCategoryId;
        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        _result.setCategoryId(_tmpCategoryId);
        final String _tmpAudioUrl;
        _tmpAudioUrl = _cursor.getString(_cursorIndexOfAudioUrl);
        _result.setAudioUrl(_tmpAudioUrl);
        final String _tmpCover;
        _tmpCover = _cursor.getString(_cursorIndexOfCover);
        _result.setCover(_tmpCover);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _result.setTitle(_tmpTitle);
        final String _tmpIntro;
        _tmpIntro = _cursor.getString(_cursorIndexOfIntro);
        _result.setIntro(_tmpIntro);
        final int _tmpSourceMode;
        _tmpSourceMode = _cursor.getInt(_cursorIndexOfSourceMode);
        _result.setSourceMode(_tmpSourceMode);
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        _result.setDuration(_tmpDuration);
        final long _tmpCurrentPosition;
        _tmpCurrentPosition = _cursor.getLong(_cursorIndexOfCurrentPosition);
        _result.setCurrentPosition(_tmpCurrentPosition);
        final String _tmpAlbumName;
        _tmpAlbumName = _cursor.getString(_cursorIndexOfAlbumName);
        _result.setAlbumName(_tmpAlbumName);
        final String _tmpAlbumCover;
        _tmpAlbumCover = _cursor.getString(_cursorIndexOfAlbumCover);
        _result.setAlbumCover(_tmpAlbumCover);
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
   * Looks up a row by audioId and returns null when no row has that id. LIMIT 0,1 caps the result
   * at one row even if audioId were not unique.
   */
  @Override
  public AudioHistoryDBO findOne(int audioId) {
    final String _sql = "SELECT * FROM audiohistorytable WHERE audioId = ? LIMIT 0,1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bind indexes start at 1, matching the single placeholder in the query.
    _statement.bindLong(_argIndex, audioId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfAudioId = _cursor.getColumnIndexOrThrow("audioId");
      final int _cursorIndexOfAlbumId = _cursor.getColumnIndexOrThrow("albumId");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfAudioUrl = _cursor.getColumnIndexOrThrow("audioUrl");
      final int _cursorIndexOfCover = _cursor.getColumnIndexOrThrow("cover");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfIntro = _cursor.getColumnIndexOrThrow("intro");
      final int _cursorIndexOfSourceMode = _cursor.getColumnIndexOrThrow("sourceMode");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfCurrentPosition = _cursor.getColumnIndexOrThrow("currentPosition");
      final int _cursorIndexOfAlbumName = _cursor.getColumnIndexOrThrow("albumName");
      final int _cursorIndexOfAlbumCover = _cursor.getColumnIndexOrThrow("albumCover");
      final int _cursorIndexOfTimeStamp = _cursor.getColumnIndexOrThrow("timeStamp");
      final AudioHistoryDBO _result;
      // Only the first row is mapped, and any remaining cursor rows are ignored.
      if(_cursor.moveToFirst()) {
        _result = new AudioHistoryDBO();
        final int _tmpAudioId;
        _tmpAudioId = _cursor.getInt(_cursorIndexOfAudioId);
        _result.setAudioId(_tmpAudioId);
        final int _tmpAlbumId;
        _tmpAlbumId = _cursor.getInt(_cursorIndexOfAlbumId);
        _result.setAlbumId(_tmpAlbumId);
        final int _tmpCategoryId;
        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        _result.setCategoryId(_tmpCategoryId);
        final String _tmpAudioUrl;
        _tmpAudioUrl = _cursor.getString(_cursorIndexOfAudioUrl);
        _result.setAudioUrl(_tmpAudioUrl);
        final String _tmpCover;
        _tmpCover = _cursor.getString(_cursorIndexOfCover);
        _result.setCover(_tmpCover);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _result.setTitle(_tmpTitle);
        final String _tmpIntro;
        _tmpIntro = _cursor.getString(_cursorIndexOfIntro);
        _result.setIntro(_tmpIntro);
        final int _tmpSourceMode;
        _tmpSourceMode = _cursor.getInt(_cursorIndexOfSourceMode);
        _result.setSourceMode(_tmpSourceMode);
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        _result.setDuration(_tmpDuration);
        final long _tmpCurrentPosition;
        _tmpCurrentPosition = _cursor.getLong(_cursorIndexOfCurrentPosition);
        _result.setCurrentPosition(_tmpCurrentPosition);
        final String _tmpAlbumName;
        _tmpAlbumName = _cursor.getString(_cursorIndexOfAlbumName);
        _result.setAlbumName(_tmpAlbumName);
        final String _tmpAlbumCover;
        _tmpAlbumCover = _cursor.getString(_cursorIndexOfAlbumCover);
        _result.setAlbumCover(_tmpAlbumCover);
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
   * Counts all rows in the table. The result fits an int, as read with getInt below.
   */
  @Override
  public int countAll() {
    final String _sql = "SELECT COUNT(*) FROM audiohistorytable";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT(*) always returns one row, so the 0 fallback is only reached if the cursor
      // unexpectedly holds no row.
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

  /**
   * Returns at most the 1000 rows with the largest timeStamp, newest first. For example, with 1500
   * stored rows the 500 oldest are left out, and with 20 rows all 20 come back.
   */
  @Override
  public List<AudioHistoryDBO> findLatest1000() {
    final String _sql = "SELECT * FROM audiohistorytable ORDER BY timeStamp DESC LIMIT 0,1000";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfAudioId = _cursor.getColumnIndexOrThrow("audioId");
      final int _cursorIndexOfAlbumId = _cursor.getColumnIndexOrThrow("albumId");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfAudioUrl = _cursor.getColumnIndexOrThrow("audioUrl");
      final int _cursorIndexOfCover = _cursor.getColumnIndexOrThrow("cover");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfIntro = _cursor.getColumnIndexOrThrow("intro");
      final int _cursorIndexOfSourceMode = _cursor.getColumnIndexOrThrow("sourceMode");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfCurrentPosition = _cursor.getColumnIndexOrThrow("currentPosition");
      final int _cursorIndexOfAlbumName = _cursor.getColumnIndexOrThrow("albumName");
      final int _cursorIndexOfAlbumCover = _cursor.getColumnIndexOrThrow("albumCover");
      final int _cursorIndexOfTimeStamp = _cursor.getColumnIndexOrThrow("timeStamp");
      // getCount here is at most 1000 because of the LIMIT, so the presized list stays bounded.
      final List<AudioHistoryDBO> _result = new ArrayList<AudioHistoryDBO>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AudioHistoryDBO _item;
        _item = new AudioHistoryDBO();
        final int _tmpAudioId;
        _tmpAudioId = _cursor.getInt(_cursorIndexOfAudioId);
        _item.setAudioId(_tmpAudioId);
        final int _tmpAlbumId;
        _tmpAlbumId = _cursor.getInt(_cursorIndexOfAlbumId);
        _item.setAlbumId(_tmpAlbumId);
        final int _tmpCategoryId;
        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        _item.setCategoryId(_tmpCategoryId);
        final String _tmpAudioUrl;
        _tmpAudioUrl = _cursor.getString(_cursorIndexOfAudioUrl);
        _item.setAudioUrl(_tmpAudioUrl);
        final String _tmpCover;
        _tmpCover = _cursor.getString(_cursorIndexOfCover);
        _item.setCover(_tmpCover);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpIntro;
        _tmpIntro = _cursor.getString(_cursorIndexOfIntro);
        _item.setIntro(_tmpIntro);
        final int _tmpSourceMode;
        _tmpSourceMode = _cursor.getInt(_cursorIndexOfSourceMode);
        _item.setSourceMode(_tmpSourceMode);
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final long _tmpCurrentPosition;
        _tmpCurrentPosition = _cursor.getLong(_cursorIndexOfCurrentPosition);
        _item.setCurrentPosition(_tmpCurrentPosition);
        final String _tmpAlbumName;
        _tmpAlbumName = _cursor.getString(_cursorIndexOfAlbumName);
        _item.setAlbumName(_tmpAlbumName);
        final String _tmpAlbumCover;
        _tmpAlbumCover = _cursor.getString(_cursorIndexOfAlbumCover);
        _item.setAlbumCover(_tmpAlbumCover);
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

  /**
   * The subquery r2 finds the largest timeStamp for each categoryId, and the join keeps the r1
   * rows that carry it. The outer GROUP BY r1.categoryId then reduces ties to one row. For
   * example, a category with rows stamped 10, 20 and 20 joins to two rows at 20, and SQLite
   * returns one of them.
   */
  @Override
  public List<AudioHistoryDBO> findAllGroupByAlbumOrderByTime() {
    // Latest entry of each category, newest first
    final String _sql = "SELECT r1.* FROM audiohistorytable AS r1, (SELECT categoryId,MAX(timeStamp) AS maxTime FROM audiohistorytable GROUP BY categoryId) AS r2 WHERE r1.categoryId = r2.categoryId AND r1.timeStamp = r2.maxTime GROUP BY r1.categoryId ORDER BY r1.timeStamp DESC";
    // The query has no placeholders, so the parameter count is zero. The result holds at most one
    // row per categoryId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfAudioId = _cursor.getColumnIndexOrThrow("audioId");
      final int _cursorIndexOfAlbumId = _cursor.getColumnIndexOrThrow("albumId");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfAudioUrl = _cursor.getColumnIndexOrThrow("audioUrl");
      final int _cursorIndexOfCover = _cursor.getColumnIndexOrThrow("cover");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfIntro = _cursor.getColumnIndexOrThrow("intro");
      final int _cursorIndexOfSourceMode = _cursor.getColumnIndexOrThrow("sourceMode");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfCurrentPosition = _cursor.getColumnIndexOrThrow("currentPosition");
      final int _cursorIndexOfAlbumName = _cursor.getColumnIndexOrThrow("albumName");
      final int _cursorIndexOfAlbumCover = _cursor.getColumnIndexOrThrow("albumCover");
      final int _cursorIndexOfTimeStamp = _cursor.getColumnIndexOrThrow("timeStamp");
      // The list is presized to the number of grouped rows, which equals the number of distinct
      // categories.
      final List<AudioHistoryDBO> _result = new ArrayList<AudioHistoryDBO>(_cursor.getCount());
      // The rows arrive already sorted by timeStamp, newest first, and are appended in that order,
      // so the list keeps it.
      while(_cursor.moveToNext()) {
        final AudioHistoryDBO _item;
        _item = new AudioHistoryDBO();
        final int _tmpAudioId;
        _tmpAudioId = _cursor.getInt(_cursorIndexOfAudioId);
        _item.setAudioId(_tmpAudioId);
        final int _tmpAlbumId;
        _tmpAlbumId = _cursor.getInt(_cursorIndexOfAlbumId);
        _item.setAlbumId(_tmpAlbumId);
        final int _tmpCategoryId;
        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        _item.setCategoryId(_tmpCategoryId);
        final String _tmpAudioUrl;
        _tmpAudioUrl = _cursor.getString(_cursorIndexOfAudioUrl);
        _item.setAudioUrl(_tmpAudioUrl);
        final String _tmpCover;
        _tmpCover = _cursor.getString(_cursorIndexOfCover);
        _item.setCover(_tmpCover);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpIntro;
        _tmpIntro = _cursor.getString(_cursorIndexOfIntro);
        _item.setIntro(_tmpIntro);
        final int _tmpSourceMode;
        _tmpSourceMode = _cursor.getInt(_cursorIndexOfSourceMode);
        _item.setSourceMode(_tmpSourceMode);
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final long _tmpCurrentPosition;
        _tmpCurrentPosition = _cursor.getLong(_cursorIndexOfCurrentPosition);
        _item.setCurrentPosition(_tmpCurrentPosition);
        final String _tmpAlbumName;
        _tmpAlbumName = _cursor.getString(_cursorIndexOfAlbumName);
        _item.setAlbumName(_tmpAlbumName);
        final String _tmpAlbumCover;
        _tmpAlbumCover = _cursor.getString(_cursorIndexOfAlbumCover);
        _item.setAlbumCover(_tmpAlbumCover);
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

  /**
   * Same grouping as findAllGroupByAlbumOrderByTime, cut to the first seven groups after sorting.
   * For example, with ten categories only the seven whose latest entry is newest are returned.
   */
  @Override
  public List<AudioHistoryDBO> findAllGroupByAlbumOrderByTimeLimit7() {
    // Latest entry of each category, newest first, at most 7 rows
    final String _sql = "SELECT r1.* FROM audiohistorytable AS r1, (SELECT categoryId,MAX(timeStamp) AS maxTime FROM audiohistorytable GROUP BY categoryId) AS r2 WHERE r1.categoryId = r2.categoryId AND r1.timeStamp = r2.maxTime GROUP BY r1.categoryId ORDER BY r1.timeStamp DESC LIMIT 0,7";
    // The query has no placeholders, so the parameter count is zero. LIMIT 0,7 means an offset of
    // 0 and at most 7 rows.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfAudioId = _cursor.getColumnIndexOrThrow("audioId");
      final int _cursorIndexOfAlbumId = _cursor.getColumnIndexOrThrow("albumId");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfAudioUrl = _cursor.getColumnIndexOrThrow("audioUrl");
      final int _cursorIndexOfCover = _cursor.getColumnIndexOrThrow("cover");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfIntro = _cursor.getColumnIndexOrThrow("intro");
      final int _cursorIndexOfSourceMode = _cursor.getColumnIndexOrThrow("sourceMode");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfCurrentPosition = _cursor.getColumnIndexOrThrow("currentPosition");
      final int _cursorIndexOfAlbumName = _cursor.getColumnIndexOrThrow("albumName");
      final int _cursorIndexOfAlbumCover = _cursor.getColumnIndexOrThrow("albumCover");
      final int _cursorIndexOfTimeStamp = _cursor.getColumnIndexOrThrow("timeStamp");
      // getCount is at most 7 here, so the list is sized for seven entries or fewer.
      final List<AudioHistoryDBO> _result = new ArrayList<AudioHistoryDBO>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AudioHistoryDBO _item;
        _item = new AudioHistoryDBO();
        final int _tmpAudioId;
        _tmpAudioId = _cursor.getInt(_cursorIndexOfAudioId);
        _item.setAudioId(_tmpAudioId);
        final int _tmpAlbumId;
        _tmpAlbumId = _cursor.getInt(_cursorIndexOfAlbumId);
        _item.setAlbumId(_tmpAlbumId);
        final int _tmpCategoryId;
        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        _item.setCategoryId(_tmpCategoryId);
        final String _tmpAudioUrl;
        _tmpAudioUrl = _cursor.getString(_cursorIndexOfAudioUrl);
        _item.setAudioUrl(_tmpAudioUrl);
        final String _tmpCover;
        _tmpCover = _cursor.getString(_cursorIndexOfCover);
        _item.setCover(_tmpCover);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpIntro;
        _tmpIntro = _cursor.getString(_cursorIndexOfIntro);
        _item.setIntro(_tmpIntro);
        final int _tmpSourceMode;
        _tmpSourceMode = _cursor.getInt(_cursorIndexOfSourceMode);
        _item.setSourceMode(_tmpSourceMode);
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final long _tmpCurrentPosition;
        _tmpCurrentPosition = _cursor.getLong(_cursorIndexOfCurrentPosition);
        _item.setCurrentPosition(_tmpCurrentPosition);
        final String _tmpAlbumName;
        _tmpAlbumName = _cursor.getString(_cursorIndexOfAlbumName);
        _item.setAlbumName(_tmpAlbumName);
        final String _tmpAlbumCover;
        _tmpAlbumCover = _cursor.getString(_cursorIndexOfAlbumCover);
        _item.setAlbumCover(_tmpAlbumCover);
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        _item.setTimeStamp(_tmpTimeStamp);
        _result.add(_item);
      }
      // The list may be shorter than seven, or empty, when fewer categories exist.
      return _result;
    } finally {
      // The cleanup order matches the other read methods: close the cursor, then release the
      // query. Skipping either step leaks the cursor or the pooled query.
      _cursor.close();
      _statement.release();
    }
  }
}
