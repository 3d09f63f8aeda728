/*
 * Stores video watch-history rows in the VideoHistoryTable SQLite table through Room and maps them
 * back to VideoHistoryDBO objects. The constructor builds four reusable statements once:
 * insert-or-ignore, insert-or-replace, update-or-replace matched on mediaKey, and delete-all. Each
 * write method wraps its statement in a begin, set-successful, end transaction, so a thrown
 * exception rolls the write back. Each read method acquires a RoomSQLiteQuery, runs it, copies
 * every cursor row column by column into a new VideoHistoryDBO, and closes the cursor and releases
 * the query in a finally block. SQLite matches table names without regard to case, so the
 * lower-case name in the SELECT and DELETE text reaches the same table as the quoted mixed-case
 * name in the writes.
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

/**
 * The adapter fields use raw EntityInsertionAdapter and EntityDeletionOrUpdateAdapter types, so
 * calls such as insertAndReturnId(video) are unchecked calls; this annotation silences those
 * warnings.
 */
@SuppressWarnings("unchecked")
public class VideoHistoryDao_Impl extends VideoHistoryDao {
  /**
   * Every statement and query runs against this database, and it owns the transactions that the
   * write methods open and close.
   */
  private final RoomDatabase __db;

  /**
   * Insert-or-ignore adapter used by insertOrIgnoreIfConflict; when the insert would break a table
   * constraint, SQLite skips the row instead of raising an error.
   */
  private final EntityInsertionAdapter __insertionAdapterOfVideoHistoryDBO;

  /**
   * Insert-or-replace adapter used by insert(List); on a constraint conflict SQLite deletes the
   * clashing row and then writes the new one, so the list's values win.
   */
  private final EntityInsertionAdapter __insertionAdapterOfVideoHistoryDBO_1;

