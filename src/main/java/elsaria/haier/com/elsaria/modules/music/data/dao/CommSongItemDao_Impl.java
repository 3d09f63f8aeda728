/*
 * Maps rows of the SQLite table `CommSongItemBean` to and from `CommSongItemBean` objects through
 * Room, over the one `RoomDatabase` given to the constructor. The constructor builds three entity
 * adapters (insert, delete and update, the last two keyed on `cursorIndex`) and eight reusable
 * two-placeholder UPDATE statements. Each write method opens a transaction on `__db`, runs its
 * statement, marks the transaction successful only if nothing threw, and ends it in a finally
 * block, so a failure rolls the write back. Each read method binds its arguments into a pooled
 * `RoomSQLiteQuery` and walks the cursor, copying columns into new objects, then closes the cursor
 * and releases the query in finally. No read depends on an earlier write having been called.
 */
package elsaria.haier.com.elsaria.modules.music.data.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import elsaria.haier.com.elsaria.modules.music.data.dto.CommSongItemBean;

/**
 * Implements the `CommSongItemDao` methods. Instances carry no song data themselves, only the
 * adapters and statements that the constructor prepares and that later calls reuse, so one
 * instance can serve every call made against the same database.
 */
@SuppressWarnings("unchecked")
public class CommSongItemDao_Impl implements CommSongItemDao {
  /**
   * The database behind every adapter, statement and query in this class. Each write method begins
   * and ends its own transaction on it.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole bean as a new row. Both `insertSongsListInfo` and `insertSongInfo` go through
   * it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfCommSongItemBean;

  /**
   * Deletes by `cursorIndex` alone. The other fields of the bean passed in have no effect on which
   * row is removed.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfCommSongItemBean;

  /**
   * Overwrites all 25 columns of the row whose `cursorIndex` equals the bean's, so a field left
   * null on the bean becomes NULL in the table.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfCommSongItemBean;

  /**
   * This statement field and the seven after it each hold one fixed UPDATE whose first placeholder
   * is the new value and whose second is the row key. A method acquires the statement, binds both,
   * runs it and releases it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetPlayingSongInfo;

  /**
   * Sets the same flag as the statement above, but picks the row by `cursorIndex` instead of `id`.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetPlayingSongInfoTop;

  /**
   * Overwrites `duration` for the rows with a given `id`.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetPlayingSongTotalTime;

  /**
   * Overwrites the string column `favo` for the rows with a given `id`.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateCollectFlag;

  /**
   * Overwrites `commentCount` for the rows with a given `id`.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateCommentCount;

  /**
   * Overwrites `path` for the rows with a given `id`. It is the only one of these statements whose
   * method returns the changed-row count.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateSongPath;

  /**
   * Keyed on `storyId`, not `id`, so one call changes every row that belongs to the same story.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateSongPriceStrategy;

  /**
   * Writes `playTime` (not `duration`) for the rows with a given `id`.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetPlayingSongHistoryProgress;

  /**
   * Builds every adapter and shared statement up front from the same `__db`, so later calls only
   * bind values and execute. The SQL text lives in each `createQuery` and can be changed in one
   * place per statement.
   */
  public CommSongItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCommSongItemBean = new EntityInsertionAdapter<CommSongItemBean>(__db) {
      @Override
      public String createQuery() {
        // The 25 columns here must stay in the same order as the `bind` positions below. OR ABORT
        // means a constraint violation stops the statement and throws, which skips
        // `setTransactionSuccessful` in the calling method and rolls that transaction back.
        return "INSERT OR ABORT INTO `CommSongItemBean`(`cursorIndex`,`id`,`name`,`cover`,`duration`,`playCount`,`audioUrl`,`freeTag`,`playTime`,`content`,`commentCount`,`favo`,`path`,`picUrl`,`isPlaying`,`picbookId`,`storyId`,`scienceTag`,`priceStrategy`,`storyName`,`audioSize`,`storyCover`,`storyIntro`,`timeStamp`,`source`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CommSongItemBean value) {
        // For every boxed field, a null value is bound as SQL NULL rather than unboxed. Unboxing a
        // null would throw before the row is written.
        if (value.getCursorIndex() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getCursorIndex());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getCover() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCover());
        }
        if (value.getDuration() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getDuration());
        }
        if (value.getPlayCount() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getPlayCount());
        }
        if (value.getAudioUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAudioUrl());
        }
        if (value.getFreeTag() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFreeTag());
        }
        if (value.getPlayTime() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getPlayTime());
        }
        if (value.getContent() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getContent());
        }
        if (value.getCommentCount() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getCommentCount());
        }
        if (value.getFavo() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getFavo());
        }
        if (value.getPath() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPath());
        }
        if (value.getPicUrl() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPicUrl());
        }
        // `isPlaying` has no null branch. It is stored as the integer 1 for true and 0 for false,
        // which is the encoding the read methods and the `isPlaying = ?` queries expect.
        final int _tmp;
        _tmp = value.getIsPlaying() ? 1 : 0;
        stmt.bindLong(15, _tmp);
        if (value.getPicbookId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getPicbookId());
        }
        if (value.getStoryId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getStoryId());
        }
        if (value.getScienceTag() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getScienceTag());
        }
        if (value.getPriceStrategy() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getPriceStrategy());
        }
        if (value.getStoryName() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getStoryName());
        }
        if (value.getAudioSize() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getAudioSize());
        }
        if (value.getStoryCover() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getStoryCover());
        }
        if (value.getStoryIntro() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getStoryIntro());
        }
        // `timeStamp` is bound as a long and read back with `getLong`. Most other numeric columns
        // here are read with `getInt`.
        if (value.getTimeStamp() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, value.getTimeStamp());
        }
        // `source` is position 25, the last placeholder, which matches the final column in the
        // INSERT list.
        if (value.getSource() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, value.getSource());
        }
      }
    };
    this.__deletionAdapterOfCommSongItemBean = new EntityDeletionOrUpdateAdapter<CommSongItemBean>(__db) {
      @Override
      public String createQuery() {
        // Matches only on `cursorIndex`. If two beans carry the same index, the second delete in a
        // batch finds nothing left to remove.
        return "DELETE FROM `CommSongItemBean` WHERE `cursorIndex` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CommSongItemBean value) {
        // A null `cursorIndex` binds NULL. In SQL, `cursorIndex = NULL` is never true, so such a
        // bean deletes no row.
        if (value.getCursorIndex() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getCursorIndex());
        }
      }
    };
    this.__updateAdapterOfCommSongItemBean = new EntityDeletionOrUpdateAdapter<CommSongItemBean>(__db) {
      @Override
      public String createQuery() {
        // Sets all 25 columns, including `cursorIndex` itself, then picks the row with a 26th
        // placeholder. The SET value and the WHERE value both come from the same getter, so the
        // key never changes through this update.
        return "UPDATE OR ABORT `CommSongItemBean` SET `cursorIndex` = ?,`id` = ?,`name` = ?,`cover` = ?,`duration` = ?,`playCount` = ?,`audioUrl` = ?,`freeTag` = ?,`playTime` = ?,`content` = ?,`commentCount` = ?,`favo` = ?,`path` = ?,`picUrl` = ?,`isPlaying` = ?,`picbookId` = ?,`storyId` = ?,`scienceTag` = ?,`priceStrategy` = ?,`storyName` = ?,`audioSize` = ?,`storyCover` = ?,`storyIntro` = ?,`timeStamp` = ?,`source` = ? WHERE `cursorIndex` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CommSongItemBean value) {
        // Positions 1 to 25 are bound exactly as in the insert adapter. Keep the two lists in step
        // when a column is added.
        if (value.getCursorIndex() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getCursorIndex());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getCover() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCover());
        }
        if (value.getDuration() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getDuration());
        }
        if (value.getPlayCount() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getPlayCount());
        }
        if (value.getAudioUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAudioUrl());
        }
        if (value.getFreeTag() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFreeTag());
        }
        if (value.getPlayTime() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getPlayTime());
        }
        if (value.getContent() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getContent());
        }
        if (value.getCommentCount() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getCommentCount());
        }
        if (value.getFavo() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getFavo());
        }
        if (value.getPath() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPath());
        }
        if (value.getPicUrl() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPicUrl());
        }
        final int _tmp;
        _tmp = value.getIsPlaying() ? 1 : 0;
        stmt.bindLong(15, _tmp);
        if (value.getPicbookId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getPicbookId());
        }
        if (value.getStoryId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getStoryId());
        }
        if (value.getScienceTag() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getScienceTag());
        }
        if (value.getPriceStrategy() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getPriceStrategy());
        }
        if (value.getStoryName() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getStoryName());
        }
        if (value.getAudioSize() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getAudioSize());
        }
        if (value.getStoryCover() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getStoryCover());
        }
        if (value.getStoryIntro() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getStoryIntro());
        }
        if (value.getTimeStamp() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, value.getTimeStamp());
        }
        if (value.getSource() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, value.getSource());
        }
        // Position 26 feeds the WHERE clause. A null `cursorIndex` binds NULL, matches no row, and
        // makes `updateSongInfo` return 0.
        if (value.getCursorIndex() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.getCursorIndex());
        }
      }
    };
    this.__preparedStmtOfSetPlayingSongInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the 0/1 flag and placeholder 2 is the song `id`. Each method that uses
        // this statement binds them in that order.
        final String _query = "update CommSongItemBean set isPlaying =? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetPlayingSongInfoTop = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same flag write as the `id` version, but the second placeholder is matched against
        // `cursorIndex`.
        final String _query = "update CommSongItemBean set isPlaying =? where cursorIndex =?";
        return _query;
      }
    };
    this.__preparedStmtOfSetPlayingSongTotalTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 receives the total time and placeholder 2 the song `id`.
        final String _query = "update CommSongItemBean set duration = ? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCollectFlag = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the text stored in `favo`, or NULL. Placeholder 2 is the song `id`.
        final String _query = "update CommSongItemBean set favo =? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCommentCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the new count and placeholder 2 the song `id`. The count replaces the
        // stored value; it is not added to it.
        final String _query = "update CommSongItemBean set commentCount =? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSongPath = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the path text or NULL. Placeholder 2 is the song `id`.
        final String _query = "update CommSongItemBean set path = ? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSongPriceStrategy = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the strategy text and placeholder 2 the `storyId`. All songs of the
        // story receive the same value.
        final String _query = "update CommSongItemBean set priceStrategy = ? where storyId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetPlayingSongHistoryProgress = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the progress value and placeholder 2 the song `id`.
        final String _query = "update CommSongItemBean set playTime = ? where id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertSongsListInfo(List<CommSongItemBean> commSongItems) {
    __db.beginTransaction();
    try {
      // The adapter reuses one compiled INSERT for the whole list, rebinding it for each bean in
      // list order.
      __insertionAdapterOfCommSongItemBean.insert(commSongItems);
      __db.setTransactionSuccessful();
    } finally {
      // Runs whether or not the insert threw. It commits only if `setTransactionSuccessful` was
      // reached, and otherwise rolls back.
      __db.endTransaction();
    }
  }

  @Override
  public void insertSongInfo(CommSongItemBean songItem) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfCommSongItemBean.insert(songItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSongsListInfo(List<CommSongItemBean> songModels) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfCommSongItemBean.handleMultiple(songModels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateSongInfo(CommSongItemBean songModel) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // `_total` starts at 0 and takes the adapter's changed-row count.
      _total += __updateAdapterOfCommSongItemBean.handle(songModel);
      __db.setTransactionSuccessful();
      // Returning inside `try` still runs the finally block, so the commit in `endTransaction`
      // happens before the caller gets the count.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void setPlayingSongInfo(long songId, boolean isPlaying) {
    // Acquired before the transaction begins, and released in finally after `endTransaction`, so
    // the shared statement is returned even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetPlayingSongInfo.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      // The boolean is encoded as 1 or 0, the same values the insert adapter writes and the read
      // methods decode.
      _tmp = isPlaying ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, songId);
      // The changed-row count is ignored. An unknown `songId` simply updates nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after `endTransaction`, so the statement is not handed to another caller
      // while this transaction is still open.
      __preparedStmtOfSetPlayingSongInfo.release(_stmt);
    }
  }

  @Override
  public void setPlayingSongInfoTop(long topCardNum, boolean isPlaying) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetPlayingSongInfoTop.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      _tmp = isPlaying ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      // The long is bound directly. A value outside the stored index range matches no row and
      // changes nothing.
      _stmt.bindLong(_argIndex, topCardNum);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetPlayingSongInfoTop.release(_stmt);
    }
  }

  @Override
  public void setPlayingSongTotalTime(final long songId, final long totalTime) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetPlayingSongTotalTime.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Placeholder 1 takes the value, even though `totalTime` is the method's second parameter.
      _stmt.bindLong(_argIndex, totalTime);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, songId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetPlayingSongTotalTime.release(_stmt);
    }
  }

  @Override
  public void updateCollectFlag(long songId, String collectFlag) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCollectFlag.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null flag has to be bound with `bindNull`, because `bindString` cannot take null.
      if (collectFlag == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, collectFlag);
      }
      _argIndex = 2;
      _stmt.bindLong(_argIndex, songId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateCollectFlag.release(_stmt);
    }
  }

  @Override
  public void updateCommentCount(final long songId, final int commentCount) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCommentCount.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, commentCount);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, songId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateCommentCount.release(_stmt);
    }
  }

  @Override
  public int updateSongPath(final long songId, final String path) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSongPath.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (path == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, path);
      }
      _argIndex = 2;
      _stmt.bindLong(_argIndex, songId);
      // The count is captured before the transaction is marked successful and returned from inside
      // `try`, so the commit in finally still runs first.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSongPath.release(_stmt);
    }
  }

  @Override
  public void updateSongPriceStrategy(final String priceStrategy, final Integer storyId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSongPriceStrategy.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (priceStrategy == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, priceStrategy);
      }
      _argIndex = 2;
      // A null `storyId` binds NULL, and `storyId = NULL` is never true, so the call then changes
      // no row.
      if (storyId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, storyId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSongPriceStrategy.release(_stmt);
    }
  }

  @Override
  public void setPlayingSongHistoryProgress(long songId, long totalTime) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetPlayingSongHistoryProgress.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // The value goes to placeholder 1 and the id to placeholder 2, matching the order in the
      // query text.
      _stmt.bindLong(_argIndex, totalTime);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, songId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetPlayingSongHistoryProgress.release(_stmt);
    }
  }

  @Override
  public List<CommSongItemBean> getSongsListInfo() {
    final String _sql = "select * from CommSongItemBean";
    // Takes a pooled query with zero bind arguments. It must be released in finally, which happens
    // after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop. `getColumnIndexOrThrow`
      // throws if the table lacks one of these 25 columns, so a column rename has to change these
      // names too.
      final int _cursorIndexOfCursorIndex = _cursor.getColumnIndexOrThrow("cursorIndex");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfCover = _cursor.getColumnIndexOrThrow("cover");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfPlayCount = _cursor.getColumnIndexOrThrow("playCount");
      final int _cursorIndexOfAudioUrl = _cursor.getColumnIndexOrThrow("audioUrl");
      final int _cursorIndexOfFreeTag = _cursor.getColumnIndexOrThrow("freeTag");
      final int _cursorIndexOfPlayTime = _cursor.getColumnIndexOrThrow("playTime");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfCommentCount = _cursor.getColumnIndexOrThrow("commentCount");
      final int _cursorIndexOfFavo = _cursor.getColumnIndexOrThrow("favo");
      final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("path");
      final int _cursorIndexOfPicUrl = _cursor.getColumnIndexOrThrow("picUrl");
      final int _cursorIndexOfIsPlaying = _cursor.getColumnIndexOrThrow("isPlaying");
      final int _cursorIndexOfPicbookId = _cursor.getColumnIndexOrThrow("picbookId");
      final int _cursorIndexOfStoryId = _cursor.getColumnIndexOrThrow("storyId");
      final int _cursorIndexOfScienceTag = _cursor.getColumnIndexOrThrow("scienceTag");
      final int _cursorIndexOfPriceStrategy = _cursor.getColumnIndexOrThrow("priceStrategy");
      final int _cursorIndexOfStoryName = _cursor.getColumnIndexOrThrow("storyName");
      final int _cursorIndexOfAudioSize = _cursor.getColumnIndexOrThrow("audioSize");
      final int _cursorIndexOfStoryCover = _cursor.getColumnIndexOrThrow("storyCover");
      final int _cursorIndexOfStoryIntro = _cursor.getColumnIndexOrThrow("storyIntro");
      final int _cursorIndexOfTimeStamp = _cursor.getColumnIndexOrThrow("timeStamp");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      // The list is presized to the cursor's row count, so adding rows never makes it grow.
      final List<CommSongItemBean> _result = new ArrayList<CommSongItemBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CommSongItemBean _item;
        _item = new CommSongItemBean();
        final Integer _tmpCursorIndex;
        // Nullable numeric columns check `isNull` first, so a stored NULL stays a null `Integer`
        // instead of depending on what `getInt` returns for NULL.
        if (_cursor.isNull(_cursorIndexOfCursorIndex)) {
          _tmpCursorIndex = null;
        } else {
          _tmpCursorIndex = _cursor.getInt(_cursorIndexOfCursorIndex);
        }
        _item.setCursorIndex(_tmpCursorIndex);
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        // String columns are handed straight to the setters without a separate null check.
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setCover(_cursor.getString(_cursorIndexOfCover));
        final Integer _tmpDuration;
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        }
        _item.setDuration(_tmpDuration);
        final Integer _tmpPlayCount;
        if (_cursor.isNull(_cursorIndexOfPlayCount)) {
          _tmpPlayCount = null;
        } else {
          _tmpPlayCount = _cursor.getInt(_cursorIndexOfPlayCount);
        }
        _item.setPlayCount(_tmpPlayCount);
        _item.setAudioUrl(_cursor.getString(_cursorIndexOfAudioUrl));
        _item.setFreeTag(_cursor.getString(_cursorIndexOfFreeTag));
        final Integer _tmpPlayTime;
        if (_cursor.isNull(_cursorIndexOfPlayTime)) {
          _tmpPlayTime = null;
        } else {
          _tmpPlayTime = _cursor.getInt(_cursorIndexOfPlayTime);
        }
        _item.setPlayTime(_tmpPlayTime);
        _item.setContent(_cursor.getString(_cursorIndexOfContent));
        final Integer _tmpCommentCount;
        if (_cursor.isNull(_cursorIndexOfCommentCount)) {
          _tmpCommentCount = null;
        } else {
          _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
        }
        _item.setCommentCount(_tmpCommentCount);
        _item.setFavo(_cursor.getString(_cursorIndexOfFavo));
        _item.setPath(_cursor.getString(_cursorIndexOfPath));
        _item.setPicUrl(_cursor.getString(_cursorIndexOfPicUrl));
        // `isPlaying` is decoded as true for any nonzero integer and false for 0, the reverse of
        // the 1/0 encoding used when writing.
        final boolean _tmpIsPlaying;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPlaying);
        _tmpIsPlaying = _tmp != 0;
        _item.setPlaying(_tmpIsPlaying);
        final Integer _tmpPicbookId;
        if (_cursor.isNull(_cursorIndexOfPicbookId)) {
          _tmpPicbookId = null;
        } else {
          _tmpPicbookId = _cursor.getInt(_cursorIndexOfPicbookId);
        }
        _item.setPicbookId(_tmpPicbookId);
        final Integer _tmpStoryId;
        if (_cursor.isNull(_cursorIndexOfStoryId)) {
          _tmpStoryId = null;
        } else {
          _tmpStoryId = _cursor.getInt(_cursorIndexOfStoryId);
        }
        _item.setStoryId(_tmpStoryId);
        _item.setScienceTag(_cursor.getString(_cursorIndexOfScienceTag));
        _item.setPriceStrategy(_cursor.getString(_cursorIndexOfPriceStrategy));
        _item.setStoryName(_cursor.getString(_cursorIndexOfStoryName));
        _item.setAudioSize(_cursor.getString(_cursorIndexOfAudioSize));
        _item.setStoryCover(_cursor.getString(_cursorIndexOfStoryCover));
        _item.setStoryIntro(_cursor.getString(_cursorIndexOfStoryIntro));
        // `timeStamp` is the one column read as a `Long` through `getLong`. The other numeric
        // fields go through `getInt` into `Integer`.
        final Long _tmpTimeStamp;
        if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
          _tmpTimeStamp = null;
        } else {
          _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        }
        _item.setTimeStamp(_tmpTimeStamp);
        final Integer _tmpSource;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmpSource = null;
        } else {
          _tmpSource = _cursor.getInt(_cursorIndexOfSource);
        }
        _item.setSource(_tmpSource);
        // Each row becomes its own new bean, so changing one returned item never affects another
        // or the table.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query both sit in finally, so they happen even if a
      // column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CommSongItemBean> getSongsListInfoByStoryId(final Integer mStoryId) {
    final String _sql = "select * from CommSongItemBean where storyId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null `mStoryId` binds NULL, and since `storyId = NULL` is never true the result is then
    // always empty.
    if (mStoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, mStoryId);
    }
    // The query runs outside any transaction, so a write in progress on another thread may or may
    // not be seen, depending on when it commits.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfCursorIndex = _cursor.getColumnIndexOrThrow("cursorIndex");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfCover = _cursor.getColumnIndexOrThrow("cover");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfPlayCount = _cursor.getColumnIndexOrThrow("playCount");
      final int _cursorIndexOfAudioUrl = _cursor.getColumnIndexOrThrow("audioUrl");
      final int _cursorIndexOfFreeTag = _cursor.getColumnIndexOrThrow("freeTag");
      final int _cursorIndexOfPlayTime = _cursor.getColumnIndexOrThrow("playTime");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfCommentCount = _cursor.getColumnIndexOrThrow("commentCount");
      final int _cursorIndexOfFavo = _cursor.getColumnIndexOrThrow("favo");
      final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("path");
      final int _cursorIndexOfPicUrl = _cursor.getColumnIndexOrThrow("picUrl");
      final int _cursorIndexOfIsPlaying = _cursor.getColumnIndexOrThrow("isPlaying");
      final int _cursorIndexOfPicbookId = _cursor.getColumnIndexOrThrow("picbookId");
      final int _cursorIndexOfStoryId = _cursor.getColumnIndexOrThrow("storyId");
      final int _cursorIndexOfScienceTag = _cursor.getColumnIndexOrThrow("scienceTag");
      final int _cursorIndexOfPriceStrategy = _cursor.getColumnIndexOrThrow("priceStrategy");
      final int _cursorIndexOfStoryName = _cursor.getColumnIndexOrThrow("storyName");
      final int _cursorIndexOfAudioSize = _cursor.getColumnIndexOrThrow("audioSize");
      final int _cursorIndexOfStoryCover = _cursor.getColumnIndexOrThrow("storyCover");
      final int _cursorIndexOfStoryIntro = _cursor.getColumnIndexOrThrow("storyIntro");
      final int _cursorIndexOfTimeStamp = _cursor.getColumnIndexOrThrow("timeStamp");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      // The list is presized from the cursor's row count, as in `getSongsListInfo`, and is empty
      // rather than null when no row matches.
      final List<CommSongItemBean> _result = new ArrayList<CommSongItemBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CommSongItemBean _item;
        _item = new CommSongItemBean();
        final Integer _tmpCursorIndex;
        if (_cursor.isNull(_cursorIndexOfCursorIndex)) {
          _tmpCursorIndex = null;
        } else {
          _tmpCursorIndex = _cursor.getInt(_cursorIndexOfCursorIndex);
        }
        _item.setCursorIndex(_tmpCursorIndex);
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setCover(_cursor.getString(_cursorIndexOfCover));
        final Integer _tmpDuration;
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        }
        _item.setDuration(_tmpDuration);
        final Integer _tmpPlayCount;
        if (_cursor.isNull(_cursorIndexOfPlayCount)) {
          _tmpPlayCount = null;
        } else {
          _tmpPlayCount = _cursor.getInt(_cursorIndexOfPlayCount);
        }
        _item.setPlayCount(_tmpPlayCount);
        _item.setAudioUrl(_cursor.getString(_cursorIndexOfAudioUrl));
        _item.setFreeTag(_cursor.getString(_cursorIndexOfFreeTag));
        final Integer _tmpPlayTime;
        if (_cursor.isNull(_cursorIndexOfPlayTime)) {
          _tmpPlayTime = null;
        } else {
          _tmpPlayTime = _cursor.getInt(_cursorIndexOfPlayTime);
        }
        _item.setPlayTime(_tmpPlayTime);
        _item.setContent(_cursor.getString(_cursorIndexOfContent));
        final Integer _tmpCommentCount;
        if (_cursor.isNull(_cursorIndexOfCommentCount)) {
          _tmpCommentCount = null;
        } else {
          _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
        }
        _item.setCommentCount(_tmpCommentCount);
        _item.setFavo(_cursor.getString(_cursorIndexOfFavo));
        _item.setPath(_cursor.getString(_cursorIndexOfPath));
        _item.setPicUrl(_cursor.getString(_cursorIndexOfPicUrl));
        final boolean _tmpIsPlaying;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPlaying);
        _tmpIsPlaying = _tmp != 0;
        _item.setPlaying(_tmpIsPlaying);
        final Integer _tmpPicbookId;
        if (_cursor.isNull(_cursorIndexOfPicbookId)) {
          _tmpPicbookId = null;
        } else {
          _tmpPicbookId = _cursor.getInt(_cursorIndexOfPicbookId);
        }
        _item.setPicbookId(_tmpPicbookId);
        final Integer _tmpStoryId;
        if (_cursor.isNull(_cursorIndexOfStoryId)) {
          _tmpStoryId = null;
        } else {
          _tmpStoryId = _cursor.getInt(_cursorIndexOfStoryId);
        }
        _item.setStoryId(_tmpStoryId);
        _item.setScienceTag(_cursor.getString(_cursorIndexOfScienceTag));
        _item.setPriceStrategy(_cursor.getString(_cursorIndexOfPriceStrategy));
        _item.setStoryName(_cursor.getString(_cursorIndexOfStoryName));
        _item.setAudioSize(_cursor.getString(_cursorIndexOfAudioSize));
        _item.setStoryCover(_cursor.getString(_cursorIndexOfStoryCover));
        _item.setStoryIntro(_cursor.getString(_cursorIndexOfStoryIntro));
        final Long _tmpTimeStamp;
        if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
          _tmpTimeStamp = null;
        } else {
          _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        }
        _item.setTimeStamp(_tmpTimeStamp);
        final Integer _tmpSource;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmpSource = null;
        } else {
          _tmpSource = _cursor.getInt(_cursorIndexOfSource);
        }
        _item.setSource(_tmpSource);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CommSongItemBean getSongInfoById(long songId) {
    final String _sql = "select * from CommSongItemBean where id = ?";
    // A single bind argument: the `songId` long at position 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, songId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfCursorIndex = _cursor.getColumnIndexOrThrow("cursorIndex");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfCover = _cursor.getColumnIndexOrThrow("cover");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfPlayCount = _cursor.getColumnIndexOrThrow("playCount");
      final int _cursorIndexOfAudioUrl = _cursor.getColumnIndexOrThrow("audioUrl");
      final int _cursorIndexOfFreeTag = _cursor.getColumnIndexOrThrow("freeTag");
      final int _cursorIndexOfPlayTime = _cursor.getColumnIndexOrThrow("playTime");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfCommentCount = _cursor.getColumnIndexOrThrow("commentCount");
      final int _cursorIndexOfFavo = _cursor.getColumnIndexOrThrow("favo");
      final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("path");
      final int _cursorIndexOfPicUrl = _cursor.getColumnIndexOrThrow("picUrl");
      final int _cursorIndexOfIsPlaying = _cursor.getColumnIndexOrThrow("isPlaying");
      final int _cursorIndexOfPicbookId = _cursor.getColumnIndexOrThrow("picbookId");
      final int _cursorIndexOfStoryId = _cursor.getColumnIndexOrThrow("storyId");
      final int _cursorIndexOfScienceTag = _cursor.getColumnIndexOrThrow("scienceTag");
      final int _cursorIndexOfPriceStrategy = _cursor.getColumnIndexOrThrow("priceStrategy");
      final int _cursorIndexOfStoryName = _cursor.getColumnIndexOrThrow("storyName");
      final int _cursorIndexOfAudioSize = _cursor.getColumnIndexOrThrow("audioSize");
      final int _cursorIndexOfStoryCover = _cursor.getColumnIndexOrThrow("storyCover");
      final int _cursorIndexOfStoryIntro = _cursor.getColumnIndexOrThrow("storyIntro");
      final int _cursorIndexOfTimeStamp = _cursor.getColumnIndexOrThrow("timeStamp");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      final CommSongItemBean _result;
      // `moveToFirst` is false on an empty cursor, and that case leads to the null result below.
      // Any rows after the first are ignored.
      if(_cursor.moveToFirst()) {
        _result = new CommSongItemBean();
        final Integer _tmpCursorIndex;
        if (_cursor.isNull(_cursorIndexOfCursorIndex)) {
          _tmpCursorIndex = null;
        } else {
          _tmpCursorIndex = _cursor.getInt(_cursorIndexOfCursorIndex);
        }
        _result.setCursorIndex(_tmpCursorIndex);
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        _result.setName(_cursor.getString(_cursorIndexOfName));
        _result.setCover(_cursor.getString(_cursorIndexOfCover));
        final Integer _tmpDuration;
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        }
        _result.setDuration(_tmpDuration);
        final Integer _tmpPlayCount;
        if (_cursor.isNull(_cursorIndexOfPlayCount)) {
          _tmpPlayCount = null;
        } else {
          _tmpPlayCount = _cursor.getInt(_cursorIndexOfPlayCount);
        }
        _result.setPlayCount(_tmpPlayCount);
        _result.setAudioUrl(_cursor.getString(_cursorIndexOfAudioUrl));
        _result.setFreeTag(_cursor.getString(_cursorIndexOfFreeTag));
        final Integer _tmpPlayTime;
        if (_cursor.isNull(_cursorIndexOfPlayTime)) {
          _tmpPlayTime = null;
        } else {
          _tmpPlayTime = _cursor.getInt(_cursorIndexOfPlayTime);
        }
        _result.setPlayTime(_tmpPlayTime);
        _result.setContent(_cursor.getString(_cursorIndexOfContent));
        final Integer _tmpCommentCount;
        if (_cursor.isNull(_cursorIndexOfCommentCount)) {
          _tmpCommentCount = null;
        } else {
          _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
        }
        _result.setCommentCount(_tmpCommentCount);
        _result.setFavo(_cursor.getString(_cursorIndexOfFavo));
        _result.setPath(_cursor.getString(_cursorIndexOfPath));
        _result.setPicUrl(_cursor.getString(_cursorIndexOfPicUrl));
        final boolean _tmpIsPlaying;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPlaying);
        _tmpIsPlaying = _tmp != 0;
        _result.setPlaying(_tmpIsPlaying);
        final Integer _tmpPicbookId;
        if (_cursor.isNull(_cursorIndexOfPicbookId)) {
          _tmpPicbookId = null;
        } else {
          _tmpPicbookId = _cursor.getInt(_cursorIndexOfPicbookId);
        }
        _result.setPicbookId(_tmpPicbookId);
        final Integer _tmpStoryId;
        if (_cursor.isNull(_cursorIndexOfStoryId)) {
          _tmpStoryId = null;
        } else {
          _tmpStoryId = _cursor.getInt(_cursorIndexOfStoryId);
        }
        _result.setStoryId(_tmpStoryId);
        _result.setScienceTag(_cursor.getString(_cursorIndexOfScienceTag));
        _result.setPriceStrategy(_cursor.getString(_cursorIndexOfPriceStrategy));
        _result.setStoryName(_cursor.getString(_cursorIndexOfStoryName));
        _result.setAudioSize(_cursor.getString(_cursorIndexOfAudioSize));
        _result.setStoryCover(_cursor.getString(_cursorIndexOfStoryCover));
        _result.setStoryIntro(_cursor.getString(_cursorIndexOfStoryIntro));
        final Long _tmpTimeStamp;
        if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
          _tmpTimeStamp = null;
        } else {
          _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        }
        _result.setTimeStamp(_tmpTimeStamp);
        final Integer _tmpSource;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmpSource = null;
        } else {
          _tmpSource = _cursor.getInt(_cursorIndexOfSource);
        }
        _result.setSource(_tmpSource);
      } else {
        // Callers must handle null here. A song that was never inserted, or was deleted, produces
        // no exception, only null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CommSongItemBean getSongInfo(boolean isPlaying) {
    final String _sql = "select * from CommSongItemBean where isPlaying = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    // The boolean argument is turned into 1 or 0 so that it compares equal to the stored integer
    // flag.
    _tmp = isPlaying ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfCursorIndex = _cursor.getColumnIndexOrThrow("cursorIndex");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfCover = _cursor.getColumnIndexOrThrow("cover");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfPlayCount = _cursor.getColumnIndexOrThrow("playCount");
      final int _cursorIndexOfAudioUrl = _cursor.getColumnIndexOrThrow("audioUrl");
      final int _cursorIndexOfFreeTag = _cursor.getColumnIndexOrThrow("freeTag");
      final int _cursorIndexOfPlayTime = _cursor.getColumnIndexOrThrow("playTime");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfCommentCount = _cursor.getColumnIndexOrThrow("commentCount");
      final int _cursorIndexOfFavo = _cursor.getColumnIndexOrThrow("favo");
      final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("path");
      final int _cursorIndexOfPicUrl = _cursor.getColumnIndexOrThrow("picUrl");
      final int _cursorIndexOfIsPlaying = _cursor.getColumnIndexOrThrow("isPlaying");
      final int _cursorIndexOfPicbookId = _cursor.getColumnIndexOrThrow("picbookId");
      final int _cursorIndexOfStoryId = _cursor.getColumnIndexOrThrow("storyId");
      final int _cursorIndexOfScienceTag = _cursor.getColumnIndexOrThrow("scienceTag");
      final int _cursorIndexOfPriceStrategy = _cursor.getColumnIndexOrThrow("priceStrategy");
      final int _cursorIndexOfStoryName = _cursor.getColumnIndexOrThrow("storyName");
      final int _cursorIndexOfAudioSize = _cursor.getColumnIndexOrThrow("audioSize");
      final int _cursorIndexOfStoryCover = _cursor.getColumnIndexOrThrow("storyCover");
      final int _cursorIndexOfStoryIntro = _cursor.getColumnIndexOrThrow("storyIntro");
      final int _cursorIndexOfTimeStamp = _cursor.getColumnIndexOrThrow("timeStamp");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      final CommSongItemBean _result;
      // Only the first matching row is mapped. Use `getPalyingSongTrue` when every row with the
      // flag is needed.
      if(_cursor.moveToFirst()) {
        _result = new CommSongItemBean();
        final Integer _tmpCursorIndex;
        if (_cursor.isNull(_cursorIndexOfCursorIndex)) {
          _tmpCursorIndex = null;
        } else {
          _tmpCursorIndex = _cursor.getInt(_cursorIndexOfCursorIndex);
        }
        _result.setCursorIndex(_tmpCursorIndex);
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        _result.setName(_cursor.getString(_cursorIndexOfName));
        _result.setCover(_cursor.getString(_cursorIndexOfCover));
        final Integer _tmpDuration;
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        }
        _result.setDuration(_tmpDuration);
        final Integer _tmpPlayCount;
        if (_cursor.isNull(_cursorIndexOfPlayCount)) {
          _tmpPlayCount = null;
        } else {
          _tmpPlayCount = _cursor.getInt(_cursorIndexOfPlayCount);
        }
        _result.setPlayCount(_tmpPlayCount);
        _result.setAudioUrl(_cursor.getString(_cursorIndexOfAudioUrl));
        _result.setFreeTag(_cursor.getString(_cursorIndexOfFreeTag));
        final Integer _tmpPlayTime;
        if (_cursor.isNull(_cursorIndexOfPlayTime)) {
          _tmpPlayTime = null;
        } else {
          _tmpPlayTime = _cursor.getInt(_cursorIndexOfPlayTime);
        }
        _result.setPlayTime(_tmpPlayTime);
        _result.setContent(_cursor.getString(_cursorIndexOfContent));
        final Integer _tmpCommentCount;
        if (_cursor.isNull(_cursorIndexOfCommentCount)) {
          _tmpCommentCount = null;
        } else {
          _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
        }
        _result.setCommentCount(_tmpCommentCount);
        _result.setFavo(_cursor.getString(_cursorIndexOfFavo));
        _result.setPath(_cursor.getString(_cursorIndexOfPath));
        _result.setPicUrl(_cursor.getString(_cursorIndexOfPicUrl));
        final boolean _tmpIsPlaying;
        // `_tmp_1` is used here because `_tmp` already holds the bound argument in this method.
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPlaying);
        _tmpIsPlaying = _tmp_1 != 0;
        _result.setPlaying(_tmpIsPlaying);
        final Integer _tmpPicbookId;
        if (_cursor.isNull(_cursorIndexOfPicbookId)) {
          _tmpPicbookId = null;
        } else {
          _tmpPicbookId = _cursor.getInt(_cursorIndexOfPicbookId);
        }
        _result.setPicbookId(_tmpPicbookId);
        final Integer _tmpStoryId;
        if (_cursor.isNull(_cursorIndexOfStoryId)) {
          _tmpStoryId = null;
        } else {
          _tmpStoryId = _cursor.getInt(_cursorIndexOfStoryId);
        }
        _result.setStoryId(_tmpStoryId);
        _result.setScienceTag(_cursor.getString(_cursorIndexOfScienceTag));
        _result.setPriceStrategy(_cursor.getString(_cursorIndexOfPriceStrategy));
        _result.setStoryName(_cursor.getString(_cursorIndexOfStoryName));
        _result.setAudioSize(_cursor.getString(_cursorIndexOfAudioSize));
        _result.setStoryCover(_cursor.getString(_cursorIndexOfStoryCover));
        _result.setStoryIntro(_cursor.getString(_cursorIndexOfStoryIntro));
        final Long _tmpTimeStamp;
        if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
          _tmpTimeStamp = null;
        } else {
          _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        }
        _result.setTimeStamp(_tmpTimeStamp);
        final Integer _tmpSource;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmpSource = null;
        } else {
          _tmpSource = _cursor.getInt(_cursorIndexOfSource);
        }
        _result.setSource(_tmpSource);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CommSongItemBean> getPalyingSongTrue(boolean isPlaying) {
    final String _sql = "select * from CommSongItemBean where isPlaying = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    // The same 1/0 encoding is used as in the writes, so `true` matches exactly the rows stored
    // with 1.
    _tmp = isPlaying ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfCursorIndex = _cursor.getColumnIndexOrThrow("cursorIndex");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfCover = _cursor.getColumnIndexOrThrow("cover");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfPlayCount = _cursor.getColumnIndexOrThrow("playCount");
      final int _cursorIndexOfAudioUrl = _cursor.getColumnIndexOrThrow("audioUrl");
      final int _cursorIndexOfFreeTag = _cursor.getColumnIndexOrThrow("freeTag");
      final int _cursorIndexOfPlayTime = _cursor.getColumnIndexOrThrow("playTime");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfCommentCount = _cursor.getColumnIndexOrThrow("commentCount");
      final int _cursorIndexOfFavo = _cursor.getColumnIndexOrThrow("favo");
      final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("path");
      final int _cursorIndexOfPicUrl = _cursor.getColumnIndexOrThrow("picUrl");
      final int _cursorIndexOfIsPlaying = _cursor.getColumnIndexOrThrow("isPlaying");
      final int _cursorIndexOfPicbookId = _cursor.getColumnIndexOrThrow("picbookId");
      final int _cursorIndexOfStoryId = _cursor.getColumnIndexOrThrow("storyId");
      final int _cursorIndexOfScienceTag = _cursor.getColumnIndexOrThrow("scienceTag");
      final int _cursorIndexOfPriceStrategy = _cursor.getColumnIndexOrThrow("priceStrategy");
      final int _cursorIndexOfStoryName = _cursor.getColumnIndexOrThrow("storyName");
      final int _cursorIndexOfAudioSize = _cursor.getColumnIndexOrThrow("audioSize");
      final int _cursorIndexOfStoryCover = _cursor.getColumnIndexOrThrow("storyCover");
      final int _cursorIndexOfStoryIntro = _cursor.getColumnIndexOrThrow("storyIntro");
      final int _cursorIndexOfTimeStamp = _cursor.getColumnIndexOrThrow("timeStamp");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      // This is the list version of `getSongInfo`: each matching row is mapped rather than only
      // the first.
      final List<CommSongItemBean> _result = new ArrayList<CommSongItemBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CommSongItemBean _item;
        _item = new CommSongItemBean();
        final Integer _tmpCursorIndex;
        if (_cursor.isNull(_cursorIndexOfCursorIndex)) {
          _tmpCursorIndex = null;
        } else {
          _tmpCursorIndex = _cursor.getInt(_cursorIndexOfCursorIndex);
        }
        _item.setCursorIndex(_tmpCursorIndex);
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setCover(_cursor.getString(_cursorIndexOfCover));
        final Integer _tmpDuration;
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        }
        _item.setDuration(_tmpDuration);
        final Integer _tmpPlayCount;
        if (_cursor.isNull(_cursorIndexOfPlayCount)) {
          _tmpPlayCount = null;
        } else {
          _tmpPlayCount = _cursor.getInt(_cursorIndexOfPlayCount);
        }
        _item.setPlayCount(_tmpPlayCount);
        _item.setAudioUrl(_cursor.getString(_cursorIndexOfAudioUrl));
        _item.setFreeTag(_cursor.getString(_cursorIndexOfFreeTag));
        final Integer _tmpPlayTime;
        if (_cursor.isNull(_cursorIndexOfPlayTime)) {
          _tmpPlayTime = null;
        } else {
          _tmpPlayTime = _cursor.getInt(_cursorIndexOfPlayTime);
        }
        _item.setPlayTime(_tmpPlayTime);
        _item.setContent(_cursor.getString(_cursorIndexOfContent));
        final Integer _tmpCommentCount;
        if (_cursor.isNull(_cursorIndexOfCommentCount)) {
          _tmpCommentCount = null;
        } else {
          _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
        }
        _item.setCommentCount(_tmpCommentCount);
        _item.setFavo(_cursor.getString(_cursorIndexOfFavo));
        _item.setPath(_cursor.getString(_cursorIndexOfPath));
        _item.setPicUrl(_cursor.getString(_cursorIndexOfPicUrl));
        final boolean _tmpIsPlaying;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPlaying);
        _tmpIsPlaying = _tmp_1 != 0;
        _item.setPlaying(_tmpIsPlaying);
        final Integer _tmpPicbookId;
        if (_cursor.isNull(_cursorIndexOfPicbookId)) {
          _tmpPicbookId = null;
        } else {
          _tmpPicbookId = _cursor.getInt(_cursorIndexOfPicbookId);
        }
        _item.setPicbookId(_tmpPicbookId);
        final Integer _tmpStoryId;
        if (_cursor.isNull(_cursorIndexOfStoryId)) {
          _tmpStoryId = null;
        } else {
          _tmpStoryId = _cursor.getInt(_cursorIndexOfStoryId);
        }
        _item.setStoryId(_tmpStoryId);
        _item.setScienceTag(_cursor.getString(_cursorIndexOfScienceTag));
        _item.setPriceStrategy(_cursor.getString(_cursorIndexOfPriceStrategy));
        _item.setStoryName(_cursor.getString(_cursorIndexOfStoryName));
        _item.setAudioSize(_cursor.getString(_cursorIndexOfAudioSize));
        _item.setStoryCover(_cursor.getString(_cursorIndexOfStoryCover));
        _item.setStoryIntro(_cursor.getString(_cursorIndexOfStoryIntro));
        final Long _tmpTimeStamp;
        if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
          _tmpTimeStamp = null;
        } else {
          _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        }
        _item.setTimeStamp(_tmpTimeStamp);
        final Integer _tmpSource;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmpSource = null;
        } else {
          _tmpSource = _cursor.getInt(_cursorIndexOfSource);
        }
        _item.setSource(_tmpSource);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Integer> getAllStoryId(String scienceTag) {
    // Rows with a NULL `scienceTag` never pass `!=`, because the comparison with NULL is not true.
    // A null argument therefore yields an empty list. GROUP BY collapses the repeated `storyId`
    // values of one story into a single entry.
    final String _sql = "select storyId from CommSongItemBean where scienceTag != ? group by storyId ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (scienceTag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, scienceTag);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // The cursor holds only the selected `storyId` column, which is why the loop reads column
      // index 0.
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _item;
        // If some matching rows have a NULL `storyId`, they form one group and appear as one null
        // element in the list.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getInt(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Integer> getAllPurchaseStoryId(Integer priceStrategy) {
    final String _sql = "select storyId from CommSongItemBean where priceStrategy =? group by storyId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null `priceStrategy` binds NULL, which equals nothing, so the result is then empty.
    if (priceStrategy == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, priceStrategy);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // As in `getAllStoryId`, only column 0 exists. A group of NULL `storyId` rows becomes a null
      // element.
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getInt(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when the loop throws, so no cursor
      // is left open.
      _cursor.close();
      _statement.release();
    }
  }
}
