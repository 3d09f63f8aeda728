/*
 * Maps StoryItemBean objects to and from rows of the StoryItemBean SQLite table using Room's
 * support classes. The constructor builds one insertion adapter, one update adapter and four
 * reusable SQL statements, all tied to the same RoomDatabase. Each write method wraps its work in
 * a begin / mark-successful / end transaction, and each read method runs a pooled RoomSQLiteQuery
 * and turns every cursor row back into a new bean. Writes bind the bean's 26 properties in the
 * column order of their SQL text. Every method that acquires a statement releases it in its
 * finally block.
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

import elsaria.haier.com.elsaria.common.beans.StoryItemBean;

/**
 * The adapter fields below are declared as raw types, so calls such as insert and handle on them
 * are unchecked; this annotation silences those warnings for the whole class.
 */
@SuppressWarnings("unchecked")
public class StoryItemDao_Impl implements StoryItemDao {
  /**
   * Database that every adapter and shared statement here is built against; all transactions and
   * queries in this class go through it.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and used by both insert methods; it binds a whole bean into the
   * 26-column INSERT.
   */
  private final EntityInsertionAdapter __insertionAdapterOfStoryItemBean;

  /**
   * Drives updateSongInfo; its handle call returns how many rows the UPDATE changed.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfStoryItemBean;

  /**
   * Deletes by type. Like the other SharedSQLiteStatement fields, it keeps one compiled statement
   * for reuse between acquire and release rather than compiling the SQL on every call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteStoryListInfo;

  /**
   * Deletes every row whose id column equals the bound value.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteStoryStoryItemByID;

  /**
   * Takes no arguments and empties the table.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteStoryStoryItemAll;

  /**
   * Rewrites only the favo column of rows matched by id, without loading or rebinding the rest of
   * the bean.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateCollectFlag;

  /**
   * The adapters and statements only hold their SQL text here; the constructor itself runs no SQL,
   * so building this object does not touch the table.
   */
  public StoryItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The SQL in createQuery and the positions used in bind must stay in step: placeholder n in
    // the column list receives the value bound at index n. Adding or reordering a column means
    // changing both.
    this.__insertionAdapterOfStoryItemBean = new EntityInsertionAdapter<StoryItemBean>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a cursorIndex of 0 into NULL, so a new bean left at 0 is inserted
        // without a value of its own for that column; if the column is an integer primary key,
        // SQLite then assigns one. OR ABORT makes a constraint violation fail the statement with
        // an exception.
        return "INSERT OR ABORT INTO `StoryItemBean`(`cursorIndex`,`type`,`id`,`name`,`cover`,`duration`,`playCount`,`audioUrl`,`freeTag`,`playTime`,`content`,`commentCount`,`favo`,`frameOrder`,`validTime`,`storyId`,`scienceTag`,`priceStrategy`,`single`,`searchNeedPay`,`storyName`,`audioSize`,`storyCover`,`storyIntro`,`timeStamp`,`source`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StoryItemBean value) {
        // cursorIndex and type are bound directly with no null branch, and the readers also load
        // them as primitives. Every other nullable property is checked, so a null getter result is
        // written as SQL NULL rather than failing the bind.
        stmt.bindLong(1, value.getCursorIndex());
        stmt.bindLong(2, value.getType());
        if (value.getId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getCover() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCover());
        }
        if (value.getDuration() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getDuration());
        }
        if (value.getPlayCount() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getPlayCount());
        }
        if (value.getAudioUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAudioUrl());
        }
        if (value.getFreeTag() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getFreeTag());
        }
        if (value.getPlayTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getPlayTime());
        }
        if (value.getContent() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getContent());
        }
        if (value.getCommentCount() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getCommentCount());
        }
        if (value.getFavo() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFavo());
        }
        // frameOrder is the third property bound with no null branch, matching the primitive int
        // the readers use for it.
        stmt.bindLong(14, value.getFrameOrder());
        if (value.getValidTime() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getValidTime());
        }
        if (value.getStoryId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getStoryId());
        }
        if (value.getScienceTag() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getScienceTag());
        }
        if (value.getPriceStrategy() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getPriceStrategy());
        }
        if (value.getSingle() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getSingle());
        }
        // The Boolean field searchNeedPay is read directly rather than through a getter and stored
        // as an integer. true becomes 1, false becomes 0 and null stays NULL; the readers reverse
        // this.
        final Integer _tmp;
        _tmp = value.searchNeedPay == null ? null : (value.searchNeedPay ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, _tmp);
        }
        if (value.getStoryName() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getStoryName());
        }
        if (value.getAudioSize() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getAudioSize());
        }
        if (value.getStoryCover() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getStoryCover());
        }
        if (value.getStoryIntro() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getStoryIntro());
        }
        if (value.getTimeStamp() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, value.getTimeStamp());
        }
        if (value.getSource() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.getSource());
        }
      }
    };
    // Binds the same 26 values as the insert adapter and then the cursorIndex once more for the
    // WHERE clause, so rows are matched by cursorIndex, not by id.
    this.__updateAdapterOfStoryItemBean = new EntityDeletionOrUpdateAdapter<StoryItemBean>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT means a constraint violation fails this UPDATE with an exception. A bean whose
        // cursorIndex matches no row changes nothing and gives a count of 0.
        return "UPDATE OR ABORT `StoryItemBean` SET `cursorIndex` = ?,`type` = ?,`id` = ?,`name` = ?,`cover` = ?,`duration` = ?,`playCount` = ?,`audioUrl` = ?,`freeTag` = ?,`playTime` = ?,`content` = ?,`commentCount` = ?,`favo` = ?,`frameOrder` = ?,`validTime` = ?,`storyId` = ?,`scienceTag` = ?,`priceStrategy` = ?,`single` = ?,`searchNeedPay` = ?,`storyName` = ?,`audioSize` = ?,`storyCover` = ?,`storyIntro` = ?,`timeStamp` = ?,`source` = ? WHERE `cursorIndex` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StoryItemBean value) {
        // Parameter 1 writes cursorIndex back to the value used in the WHERE clause, so an update
        // never moves a row to another cursorIndex.
        stmt.bindLong(1, value.getCursorIndex());
        stmt.bindLong(2, value.getType());
        if (value.getId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getCover() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCover());
        }
        if (value.getDuration() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getDuration());
        }
        if (value.getPlayCount() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getPlayCount());
        }
        if (value.getAudioUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAudioUrl());
        }
        if (value.getFreeTag() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getFreeTag());
        }
        if (value.getPlayTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getPlayTime());
        }
        if (value.getContent() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getContent());
        }
        if (value.getCommentCount() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getCommentCount());
        }
        if (value.getFavo() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFavo());
        }
        // Same primitive binding as in the insert adapter; positions must match the SET list in
        // the query above.
        stmt.bindLong(14, value.getFrameOrder());
        if (value.getValidTime() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getValidTime());
        }
        if (value.getStoryId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getStoryId());
        }
        if (value.getScienceTag() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getScienceTag());
        }
        if (value.getPriceStrategy() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getPriceStrategy());
        }
        if (value.getSingle() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getSingle());
        }
        // Same Boolean-to-1/0/NULL conversion as the insert adapter, so both paths store
        // searchNeedPay the same way.
        final Integer _tmp;
        _tmp = value.searchNeedPay == null ? null : (value.searchNeedPay ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, _tmp);
        }
        if (value.getStoryName() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getStoryName());
        }
        if (value.getAudioSize() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getAudioSize());
        }
        if (value.getStoryCover() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getStoryCover());
        }
        if (value.getStoryIntro() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getStoryIntro());
        }
        if (value.getTimeStamp() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, value.getTimeStamp());
        }
        if (value.getSource() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.getSource());
        }
        // Index 27 is the WHERE placeholder. If it is dropped, the statement runs with that
        // parameter unbound and matches no row.
        stmt.bindLong(27, value.getCursorIndex());
      }
    };
    // Removes all rows of the given type in a single statement. A type with no rows is not an
    // error; nothing is deleted.
    this.__preparedStmtOfDeleteStoryListInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from StoryItemBean where type =?";
        return _query;
      }
    };
    // Compares with =, so a NULL bound here matches no row, because NULL = NULL is not true in
    // SQL.
    this.__preparedStmtOfDeleteStoryStoryItemByID = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from StoryItemBean where id = ?";
        return _query;
      }
    };
    // No WHERE clause, so every row of the table is deleted.
    this.__preparedStmtOfDeleteStoryStoryItemAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from StoryItemBean";
        return _query;
      }
    };
    // Placeholder 1 is the new favo value and placeholder 2 the id. Every row with that id is
    // updated, not just one.
    this.__preparedStmtOfUpdateCollectFlag = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update StoryItemBean set favo =? where id = ?";
        return _query;
      }
    };
  }

  /**
   * If insert throws, for example on an OR ABORT constraint failure, setTransactionSuccessful is
   * skipped. endTransaction then rolls back and the exception reaches the caller.
   */
  @Override
  public void insertStoryInfo(StoryItemBean storyItemBean) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfStoryItemBean.insert(storyItemBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The whole list is inserted inside one transaction. If any element fails, earlier elements of
   * the same call are rolled back as well, so the table gets all of the list or none of it. An
   * empty list commits with no change.
   */
  @Override
  public void insertStoryListInfo(List<StoryItemBean> list) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfStoryItemBean.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows the update changed: 1 when a row with the bean's cursorIndex exists
   * and 0 when none does. The value is returned from inside try, but the finally block still ends
   * the transaction before the caller sees it.
   */
  @Override
  public int updateSongInfo(StoryItemBean storyItemBean) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle binds the bean and runs the UPDATE. The += over a start of 0 simply yields that
      // single count.
      _total += __updateAdapterOfStoryItemBean.handle(storyItemBean);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The statement is acquired before the transaction begins and released only after
   * endTransaction, so the compiled statement is not handed on for reuse while this delete is
   * still running.
   */
  @Override
  public void deleteStoryListInfo(int type) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStoryListInfo.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, type);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteStoryListInfo.release(_stmt);
    }
  }

  /**
   * The id is boxed, so a null argument is accepted and bound as NULL. Because of SQL NULL
   * comparison this deletes nothing and raises no error.
   */
  @Override
  public void deleteStoryStoryItemByID(Integer id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStoryStoryItemByID.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Index 1 is the only placeholder in the delete by id.
      if (id == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, id);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteStoryStoryItemByID.release(_stmt);
    }
  }

  /**
   * Runs the unconditional delete inside a transaction, so on failure the table is left as it was.
   */
  @Override
  public void deleteStoryStoryItemAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStoryStoryItemAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteStoryStoryItemAll.release(_stmt);
    }
  }

  /**
   * A null favo stores SQL NULL in that column for every matching row. An id that matches no row
   * leaves the table unchanged without any error, since the affected-row count from
   * executeUpdateDelete is discarded.
   */
  @Override
  public void updateCollectFlag(long id, String favo) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCollectFlag.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (favo == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, favo);
      }
      // The id fills the second placeholder because favo comes first in the SET clause of the
      // query text.
      _argIndex = 2;
      _stmt.bindLong(_argIndex, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateCollectFlag.release(_stmt);
    }
  }

  /**
   * Returns every row whose type equals the argument, in whatever order SQLite yields, since the
   * query has no ORDER BY. When nothing matches, the result is an empty list, never null.
   */
  @Override
  public List<StoryItemBean> getStoryListInfo(int type) {
    final String _sql = "select * from StoryItemBean where type =?";
    // The second argument, 1, is the number of placeholders; the query object comes from Room's
    // pool and is handed back by release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    // The read runs without an explicit transaction; the cursor is closed in finally even if
    // mapping a row throws.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once before the loop rather than on every row.
      // getColumnIndexOrThrow throws IllegalArgumentException if the table lacks one of these
      // columns.
      final int _cursorIndexOfCursorIndex = _cursor.getColumnIndexOrThrow("cursorIndex");
      final int _cursorIndexOfType1 = _cursor.getColumnIndexOrThrow("type");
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
      final int _cursorIndexOfFrameOrder = _cursor.getColumnIndexOrThrow("frameOrder");
      final int _cursorIndexOfValidTime = _cursor.getColumnIndexOrThrow("validTime");
      final int _cursorIndexOfStoryId = _cursor.getColumnIndexOrThrow("storyId");
      final int _cursorIndexOfScienceTag = _cursor.getColumnIndexOrThrow("scienceTag");
      final int _cursorIndexOfPriceStrategy = _cursor.getColumnIndexOrThrow("priceStrategy");
      final int _cursorIndexOfSingle = _cursor.getColumnIndexOrThrow("single");
      final int _cursorIndexOfSearchNeedPay = _cursor.getColumnIndexOrThrow("searchNeedPay");
      final int _cursorIndexOfStoryName = _cursor.getColumnIndexOrThrow("storyName");
      final int _cursorIndexOfAudioSize = _cursor.getColumnIndexOrThrow("audioSize");
      final int _cursorIndexOfStoryCover = _cursor.getColumnIndexOrThrow("storyCover");
      final int _cursorIndexOfStoryIntro = _cursor.getColumnIndexOrThrow("storyIntro");
      final int _cursorIndexOfTimeStamp = _cursor.getColumnIndexOrThrow("timeStamp");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      // The list is sized from the row count so adding the beans does not need to grow it.
      final List<StoryItemBean> _result = new ArrayList<StoryItemBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StoryItemBean _item;
        _item = new StoryItemBean();
        // cursorIndex, type and frameOrder are read with no isNull check, so a NULL in those
        // columns would come back as 0.
        final long _tmpCursorIndex;
        _tmpCursorIndex = _cursor.getLong(_cursorIndexOfCursorIndex);
        _item.setCursorIndex(_tmpCursorIndex);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType1);
        _item.setType(_tmpType);
        // Nullable numeric columns are tested with isNull first because getInt would turn NULL
        // into 0, losing the difference between a missing value and a real 0.
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpName;
        // String columns need no isNull branch: getString already returns null for a NULL column.
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpCover;
        _tmpCover = _cursor.getString(_cursorIndexOfCover);
        _item.setCover(_tmpCover);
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
        final String _tmpAudioUrl;
        _tmpAudioUrl = _cursor.getString(_cursorIndexOfAudioUrl);
        _item.setAudioUrl(_tmpAudioUrl);
        final String _tmpFreeTag;
        _tmpFreeTag = _cursor.getString(_cursorIndexOfFreeTag);
        _item.setFreeTag(_tmpFreeTag);
        final Integer _tmpPlayTime;
        if (_cursor.isNull(_cursorIndexOfPlayTime)) {
          _tmpPlayTime = null;
        } else {
          _tmpPlayTime = _cursor.getInt(_cursorIndexOfPlayTime);
        }
        _item.setPlayTime(_tmpPlayTime);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(_tmpContent);
        final Integer _tmpCommentCount;
        if (_cursor.isNull(_cursorIndexOfCommentCount)) {
          _tmpCommentCount = null;
        } else {
          _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
        }
        _item.setCommentCount(_tmpCommentCount);
        final String _tmpFavo;
        _tmpFavo = _cursor.getString(_cursorIndexOfFavo);
        _item.setFavo(_tmpFavo);
        // frameOrder is loaded as a primitive int, mirroring how the adapters bind it without a
        // null branch.
        final int _tmpFrameOrder;
        _tmpFrameOrder = _cursor.getInt(_cursorIndexOfFrameOrder);
        _item.setFrameOrder(_tmpFrameOrder);
        final String _tmpValidTime;
        _tmpValidTime = _cursor.getString(_cursorIndexOfValidTime);
        _item.setValidTime(_tmpValidTime);
        final Integer _tmpStoryId;
        if (_cursor.isNull(_cursorIndexOfStoryId)) {
          _tmpStoryId = null;
        } else {
          _tmpStoryId = _cursor.getInt(_cursorIndexOfStoryId);
        }
        _item.setStoryId(_tmpStoryId);
        final String _tmpScienceTag;
        _tmpScienceTag = _cursor.getString(_cursorIndexOfScienceTag);
        _item.setScienceTag(_tmpScienceTag);
        final String _tmpPriceStrategy;
        _tmpPriceStrategy = _cursor.getString(_cursorIndexOfPriceStrategy);
        _item.setPriceStrategy(_tmpPriceStrategy);
        final String _tmpSingle;
        _tmpSingle = _cursor.getString(_cursorIndexOfSingle);
        _item.setSingle(_tmpSingle);
        // The stored integer is read as a boxed Integer so that a NULL column stays null instead
        // of becoming 0.
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfSearchNeedPay)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfSearchNeedPay);
        }
        // Any non-zero value maps to true and 0 to false, so a stored 2 would also read as true;
        // NULL becomes a null Boolean. The field is assigned directly, as the adapters read it
        // directly.
        _item.searchNeedPay = _tmp == null ? null : _tmp != 0;
        final String _tmpStoryName;
        _tmpStoryName = _cursor.getString(_cursorIndexOfStoryName);
        _item.setStoryName(_tmpStoryName);
        final String _tmpAudioSize;
        _tmpAudioSize = _cursor.getString(_cursorIndexOfAudioSize);
        _item.setAudioSize(_tmpAudioSize);
        final String _tmpStoryCover;
        _tmpStoryCover = _cursor.getString(_cursorIndexOfStoryCover);
        _item.setStoryCover(_tmpStoryCover);
        final String _tmpStoryIntro;
        _tmpStoryIntro = _cursor.getString(_cursorIndexOfStoryIntro);
        _item.setStoryIntro(_tmpStoryIntro);
        // timeStamp is the only nullable column read with getLong into a Long; the other nullable
        // numbers use getInt into Integer.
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
      // Return happens inside try; the finally block still closes the cursor and releases the
      // query before the caller gets the list.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same mapping as getStoryListInfo but with no filter, so the returned list holds every row of
   * the table, or is empty when the table is.
   */
  @Override
  public List<StoryItemBean> getAllListInfo() {
    final String _sql = "select * from StoryItemBean";
    // Zero placeholders, so no arguments are bound before the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfCursorIndex = _cursor.getColumnIndexOrThrow("cursorIndex");
      final int _cursorIndexOfType1 = _cursor.getColumnIndexOrThrow("type");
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
      final int _cursorIndexOfFrameOrder = _cursor.getColumnIndexOrThrow("frameOrder");
      final int _cursorIndexOfValidTime = _cursor.getColumnIndexOrThrow("validTime");
      final int _cursorIndexOfStoryId = _cursor.getColumnIndexOrThrow("storyId");
      final int _cursorIndexOfScienceTag = _cursor.getColumnIndexOrThrow("scienceTag");
      final int _cursorIndexOfPriceStrategy = _cursor.getColumnIndexOrThrow("priceStrategy");
      final int _cursorIndexOfSingle = _cursor.getColumnIndexOrThrow("single");
      final int _cursorIndexOfSearchNeedPay = _cursor.getColumnIndexOrThrow("searchNeedPay");
      final int _cursorIndexOfStoryName = _cursor.getColumnIndexOrThrow("storyName");
      final int _cursorIndexOfAudioSize = _cursor.getColumnIndexOrThrow("audioSize");
      final int _cursorIndexOfStoryCover = _cursor.getColumnIndexOrThrow("storyCover");
      final int _cursorIndexOfStoryIntro = _cursor.getColumnIndexOrThrow("storyIntro");
      final int _cursorIndexOfTimeStamp = _cursor.getColumnIndexOrThrow("timeStamp");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      // For an empty table the list is created with capacity 0 and returned empty.
      final List<StoryItemBean> _result = new ArrayList<StoryItemBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StoryItemBean _item;
        _item = new StoryItemBean();
        final long _tmpCursorIndex;
        _tmpCursorIndex = _cursor.getLong(_cursorIndexOfCursorIndex);
        _item.setCursorIndex(_tmpCursorIndex);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType1);
        _item.setType(_tmpType);
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpCover;
        _tmpCover = _cursor.getString(_cursorIndexOfCover);
        _item.setCover(_tmpCover);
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
        final String _tmpAudioUrl;
        _tmpAudioUrl = _cursor.getString(_cursorIndexOfAudioUrl);
        _item.setAudioUrl(_tmpAudioUrl);
        final String _tmpFreeTag;
        _tmpFreeTag = _cursor.getString(_cursorIndexOfFreeTag);
        _item.setFreeTag(_tmpFreeTag);
        final Integer _tmpPlayTime;
        if (_cursor.isNull(_cursorIndexOfPlayTime)) {
          _tmpPlayTime = null;
        } else {
          _tmpPlayTime = _cursor.getInt(_cursorIndexOfPlayTime);
        }
        _item.setPlayTime(_tmpPlayTime);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(_tmpContent);
        final Integer _tmpCommentCount;
        if (_cursor.isNull(_cursorIndexOfCommentCount)) {
          _tmpCommentCount = null;
        } else {
          _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
        }
        _item.setCommentCount(_tmpCommentCount);
        final String _tmpFavo;
        _tmpFavo = _cursor.getString(_cursorIndexOfFavo);
        _item.setFavo(_tmpFavo);
        final int _tmpFrameOrder;
        _tmpFrameOrder = _cursor.getInt(_cursorIndexOfFrameOrder);
        _item.setFrameOrder(_tmpFrameOrder);
        final String _tmpValidTime;
        _tmpValidTime = _cursor.getString(_cursorIndexOfValidTime);
        _item.setValidTime(_tmpValidTime);
        final Integer _tmpStoryId;
        if (_cursor.isNull(_cursorIndexOfStoryId)) {
          _tmpStoryId = null;
        } else {
          _tmpStoryId = _cursor.getInt(_cursorIndexOfStoryId);
        }
        _item.setStoryId(_tmpStoryId);
        final String _tmpScienceTag;
        _tmpScienceTag = _cursor.getString(_cursorIndexOfScienceTag);
        _item.setScienceTag(_tmpScienceTag);
        final String _tmpPriceStrategy;
        _tmpPriceStrategy = _cursor.getString(_cursorIndexOfPriceStrategy);
        _item.setPriceStrategy(_tmpPriceStrategy);
        final String _tmpSingle;
        _tmpSingle = _cursor.getString(_cursorIndexOfSingle);
        _item.setSingle(_tmpSingle);
        // Same NULL-preserving read of searchNeedPay as in getStoryListInfo, followed by the same
        // non-zero-means-true conversion.
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfSearchNeedPay)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfSearchNeedPay);
        }
        _item.searchNeedPay = _tmp == null ? null : _tmp != 0;
        final String _tmpStoryName;
        _tmpStoryName = _cursor.getString(_cursorIndexOfStoryName);
        _item.setStoryName(_tmpStoryName);
        final String _tmpAudioSize;
        _tmpAudioSize = _cursor.getString(_cursorIndexOfAudioSize);
        _item.setAudioSize(_tmpAudioSize);
        final String _tmpStoryCover;
        _tmpStoryCover = _cursor.getString(_cursorIndexOfStoryCover);
        _item.setStoryCover(_tmpStoryCover);
        final String _tmpStoryIntro;
        _tmpStoryIntro = _cursor.getString(_cursorIndexOfStoryIntro);
        _item.setStoryIntro(_tmpStoryIntro);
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

  /**
   * Returns the first row whose id matches, or null when none does. If several rows share an id,
   * only one is mapped, and without ORDER BY which one is not fixed.
   */
  @Override
  public StoryItemBean getSongInfoById(int id) {
    final String _sql = "select * from StoryItemBean where id = ?";
    // One placeholder, filled with the id below before the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfCursorIndex = _cursor.getColumnIndexOrThrow("cursorIndex");
      final int _cursorIndexOfType1 = _cursor.getColumnIndexOrThrow("type");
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
      final int _cursorIndexOfFrameOrder = _cursor.getColumnIndexOrThrow("frameOrder");
      final int _cursorIndexOfValidTime = _cursor.getColumnIndexOrThrow("validTime");
      final int _cursorIndexOfStoryId = _cursor.getColumnIndexOrThrow("storyId");
      final int _cursorIndexOfScienceTag = _cursor.getColumnIndexOrThrow("scienceTag");
      final int _cursorIndexOfPriceStrategy = _cursor.getColumnIndexOrThrow("priceStrategy");
      final int _cursorIndexOfSingle = _cursor.getColumnIndexOrThrow("single");
      final int _cursorIndexOfSearchNeedPay = _cursor.getColumnIndexOrThrow("searchNeedPay");
      final int _cursorIndexOfStoryName = _cursor.getColumnIndexOrThrow("storyName");
      final int _cursorIndexOfAudioSize = _cursor.getColumnIndexOrThrow("audioSize");
      final int _cursorIndexOfStoryCover = _cursor.getColumnIndexOrThrow("storyCover");
      final int _cursorIndexOfStoryIntro = _cursor.getColumnIndexOrThrow("storyIntro");
      final int _cursorIndexOfTimeStamp = _cursor.getColumnIndexOrThrow("timeStamp");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      final StoryItemBean _result;
      // moveToFirst is false on an empty result, which sends control to the else branch and a null
      // return. Only the first row is read, so extra matches are ignored.
      if(_cursor.moveToFirst()) {
        _result = new StoryItemBean();
        final long _tmpCursorIndex;
        _tmpCursorIndex = _cursor.getLong(_cursorIndexOfCursorIndex);
        _result.setCursorIndex(_tmpCursorIndex);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType1);
        _result.setType(_tmpType);
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpCover;
        _tmpCover = _cursor.getString(_cursorIndexOfCover);
        _result.setCover(_tmpCover);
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
        final String _tmpAudioUrl;
        _tmpAudioUrl = _cursor.getString(_cursorIndexOfAudioUrl);
        _result.setAudioUrl(_tmpAudioUrl);
        final String _tmpFreeTag;
        _tmpFreeTag = _cursor.getString(_cursorIndexOfFreeTag);
        _result.setFreeTag(_tmpFreeTag);
        final Integer _tmpPlayTime;
        if (_cursor.isNull(_cursorIndexOfPlayTime)) {
          _tmpPlayTime = null;
        } else {
          _tmpPlayTime = _cursor.getInt(_cursorIndexOfPlayTime);
        }
        _result.setPlayTime(_tmpPlayTime);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _result.setContent(_tmpContent);
        final Integer _tmpCommentCount;
        if (_cursor.isNull(_cursorIndexOfCommentCount)) {
          _tmpCommentCount = null;
        } else {
          _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
        }
        _result.setCommentCount(_tmpCommentCount);
        final String _tmpFavo;
        _tmpFavo = _cursor.getString(_cursorIndexOfFavo);
        _result.setFavo(_tmpFavo);
        final int _tmpFrameOrder;
        _tmpFrameOrder = _cursor.getInt(_cursorIndexOfFrameOrder);
        _result.setFrameOrder(_tmpFrameOrder);
        final String _tmpValidTime;
        _tmpValidTime = _cursor.getString(_cursorIndexOfValidTime);
        _result.setValidTime(_tmpValidTime);
        final Integer _tmpStoryId;
        if (_cursor.isNull(_cursorIndexOfStoryId)) {
          _tmpStoryId = null;
        } else {
          _tmpStoryId = _cursor.getInt(_cursorIndexOfStoryId);
        }
        _result.setStoryId(_tmpStoryId);
        final String _tmpScienceTag;
        _tmpScienceTag = _cursor.getString(_cursorIndexOfScienceTag);
        _result.setScienceTag(_tmpScienceTag);
        final String _tmpPriceStrategy;
        _tmpPriceStrategy = _cursor.getString(_cursorIndexOfPriceStrategy);
        _result.setPriceStrategy(_tmpPriceStrategy);
        final String _tmpSingle;
        _tmpSingle = _cursor.getString(_cursorIndexOfSingle);
        _result.setSingle(_tmpSingle);
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfSearchNeedPay)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfSearchNeedPay);
        }
        _result.searchNeedPay = _tmp == null ? null : _tmp != 0;
        final String _tmpStoryName;
        _tmpStoryName = _cursor.getString(_cursorIndexOfStoryName);
        _result.setStoryName(_tmpStoryName);
        final String _tmpAudioSize;
        _tmpAudioSize = _cursor.getString(_cursorIndexOfAudioSize);
        _result.setAudioSize(_tmpAudioSize);
        final String _tmpStoryCover;
        _tmpStoryCover = _cursor.getString(_cursorIndexOfStoryCover);
        _result.setStoryCover(_tmpStoryCover);
        final String _tmpStoryIntro;
        _tmpStoryIntro = _cursor.getString(_cursorIndexOfStoryIntro);
        _result.setStoryIntro(_tmpStoryIntro);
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
        // Callers must handle this null result when no row has the requested id.
        _result = null;
      }
      return _result;
    } finally {
      // Runs on both the found and not-found paths, so the cursor and the pooled query are always
      // given back.
      _cursor.close();
      _statement.release();
    }
  }
}