  /**
   * Update adapter whose WHERE clause matches rows by mediaKey, so an object whose key is not
   * stored changes nothing.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfVideoHistoryDBO;

  /**
   * Shared DELETE statement; acquire hands out a compiled statement that must be given back with
   * release after use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only stores the database and builds the adapters; Room compiles the SQL text of each
   * createQuery when a statement is first acquired, not here.
   */
  public VideoHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVideoHistoryDBO = new EntityInsertionAdapter<VideoHistoryDBO>(__db) {
      @Override
      public String createQuery() {
        // Twelve columns and twelve placeholders; bind below must fill positions 1 to 12 in
        // exactly this order, for example position 9 is duration and 12 is timeStamp.
        return "INSERT OR IGNORE INTO `VideoHistoryTable`(`mediaKey`,`itemId`,`albumId`,`cover`,`title`,`intro`,`albumName`,`albumCover`,`duration`,`currentPosition`,`sourceMode`,`timeStamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoHistoryDBO value) {
        // A null mediaKey is stored as SQL NULL; such a row can never be found by findOne or
        // matched by update, since equality with NULL is never true in SQL.
        if (value.getMediaKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMediaKey());
        }
        // Binding as long widens the value; the readers below read these two columns back with
        // getInt.
        stmt.bindLong(2, value.getItemId());
        stmt.bindLong(3, value.getAlbumId());
        if (value.getCover() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCover());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle());
        }
        if (value.getIntro() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIntro());
        }
        if (value.getAlbumName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAlbumName());
        }
        if (value.getAlbumCover() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAlbumCover());
        }
        // The readers read duration, currentPosition and timeStamp back with getLong, and
        // sourceMode with getInt.
        stmt.bindLong(9, value.getDuration());
        stmt.bindLong(10, value.getCurrentPosition());
        stmt.bindLong(11, value.getSourceMode());
        stmt.bindLong(12, value.getTimeStamp());
      }
    };
    // Uses the same twelve-column binding as the ignore adapter, and only the conflict clause
    // differs, so any change to the column list must be made in all three adapters and in every
    // reader.
    this.__insertionAdapterOfVideoHistoryDBO_1 = new EntityInsertionAdapter<VideoHistoryDBO>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE removes a conflicting stored row and inserts this one, so every column takes
        // the new object's value, including any the caller left null or zero.
        return "INSERT OR REPLACE INTO `VideoHistoryTable`(`mediaKey`,`itemId`,`albumId`,`cover`,`title`,`intro`,`albumName`,`albumCover`,`duration`,`currentPosition`,`sourceMode`,`timeStamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoHistoryDBO value) {
        // Null strings become NULL exactly as in the ignore adapter.
        if (value.getMediaKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMediaKey());
        }
        stmt.bindLong(2, value.getItemId());
        stmt.bindLong(3, value.getAlbumId());
        if (value.getCover() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCover());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle());
        }
        if (value.getIntro() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIntro());
        }
        if (value.getAlbumName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAlbumName());
        }
        if (value.getAlbumCover() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAlbumCover());
        }
        stmt.bindLong(9, value.getDuration());
        stmt.bindLong(10, value.getCurrentPosition());
        stmt.bindLong(11, value.getSourceMode());
        stmt.bindLong(12, value.getTimeStamp());
      }
    };
    // Rewrites all twelve columns of the row whose mediaKey equals the object's own, using 13
    // parameters: the SET values followed by the key for the WHERE clause.
    this.__updateAdapterOfVideoHistoryDBO = new EntityDeletionOrUpdateAdapter<VideoHistoryDBO>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE here means that if the new values would violate a uniqueness constraint held
        // by another row, SQLite deletes that other row so the update can proceed.
        return "UPDATE OR REPLACE `VideoHistoryTable` SET `mediaKey` = ?,`itemId` = ?,`albumId` = ?,`cover` = ?,`title` = ?,`intro` = ?,`albumName` = ?,`albumCover` = ?,`duration` = ?,`currentPosition` = ?,`sourceMode` = ?,`timeStamp` = ? WHERE `mediaKey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoHistoryDBO value) {
        if (value.getMediaKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMediaKey());
        }
        stmt.bindLong(2, value.getItemId());
        stmt.bindLong(3, value.getAlbumId());
        if (value.getCover() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCover());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle());
        }
        if (value.getIntro() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIntro());
        }
        if (value.getAlbumName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAlbumName());
        }
        if (value.getAlbumCover() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAlbumCover());
        }
        stmt.bindLong(9, value.getDuration());
        stmt.bindLong(10, value.getCurrentPosition());
        stmt.bindLong(11, value.getSourceMode());
        stmt.bindLong(12, value.getTimeStamp());
        // Parameter 13 is the WHERE key and comes from the same getter as parameter 1, so an
        // update never moves a row to a different mediaKey; a null key matches nothing and the
        // update does nothing.
        if (value.getMediaKey() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMediaKey());
        }
      }
    };
    // The statement has no parameters, so one compiled statement can be reused unchanged across
    // deleteAll calls.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM videohistorytable";
        return _query;
      }
    };
  }

  /**
   * Inserts one row in its own transaction and returns the id the adapter reports; when a
   * constraint conflict makes SQLite ignore the row, the stored row is left untouched.
   */
  @Override
  public long insertOrIgnoreIfConflict(final VideoHistoryDBO video) {
    __db.beginTransaction();
    try {
      // The id is read before setTransactionSuccessful, but the row only becomes durable when
      // endTransaction commits.
      long _result = __insertionAdapterOfVideoHistoryDBO.insertAndReturnId(video);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts every object of the list in one transaction, so either all rows are written or, if one
   * throws, none are; an empty list commits an empty transaction.
   */
  @Override
  public void insert(final List<VideoHistoryDBO> videos) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfVideoHistoryDBO_1.insert(videos);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful ran; otherwise it rolls back every
      // insert of the list.
      __db.endTransaction();
    }
  }

  @Override
  public void update(final VideoHistoryDBO videos) {
    __db.beginTransaction();
    try {
      // handle binds and runs the update for this one object; if no stored row has its mediaKey,
      // nothing changes and no error is raised.
      __updateAdapterOfVideoHistoryDBO.handle(videos);
      __db.setTransactionSuccessful();
    } finally {
      // Without the success mark endTransaction rolls back, so an update that throws leaves the
      // row unchanged.
      __db.endTransaction();
    }
  }

  /**
   * Runs the base class's save logic inside one transaction, so any DAO writes it makes commit or
   * roll back together; transactions opened by insert or update methods it may call nest inside
   * this one and commit only when it ends.
   */
  @Override
  public void save(final VideoHistoryDBO item) {
    __db.beginTransaction();
    try {
      // If super.save throws, setTransactionSuccessful is skipped and endTransaction in the
      // finally block rolls everything back.
      super.save(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction opens and released only after it ends; the
    // finally block keeps both steps in this order so the statement is handed back even on
    // failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row; the row count that executeUpdateDelete returns is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Returns all rows in whatever order SQLite scans them, since the query has no ORDER BY; an
   * empty table gives an empty list, never null.
   */
  @Override
  public List<VideoHistoryDBO> findAll() {
    final String _sql = "SELECT * FROM videohistorytable";
    // Zero bind arguments; the query object comes from a shared pool and must be released in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room's query checks the calling thread and throws on the main thread unless the database was
    // built to allow main-thread queries.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop; a missing column makes
      // getColumnIndexOrThrow throw before any row is read.
      final int _cursorIndexOfMediaKey = _cursor.getColumnIndexOrThrow("mediaKey");
      final int _cursorIndexOfItemId = _cursor.getColumnIndexOrThrow("itemId");
      final int _cursorIndexOfAlbumId = _cursor.getColumnIndexOrThrow("albumId");
      final int _cursorIndexOfCover = _cursor.getColumnIndexOrThrow("cover");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfIntro = _cursor.getColumnIndexOrThrow("intro");
      final int _cursorIndexOfAlbumName = _cursor.getColumnIndexOrThrow("albumName");
      final int _cursorIndexOfAlbumCover = _cursor.getColumnIndexOrThrow("albumCover");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfCurrentPosition = _cursor.getColumnIndexOrThrow("currentPosition");
      final int _cursorIndexOfSourceMode = _cursor.getColumnIndexOrThrow("sourceMode");
      final int _cursorIndexOfTimeStamp = _cursor.getColumnIndexOrThrow("timeStamp");
      // getCount presizes the list to the exact row count.
      final List<VideoHistoryDBO> _result = new ArrayList<VideoHistoryDBO>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once and the loop
      // ends after the last one.
      while(_cursor.moveToNext()) {
        final VideoHistoryDBO _item;
        // Each row gets a fresh object, filled through setters in the table's column order.
        _item = new VideoHistoryDBO();
        final String _tmpMediaKey;
        _tmpMediaKey = _cursor.getString(_cursorIndexOfMediaKey);
        _item.setMediaKey(_tmpMediaKey);
        final int _tmpItemId;
        _tmpItemId = _cursor.getInt(_cursorIndexOfItemId);
        _item.setItemId(_tmpItemId);
        final int _tmpAlbumId;
        _tmpAlbumId = _cursor.getInt(_cursorIndexOfAlbumId);
        _item.setAlbumId(_tmpAlbumId);
        final String _tmpCover;
        _tmpCover = _cursor.getString(_cursorIndexOfCover);
        _item.setCover(_tmpCover);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpIntro;
        _tmpIntro = _cursor.getString(_cursorIndexOfIntro);
        _item.setIntro(_tmpIntro);
        final String _tmpAlbumName;
        _tmpAlbumName = _cursor.getString(_cursorIndexOfAlbumName);
        _item.setAlbumName(_tmpAlbumName);
        final String _tmpAlbumCover;
        _tmpAlbumCover = _cursor.getString(_cursorIndexOfAlbumCover);
        _item.setAlbumCover(_tmpAlbumCover);
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final long _tmpCurrentPosition;
        _tmpCurrentPosition = _cursor.getLong(_cursorIndexOfCurrentPosition);
        _item.setCurrentPosition(_tmpCurrentPosition);
        final int _tmpSourceMode;
        _tmpSourceMode = _cursor.getInt(_cursorIndexOfSourceMode);
        _item.setSourceMode(_tmpSourceMode);
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        _item.setTimeStamp(_tmpTimeStamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to the pool, whether the mapping finished
      // or threw.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Uses the same mapping as findAll but returns newest first, sorted by timeStamp from largest to
   * smallest; for example timeStamps 100, 300, 200 come back as 300, 200, 100.
   */
  @Override
  public List<VideoHistoryDBO> findAllDesc() {
    final String _sql = "SELECT * FROM videohistorytable ORDER BY timeStamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfMediaKey = _cursor.getColumnIndexOrThrow("mediaKey");
      final int _cursorIndexOfItemId = _cursor.getColumnIndexOrThrow("itemId");
      final int _cursorIndexOfAlbumId = _cursor.getColumnIndexOrThrow("albumId");
      final int _cursorIndexOfCover = _cursor.getColumnIndexOrThrow("cover");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfIntro = _cursor.getColumnIndexOrThrow("intro");
      final int _cursorIndexOfAlbumName = _cursor.getColumnIndexOrThrow("albumName");
      final int _cursorIndexOfAlbumCover = _cursor.getColumnIndexOrThrow("albumCover");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfCurrentPosition = _cursor.getColumnIndexOrThrow("currentPosition");
      final int _cursorIndexOfSourceMode = _cursor.getColumnIndexOrThrow("sourceMode");
      final int _cursorIndexOfTimeStamp = _cursor.getColumnIndexOrThrow("timeStamp");
      final List<VideoHistoryDBO> _result = new ArrayList<VideoHistoryDBO>(_cursor.getCount());
      // Row mapping here is identical to findAll; only the ORDER BY in the SQL differs.
      while(_cursor.moveToNext()) {
        final VideoHistoryDBO _item;
        _item = new VideoHistoryDBO();
        final String _tmpMediaKey;
        _tmpMediaKey = _cursor.getString(_cursorIndexOfMediaKey);
        _item.setMediaKey(_tmpMediaKey);
        final int _tmpItemId;
        _tmpItemId = _cursor.getInt(_cursorIndexOfItemId);
        _item.setItemId(_tmpItemId);
        final int _tmpAlbumId;
        _tmpAlbumId = _cursor.getInt(_cursorIndexOfAlbumId);
        _item.setAlbumId(_tmpAlbumId);
        final String _tmpCover;
        _tmpCover = _cursor.getString(_cursorIndexOfCover);
        _item.setCover(_tmpCover);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpIntro;
        _tmpIntro = _cursor.getString(_cursorIndexOfIntro);
        _item.setIntro(_tmpIntro);
        final String _tmpAlbumName;
        _tmpAlbumName = _cursor.getString(_cursorIndexOfAlbumName);
        _item.setAlbumName(_tmpAlbumName);
        final String _tmpAlbumCover;
        _tmpAlbumCover = _cursor.getString(_cursorIndexOfAlbumCover);
        _item.setAlbumCover(_tmpAlbumCover);
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final long _tmpCurrentPosition;
        _tmpCurrentPosition = _cursor.getLong(_cursorIndexOfCurrentPosition);
        _item.setCurrentPosition(_tmpCurrentPosition);
        final int _tmpSourceMode;
        _tmpSourceMode = _cursor.getInt(_cursorIndexOfSourceMode);
        _item.setSourceMode(_tmpSourceMode);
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
   * Looks up the row whose mediaKey equals the argument and returns it, or null when there is
   * none.
   */
  @Override
  public VideoHistoryDBO findOne(final String mediaKey) {
    // LIMIT 0,1 means offset 0 and at most one row, so even if several rows shared a key, only the
    // first one found is returned.
    final String _sql = "SELECT * FROM videohistorytable WHERE mediaKey = ? LIMIT 0,1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument is bound as NULL; since mediaKey = NULL is never true in SQL, the method
    // then returns null.
    if (mediaKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mediaKey);
    }
    final Cursor _cursor = __db.query(_statement);
    // Column lookups run before the moveToFirst check, so a schema mismatch throws even when no
    // row matches.
    try {
      final int _cursorIndexOfMediaKey = _cursor.getColumnIndexOrThrow("mediaKey");
      final int _cursorIndexOfItemId = _cursor.getColumnIndexOrThrow("itemId");
      final int _cursorIndexOfAlbumId = _cursor.getColumnIndexOrThrow("albumId");
      final int _cursorIndexOfCover = _cursor.getColumnIndexOrThrow("cover");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfIntro = _cursor.getColumnIndexOrThrow("intro");
      final int _cursorIndexOfAlbumName = _cursor.getColumnIndexOrThrow("albumName");
      final int _cursorIndexOfAlbumCover = _cursor.getColumnIndexOrThrow("albumCover");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfCurrentPosition = _cursor.getColumnIndexOrThrow("currentPosition");
      final int _cursorIndexOfSourceMode = _cursor.getColumnIndexOrThrow("sourceMode");
      final int _cursorIndexOfTimeStamp = _cursor.getColumnIndexOrThrow("timeStamp");
      final VideoHistoryDBO _result;
      // moveToFirst returns false on an empty result, and that is how the null outcome is chosen.
      if(_cursor.moveToFirst()) {
        _result = new VideoHistoryDBO();
        final String _tmpMediaKey;
        _tmpMediaKey = _cursor.getString(_cursorIndexOfMediaKey);
        _result.setMediaKey(_tmpMediaKey);
        final int _tmpItemId;
        _tmpItemId = _cursor.getInt(_cursorIndexOfItemId);
        _result.setItemId(_tmpItemId);
        final int _tmpAlbumId;
        _tmpAlbumId = _cursor.getInt(_cursorIndexOfAlbumId);
        _result.setAlbumId(_tmpAlbumId);
        final String _tmpCover;
        _tmpCover = _cursor.getString(_cursorIndexOfCover);
        _result.setCover(_tmpCover);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _result.setTitle(_tmpTitle);
        final String _tmpIntro;
        _tmpIntro = _cursor.getString(_cursorIndexOfIntro);
        _result.setIntro(_tmpIntro);
        final String _tmpAlbumName;
        _tmpAlbumName = _cursor.getString(_cursorIndexOfAlbumName);
        _result.setAlbumName(_tmpAlbumName);
        final String _tmpAlbumCover;
        _tmpAlbumCover = _cursor.getString(_cursorIndexOfAlbumCover);
        _result.setAlbumCover(_tmpAlbumCover);
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        _result.setDuration(_tmpDuration);
        final long _tmpCurrentPosition;
        _tmpCurrentPosition = _cursor.getLong(_cursorIndexOfCurrentPosition);
        _result.setCurrentPosition(_tmpCurrentPosition);
        final int _tmpSourceMode;
        _tmpSourceMode = _cursor.getInt(_cursorIndexOfSourceMode);
        _result.setSourceMode(_tmpSourceMode);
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
   * Returns the number of rows in the table.
   */
  @Override
  public int countAll() {
    final String _sql = "SELECT COUNT(*) FROM videohistorytable";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT(*) yields exactly one row, so the 0 branch only guards against an empty cursor.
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
   * Returns rows newest first, capped at 1000: with 1500 stored rows the 1000 with the largest
   * timeStamp come back and the oldest 500 are left out; with fewer rows all come back.
   */
  @Override
  public List<VideoHistoryDBO> findLatest1000() {
    final String _sql = "SELECT * FROM videohistorytable ORDER BY timeStamp DESC LIMIT 0,1000";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfMediaKey = _cursor.getColumnIndexOrThrow("mediaKey");
      final int _cursorIndexOfItemId = _cursor.getColumnIndexOrThrow("itemId");
      final int _cursorIndexOfAlbumId = _cursor.getColumnIndexOrThrow("albumId");
      final int _cursorIndexOfCover = _cursor.getColumnIndexOrThrow("cover");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfIntro = _cursor.getColumnIndexOrThrow("intro");
      final int _cursorIndexOfAlbumName = _cursor.getColumnIndexOrThrow("albumName");
      final int _cursorIndexOfAlbumCover = _cursor.getColumnIndexOrThrow("albumCover");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfCurrentPosition = _cursor.getColumnIndexOrThrow("currentPosition");
      final int _cursorIndexOfSourceMode = _cursor.getColumnIndexOrThrow("sourceMode");
      final int _cursorIndexOfTimeStamp = _cursor.getColumnIndexOrThrow("timeStamp");
      // The LIMIT caps the cursor, so this list never holds more than 1000 entries.
      final List<VideoHistoryDBO> _result = new ArrayList<VideoHistoryDBO>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VideoHistoryDBO _item;
        _item = new VideoHistoryDBO();
        final String _tmpMediaKey;
        _tmpMediaKey = _cursor.getString(_cursorIndexOfMediaKey);
        _item.setMediaKey(_tmpMediaKey);
        final int _tmpItemId;
        _tmpItemId = _cursor.getInt(_cursorIndexOfItemId);
        _item.setItemId(_tmpItemId);
        final int _tmpAlbumId;
        _tmpAlbumId = _cursor.getInt(_cursorIndexOfAlbumId);
        _item.setAlbumId(_tmpAlbumId);
        final String _tmpCover;
        _tmpCover = _cursor.getString(_cursorIndexOfCover);
        _item.setCover(_tmpCover);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpIntro;
        _tmpIntro = _cursor.getString(_cursorIndexOfIntro);
        _item.setIntro(_tmpIntro);
        final String _tmpAlbumName;
        _tmpAlbumName = _cursor.getString(_cursorIndexOfAlbumName);
        _item.setAlbumName(_tmpAlbumName);
        final String _tmpAlbumCover;
        _tmpAlbumCover = _cursor.getString(_cursorIndexOfAlbumCover);
        _item.setAlbumCover(_tmpAlbumCover);
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final long _tmpCurrentPosition;
        _tmpCurrentPosition = _cursor.getLong(_cursorIndexOfCurrentPosition);
        _item.setCurrentPosition(_tmpCurrentPosition);
        final int _tmpSourceMode;
        _tmpSourceMode = _cursor.getInt(_cursorIndexOfSourceMode);
        _item.setSourceMode(_tmpSourceMode);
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
   * Returns one row per albumId, the most recently stamped entry of each album, with the album
   * having the newest entry first.
   */
  @Override
  public List<VideoHistoryDBO> findAllGroupByAlbumOrderByTime() {
    // Subquery r2 finds each album's largest timeStamp, the join keeps the r1 rows that carry it,
    // and the outer GROUP BY keeps one row when several share that maximum, with SQLite choosing
    // which. Example: album 5 with rows at 100 and 300 and album 8 at 200 give r2 pairs (5,300)
    // and (8,200), so the result is album 5's row at 300, then album 8's row at 200.
    final String _sql = "SELECT r1.* FROM videohistorytable AS r1, (SELECT albumId,MAX(timeStamp) AS maxTime FROM videohistorytable GROUP BY albumId) AS r2 WHERE r1.albumId = r2.albumId AND r1.timeStamp = r2.maxTime GROUP BY r1.albumId ORDER BY r1.timeStamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfMediaKey = _cursor.getColumnIndexOrThrow("mediaKey");
      final int _cursorIndexOfItemId = _cursor.getColumnIndexOrThrow("itemId");
      final int _cursorIndexOfAlbumId = _cursor.getColumnIndexOrThrow("albumId");
      final int _cursorIndexOfCover = _cursor.getColumnIndexOrThrow("cover");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfIntro = _cursor.getColumnIndexOrThrow("intro");
      final int _cursorIndexOfAlbumName = _cursor.getColumnIndexOrThrow("albumName");
      final int _cursorIndexOfAlbumCover = _cursor.getColumnIndexOrThrow("albumCover");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfCurrentPosition = _cursor.getColumnIndexOrThrow("currentPosition");
      final int _cursorIndexOfSourceMode = _cursor.getColumnIndexOrThrow("sourceMode");
      final int _cursorIndexOfTimeStamp = _cursor.getColumnIndexOrThrow("timeStamp");
      // The list size equals the number of distinct album ids that survive the join.
      final List<VideoHistoryDBO> _result = new ArrayList<VideoHistoryDBO>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VideoHistoryDBO _item;
        _item = new VideoHistoryDBO();
        final String _tmpMediaKey;
        _tmpMediaKey = _cursor.getString(_cursorIndexOfMediaKey);
        _item.setMediaKey(_tmpMediaKey);
        final int _tmpItemId;
        _tmpItemId = _cursor.getInt(_cursorIndexOfItemId);
        _item.setItemId(_tmpItemId);
        final int _tmpAlbumId;
        _tmpAlbumId = _cursor.getInt(_cursorIndexOfAlbumId);
        _item.setAlbumId(_tmpAlbumId);
        final String _tmpCover;
        _tmpCover = _cursor.getString(_cursorIndexOfCover);
        _item.setCover(_tmpCover);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpIntro;
        _tmpIntro = _cursor.getString(_cursorIndexOfIntro);
        _item.setIntro(_tmpIntro);
        final String _tmpAlbumName;
        _tmpAlbumName = _cursor.getString(_cursorIndexOfAlbumName);
        _item.setAlbumName(_tmpAlbumName);
        final String _tmpAlbumCover;
        _tmpAlbumCover = _cursor.getString(_cursorIndexOfAlbumCover);
        _item.setAlbumCover(_tmpAlbumCover);
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final long _tmpCurrentPosition;
        _tmpCurrentPosition = _cursor.getLong(_cursorIndexOfCurrentPosition);
        _item.setCurrentPosition(_tmpCurrentPosition);
        final int _tmpSourceMode;
        _tmpSourceMode = _cursor.getInt(_cursorIndexOfSourceMode);
        _item.setSourceMode(_tmpSourceMode);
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
   * Runs the same per-album latest-row query but returns at most seven albums; with three albums
   * stored, all three come back.
   */
  @Override
  public List<VideoHistoryDBO> findAllGroupByAlbumOrderByTimeLimit7() {
    // LIMIT 0,7 applies after ORDER BY, so the seven kept are the albums with the most recent
    // entries.
    final String _sql = "SELECT r1.* FROM videohistorytable AS r1, (SELECT albumId,MAX(timeStamp) AS maxTime FROM videohistorytable GROUP BY albumId) AS r2 WHERE r1.albumId = r2.albumId AND r1.timeStamp = r2.maxTime GROUP BY r1.albumId ORDER BY r1.timeStamp DESC LIMIT 0,7";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfMediaKey = _cursor.getColumnIndexOrThrow("mediaKey");
      final int _cursorIndexOfItemId = _cursor.getColumnIndexOrThrow("itemId");
      final int _cursorIndexOfAlbumId = _cursor.getColumnIndexOrThrow("albumId");
      final int _cursorIndexOfCover = _cursor.getColumnIndexOrThrow("cover");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfIntro = _cursor.getColumnIndexOrThrow("intro");
      final int _cursorIndexOfAlbumName = _cursor.getColumnIndexOrThrow("albumName");
      final int _cursorIndexOfAlbumCover = _cursor.getColumnIndexOrThrow("albumCover");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfCurrentPosition = _cursor.getColumnIndexOrThrow("currentPosition");
      final int _cursorIndexOfSourceMode = _cursor.getColumnIndexOrThrow("sourceMode");
      final int _cursorIndexOfTimeStamp = _cursor.getColumnIndexOrThrow("timeStamp");
      final List<VideoHistoryDBO> _result = new ArrayList<VideoHistoryDBO>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VideoHistoryDBO _item;
        _item = new VideoHistoryDBO();
        final String _tmpMediaKey;
        _tmpMediaKey = _cursor.getString(_cursorIndexOfMediaKey);
        _item.setMediaKey(_tmpMediaKey);
        final int _tmpItemId;
        _tmpItemId = _cursor.getInt(_cursorIndexOfItemId);
        _item.setItemId(_tmpItemId);
        final int _tmpAlbumId;
        _tmpAlbumId = _cursor.getInt(_cursorIndexOfAlbumId);
        _item.setAlbumId(_tmpAlbumId);
        final String _tmpCover;
        _tmpCover = _cursor.getString(_cursorIndexOfCover);
        _item.setCover(_tmpCover);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpIntro;
        _tmpIntro = _cursor.getString(_cursorIndexOfIntro);
        _item.setIntro(_tmpIntro);
        final String _tmpAlbumName;
        _tmpAlbumName = _cursor.getString(_cursorIndexOfAlbumName);
        _item.setAlbumName(_tmpAlbumName);
        final String _tmpAlbumCover;
        _tmpAlbumCover = _cursor.getString(_cursorIndexOfAlbumCover);
        _item.setAlbumCover(_tmpAlbumCover);
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final long _tmpCurrentPosition;
        _tmpCurrentPosition = _cursor.getLong(_cursorIndexOfCurrentPosition);
        _item.setCurrentPosition(_tmpCurrentPosition);
        final int _tmpSourceMode;
        _tmpSourceMode = _cursor.getInt(_cursorIndexOfSourceMode);
        _item.setSourceMode(_tmpSourceMode);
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
   * Returns the newest row for the given album and source mode, or null when none matches.
   */
  @Override
  public VideoHistoryDBO findOneByAlbumIdAndSourceMode(final int albumId, final int sourceMode) {
    // When several rows match, ORDER BY timeStamp DESC with LIMIT 0,1 keeps only the one with the
    // largest timeStamp; for timeStamps 40 and 90 the row stamped 90 is returned.
    final String _sql = "SELECT * FROM videohistorytable WHERE albumId = ? AND sourceMode= ? ORDER BY timeStamp DESC LIMIT 0,1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Parameters bind by 1-based position, albumId to the first placeholder and sourceMode to the
    // second, so their order must follow the SQL text.
    _statement.bindLong(_argIndex, albumId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, sourceMode);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfMediaKey = _cursor.getColumnIndexOrThrow("mediaKey");
      final int _cursorIndexOfItemId = _cursor.getColumnIndexOrThrow("itemId");
      final int _cursorIndexOfAlbumId = _cursor.getColumnIndexOrThrow("albumId");
      final int _cursorIndexOfCover = _cursor.getColumnIndexOrThrow("cover");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfIntro = _cursor.getColumnIndexOrThrow("intro");
      final int _cursorIndexOfAlbumName = _cursor.getColumnIndexOrThrow("albumName");
      final int _cursorIndexOfAlbumCover = _cursor.getColumnIndexOrThrow("albumCover");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfCurrentPosition = _cursor.getColumnIndexOrThrow("currentPosition");
      final int _cursorIndexOfSourceMode = _cursor.getColumnIndexOrThrow("sourceMode");
      final int _cursorIndexOfTimeStamp = _cursor.getColumnIndexOrThrow("timeStamp");
      final VideoHistoryDBO _result;
      // moveToFirst is false when no row matches, which gives the null result.
      if(_cursor.moveToFirst()) {
        _result = new VideoHistoryDBO();
        final String _tmpMediaKey;
        _tmpMediaKey = _cursor.getString(_cursorIndexOfMediaKey);
        _result.setMediaKey(_tmpMediaKey);
        final int _tmpItemId;
        _tmpItemId = _cursor.getInt(_cursorIndexOfItemId);
        _result.setItemId(_tmpItemId);
        final int _tmpAlbumId;
        _tmpAlbumId = _cursor.getInt(_cursorIndexOfAlbumId);
        _result.setAlbumId(_tmpAlbumId);
        final String _tmpCover;
        _tmpCover = _cursor.getString(_cursorIndexOfCover);
        _result.setCover(_tmpCover);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _result.setTitle(_tmpTitle);
        final String _tmpIntro;
        _tmpIntro = _cursor.getString(_cursorIndexOfIntro);
        _result.setIntro(_tmpIntro);
        final String _tmpAlbumName;
        _tmpAlbumName = _cursor.getString(_cursorIndexOfAlbumName);
        _result.setAlbumName(_tmpAlbumName);
        final String _tmpAlbumCover;
        _tmpAlbumCover = _cursor.getString(_cursorIndexOfAlbumCover);
        _result.setAlbumCover(_tmpAlbumCover);
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        _result.setDuration(_tmpDuration);
        final long _tmpCurrentPosition;
        _tmpCurrentPosition = _cursor.getLong(_cursorIndexOfCurrentPosition);
        _result.setCurrentPosition(_tmpCurrentPosition);
        final int _tmpSourceMode;
        _tmpSourceMode = _cursor.getInt(_cursorIndexOfSourceMode);
        _result.setSourceMode(_tmpSourceMode);
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        _result.setTimeStamp(_tmpTimeStamp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The query goes back to the pool after the cursor closes, even if the mapping threw.
      _statement.release();
    }
  }
}
