/*
 * Keeps a play history in the SQLite table StoryHistoryBean and turns each row into a
 * StoryHistoryBean with thirteen columns, from times through scienceTag. Writes take one of two
 * routes. An insertion adapter or deletion adapter binds whole beans, while five shared statements
 * run targeted deletes and updates keyed on storyIds, detailIds, scienceTag and times. Every write
 * runs inside its own transaction on the shared RoomDatabase and commits only if it reaches
 * setTransactionSuccessful. Every read acquires a pooled query, binds its arguments and copies
 * each cursor row column by column into a new bean. The cursor is closed and the query released in
 * a finally block.
 */
package elsaria.haier.com.elsaria.modules.music.history;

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
 * The adapter and statement fields are declared with raw types and are called with
 * StoryHistoryBean arguments, so the annotation silences the unchecked-call warnings those calls
 * raise. It changes nothing at run time.
 */
@SuppressWarnings("unchecked")
public class StoryHistoryDao_Impl implements StoryHistoryDao {
  /**
   * The single database every method goes through: transactions begin and end on it, and queries
   * run on it. Every adapter and shared statement is built against this same instance in the
   * constructor, so their statements run on its connection and take part in the transaction the
   * calling method opens on it.
   */
  private final RoomDatabase db;

  /**
   * Binds all thirteen bean values and runs INSERT OR ABORT. A write that breaks a table
   * constraint therefore throws instead of replacing or skipping the row. Only
   * insertStoryHistoryItem and insertStoryHistoryList use it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfStoryHistoryBean;

  /**
   * Deletes rows by comparing only the times column with the bean's times value, so every other
   * field of the bean is ignored. Two beans with equal times target the same rows, and a bean
   * whose times is null matches none.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfStoryHistoryBean;

  /**
   * Reusable statement that removes every row with a given storyIds, whatever its detailIds or
   * scienceTag. It is acquired and released once per call to deleteStoryHistoryItemByStoryID.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteStoryHistoryItemByStoryID;

  /**
   * Reusable statement that removes rows matching both detailIds and scienceTag. It backs the
   * two-argument deleteStoryHistoryItemByID overload.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteStoryHistoryItemByIDAndTag;

  /**
   * Reusable statement that removes rows by detailIds alone, across every scienceTag. It backs the
   * one-argument deleteStoryHistoryItemByID overload.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteStoryHistoryItemByID;

  /**
   * Reusable statement that rewrites playTimes, times and date on rows matching detailIds and
   * scienceTag. It never inserts a row, so a call with no matching row changes nothing.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdatetoryHistoryItemPlayTimesById;

  /**
   * Reusable statement that overwrites scienceTag on every row carrying a given detailIds, no
   * matter what tag those rows held before.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateStoryHistoryBeanScienceTagById;

  /**
   * Builds the two entity adapters and the five shared statements, all bound to the passed
   * database. Each object carries only its SQL text, supplied by createQuery, and the bind logic
   * its callers need. Nothing runs against the database here; statements are compiled later, when
   * a method acquires them.
   */
  public StoryHistoryDao_Impl(RoomDatabase __db) {
    this.db = __db;
    // The insertion adapter's bind method must fill placeholders 1 to 13 in exactly the order of
    // the column list in its createQuery. Swapping two bind indexes would write, for example, a
    // cover URL into the date column without any error at run time.
    this.__insertionAdapterOfStoryHistoryBean = new EntityInsertionAdapter<StoryHistoryBean>(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt, StoryHistoryBean value) {
        // Every nullable value is tested before binding. bindLong takes a primitive long, so
        // unboxing a null Long or Integer would throw NullPointerException. A null instead becomes
        // SQL NULL through bindNull.
        if (value.getTimes() == null) {
          stmt.bindNull(1);
        } else {
          // times goes to slot 1 as a 64-bit integer. This same column is the key the deletion
          // adapter, getStoryHistoryItemByTimes and getStoryHistoryListThanTimes match on, and the
          // one most list queries sort by.
          stmt.bindLong(1, value.getTimes());
        }
        if (value.getDate() == null) {
          stmt.bindNull(2);
        } else {
          // date is stored as text, so any ordering on it would be lexical. No query in this class
          // sorts or filters by date; it is only written here and in the play-times update.
          stmt.bindString(2, value.getDate());
        }
        if (value.getPlayTimes() == null) {
          stmt.bindNull(3);
        } else {
          // playTimes travels as a String and is bound as text in slot 3. It differs in type from
          // the numeric times in slot 1, and the play-times update also binds it as text.
          stmt.bindString(3, value.getPlayTimes());
        }
        if (value.getPlayProgress() == null) {
          stmt.bindNull(4);
        } else {
          // playProgress is an Integer widened to long for bindLong. Reads narrow it back with
          // getInt, so a value round-trips unchanged as long as it came from an Integer.
          stmt.bindLong(4, value.getPlayProgress());
        }
        if (value.getDetailIds() == null) {
          stmt.bindNull(5);
        } else {
          // detailIds is written as an integer here. Reads also take it with getInt, but the
          // update and select methods receive it as a String and bind it as text when filtering.
          stmt.bindLong(5, value.getDetailIds());
        }
        if (value.getDetailName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDetailName());
        }
        if (value.getCover() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCover());
        }
        if (value.getDuration() == null) {
          stmt.bindNull(8);
        } else {
          // duration follows the same null-or-integer rule as the other Integer fields. Slots 8, 9
          // and 10 are all numeric, and the read side restores each with isNull plus getInt.
          stmt.bindLong(8, value.getDuration());
        }
        if (value.getPlayCount() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getPlayCount());
        }
        if (value.getStoryIds() == null) {
          stmt.bindNull(10);
        } else {
          // storyIds lands in slot 10 as an integer. It is the column the grouped queries collapse
          // on and the filter for deleteStoryHistoryItemByStoryID, getStoryGroupRecentPlayItem and
          // getStoryListByStoryId.
          stmt.bindLong(10, value.getStoryIds());
        }
        if (value.getStoryName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getStoryName());
        }
        if (value.getStoryCover() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getStoryCover());
        }
        if (value.getScienceTag() == null) {
          stmt.bindNull(13);
        } else {
          // scienceTag is the last value, in slot 13. A row written with a null tag can never be
          // matched by the methods that filter with scienceTag = ?, because SQL equality with NULL
          // is never true.
          stmt.bindString(13, value.getScienceTag());
        }
      }

      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation undo the failing statement and throw. Inside the
        // insert methods that exception skips setTransactionSuccessful, so the surrounding
        // transaction rolls back as well.
        return "INSERT OR ABORT INTO `StoryHistoryBean`(`times`,`date`,`playTimes`,`playProgress`,`detailIds`,`detailName`,`cover`,`duration`,`playCount`,`storyIds`,`storyName`,`storyCover`,`scienceTag`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__deletionAdapterOfStoryHistoryBean = new EntityDeletionOrUpdateAdapter<StoryHistoryBean>(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt, StoryHistoryBean value) {
        // Only the times value is bound, because the DELETE below has a single placeholder. A null
        // times binds NULL, and the comparison then matches no row.
        if (value.getTimes() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getTimes());
        }
      }

      @Override
      public String createQuery() {
        // Removes every row whose times equals the bean's times. Example: if two rows share times
        // 1000, deleting a bean with times 1000 removes both.
        return "DELETE FROM `StoryHistoryBean` WHERE `times` = ?";
      }
    };
    this.__preparedStmtOfDeleteStoryHistoryItemByStoryID = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // One placeholder, storyIds, filled by deleteStoryHistoryItemByStoryID through bindLong,
        // or through bindNull when the argument is null.
        final String _query = "delete from StoryHistoryBean where storyIds = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteStoryHistoryItemByIDAndTag = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is detailIds and placeholder 2 is scienceTag. The calling method binds
        // them in that order.
        final String _query = "delete from StoryHistoryBean where detailIds = ? and scienceTag = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteStoryHistoryItemByID = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on detailIds alone. Rows sharing a detailIds but carrying different scienceTag
        // values are all removed together.
        final String _query = "delete from StoryHistoryBean where detailIds = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatetoryHistoryItemPlayTimesById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The placeholder order is playTimes=1, times=2, date=3, detailIds=4, scienceTag=5. It
        // differs from the method's parameter order (detailIds, scienceTag, playTimes, times,
        // date), so the binding code follows this SQL rather than the signature.
        final String _query = "update StoryHistoryBean set playTimes = ?,times = ?,date = ? where detailIds = ? and scienceTag = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStoryHistoryBeanScienceTagById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The SET value comes first, so scienceTag is placeholder 1 and detailIds is placeholder
        // 2. This is the reverse of the method's parameter order.
        final String _query = "update StoryHistoryBean set scienceTag = ? where detailIds = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertStoryHistoryItem(StoryHistoryBean storyHistoryBean) {
    // The transaction makes the single insert atomic with anything else the caller has already
    // opened on db. If insert throws, setTransactionSuccessful is skipped and endTransaction in
    // the finally block rolls the work back.
    db.beginTransaction();
    try {
      // The adapter acquires its shared insert statement, binds the bean through bind, executes
      // the insert and releases the statement. The new row id it returns is discarded.
      __insertionAdapterOfStoryHistoryBean.insert(storyHistoryBean);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void insertStoryHistoryList(List<StoryHistoryBean> storyHistoryBeans) {
    // One transaction covers the whole list, so the insert is all or nothing. Example: with three
    // beans where the second violates a constraint, the exception discards the first row, and the
    // third is never attempted. An empty list commits with no change.
    db.beginTransaction();
    try {
      // The adapter iterates the list, reusing one statement and rebinding all thirteen slots per
      // bean. A null element would reach bind and fail on its first getter.
      __insertionAdapterOfStoryHistoryBean.insert(storyHistoryBeans);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteStoryHistoryList(List<StoryHistoryBean> storyHistoryBeans) {
    // Deletes each listed bean by its times value inside a single transaction. A failure part way
    // through restores every row already deleted in this call.
    db.beginTransaction();
    try {
      // handleMultiple binds each bean's times, runs the DELETE once per bean and sums the
      // affected row counts. That total is dropped here, so callers cannot tell whether anything
      // matched. An empty list simply commits.
      __deletionAdapterOfStoryHistoryBean.handleMultiple(storyHistoryBeans);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteStoryHistoryItemByStoryID(Integer storyIds) {
    // The shared statement is acquired before the transaction opens and released in the finally
    // block after it ends. Every exit path, including an exception thrown by the delete, therefore
    // hands the statement back for the next call.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStoryHistoryItemByStoryID.acquire();
    db.beginTransaction();
    try {
      // A null storyIds binds NULL. The WHERE clause storyIds = NULL is never true in SQL, so the
      // call deletes nothing, including rows whose storyIds is itself NULL.
      if (storyIds == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindLong(1, storyIds);
      }
      // executeUpdateDelete returns the number of deleted rows, which is ignored. Zero matches is
      // not an error and still commits.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfDeleteStoryHistoryItemByStoryID.release(_stmt);
    }
  }

  @Override
  public void deleteStoryHistoryItemByID(Integer detailIds, String scienceTag) {
    // Removes only the rows where both detailIds and scienceTag match. Example: with rows (42,
    // "a") and (42, "b"), a call with 42 and "a" leaves (42, "b") in place.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStoryHistoryItemByIDAndTag.acquire();
    db.beginTransaction();
    try {
      if (detailIds == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindLong(1, detailIds);
      }
      // scienceTag goes to slot 2, after detailIds in slot 1, as the SQL demands. A null tag
      // matches no row, so rows stored with a NULL tag are out of reach of this overload.
      if (scienceTag == null) {
        _stmt.bindNull(2);
      } else {
        _stmt.bindString(2, scienceTag);
      }
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfDeleteStoryHistoryItemByIDAndTag.release(_stmt);
    }
  }

  @Override
  public void deleteStoryHistoryItemByID(Integer detailIds) {
    // This overload drops detailIds rows across all tags. Example: with rows (42, "a") and (42,
    // "b"), a call with 42 removes both, whereas the two-argument version removes just one.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStoryHistoryItemByID.acquire();
    db.beginTransaction();
    try {
      // A null detailIds binds NULL and deletes nothing, for the same SQL NULL-equality reason as
      // the other deletes.
      if (detailIds == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindLong(1, detailIds);
      }
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfDeleteStoryHistoryItemByID.release(_stmt);
    }
  }

  @Override
  public void updatetoryHistoryItemPlayTimesById(String detailIds, String scienceTag,
      String playTimes, Long times, String date) {
    // Updates playTimes, times and date in place on the rows selected by detailIds and scienceTag.
    // If no row matches, the update does nothing and reports nothing, so creating a missing entry
    // is left to the insert methods.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatetoryHistoryItemPlayTimesById.acquire();
    db.beginTransaction();
    try {
      // Slots 1 to 3 are the SET values. A null argument writes NULL into that column instead of
      // leaving the old value, so callers must pass all three.
      if (playTimes == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, playTimes);
      }
      // times is bound as a long in slot 2. Because the deletion adapter and several queries key
      // on times, changing it here also changes which times-based lookups later find the row.
      if (times == null) {
        _stmt.bindNull(2);
      } else {
        _stmt.bindLong(2, times);
      }
      if (date == null) {
        _stmt.bindNull(3);
      } else {
        _stmt.bindString(3, date);
      }
      // detailIds arrives as a String and is bound as text in slot 4, the first WHERE placeholder,
      // followed by scienceTag in slot 5.
      if (detailIds == null) {
        _stmt.bindNull(4);
      } else {
        _stmt.bindString(4, detailIds);
      }
      if (scienceTag == null) {
        _stmt.bindNull(5);
      } else {
        _stmt.bindString(5, scienceTag);
      }
      // Updates every matching row, not just one. The returned count is ignored, and the
      // transaction commits even when no row was touched.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfUpdatetoryHistoryItemPlayTimesById.release(_stmt);
    }
  }

  @Override
  public void updateStoryHistoryBeanScienceTagById(String detailIds, String scienceTag) {
    // Retags every row with the given detailIds, whatever scienceTag it had. Afterwards several
    // rows may share one (detailIds, tag) pair, and getStoryHistoryItemByIdAndTag then returns
    // just one of them.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStoryHistoryBeanScienceTagById.acquire();
    db.beginTransaction();
    try {
      // scienceTag binds first because it fills the SET placeholder. A null writes NULL as the new
      // tag, which hides the rows from every tag-filtered query.
      if (scienceTag == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, scienceTag);
      }
      // detailIds binds to slot 2 in the WHERE clause. A null matches no row, so nothing is
      // retagged.
      if (detailIds == null) {
        _stmt.bindNull(2);
      } else {
        _stmt.bindString(2, detailIds);
      }
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfUpdateStoryHistoryBeanScienceTagById.release(_stmt);
    }
  }

  @Override
  public List<StoryHistoryBean> getStoryHistoryItemById(String detailIds) {
    // Returns every row for one detailIds across all tags, in no specified order. Like every read
    // here, it runs without an explicit transaction.
    final String _sql = "select * from StoryHistoryBean where detailIds = ?";
    // The second argument, 1, is the number of bind slots the query needs. RoomSQLiteQuery
    // instances come from a shared pool, which is why release is called in the finally block once
    // the cursor is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null detailIds binds NULL and the query returns an empty list, never null.
    if (detailIds == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, detailIds);
    }
    // db.query runs the bound statement and returns a cursor positioned before the first row. All
    // reading and closing happens in the try block that follows.
    final Cursor _cursor = db.query(_statement);
    try {
      // Column positions are looked up once by name before the loop rather than on every row.
      // getColumnIndexOrThrow throws IllegalArgumentException if the result lacks a column, which
      // for select * means the table no longer has it.
      final int _cursorIndexOfTimes = _cursor.getColumnIndexOrThrow("times");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfPlayTimes = _cursor.getColumnIndexOrThrow("playTimes");
      final int _cursorIndexOfPlayProgress = _cursor.getColumnIndexOrThrow("playProgress");
      final int _cursorIndexOfDetailIds = _cursor.getColumnIndexOrThrow("detailIds");
      final int _cursorIndexOfDetailName = _cursor.getColumnIndexOrThrow("detailName");
      final int _cursorIndexOfCover = _cursor.getColumnIndexOrThrow("cover");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfPlayCount = _cursor.getColumnIndexOrThrow("playCount");
      final int _cursorIndexOfStoryIds = _cursor.getColumnIndexOrThrow("storyIds");
      final int _cursorIndexOfStoryName = _cursor.getColumnIndexOrThrow("storyName");
      final int _cursorIndexOfStoryCover = _cursor.getColumnIndexOrThrow("storyCover");
      final int _cursorIndexOfScienceTag = _cursor.getColumnIndexOrThrow("scienceTag");
      // The list is sized from the cursor's row count, so the loop adds rows without resizing. An
      // empty result yields an empty list.
      final List<StoryHistoryBean> _result = new ArrayList<StoryHistoryBean>(_cursor.getCount());
      // moveToNext first steps from before-first onto row one and returns false once the rows run
      // out. Each pass builds one fresh bean; beans are never shared between rows.
      while(_cursor.moveToNext()) {
        final StoryHistoryBean _item;
        _item = new StoryHistoryBean();
        final Long _tmpTimes;
        // The isNull check keeps SQL NULL distinct from zero. getLong returns 0 for a NULL column,
        // so without it a missing times would come back as 0L.
        if (_cursor.isNull(_cursorIndexOfTimes)) {
          _tmpTimes = null;
        } else {
          _tmpTimes = _cursor.getLong(_cursorIndexOfTimes);
        }
        _item.setTimes(_tmpTimes);
        final String _tmpDate;
        // There is no null check for text columns, because getString already returns null for SQL
        // NULL. The same holds for playTimes, detailName, cover, storyName, storyCover and
        // scienceTag.
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        final String _tmpPlayTimes;
        _tmpPlayTimes = _cursor.getString(_cursorIndexOfPlayTimes);
        _item.setPlayTimes(_tmpPlayTimes);
        final Integer _tmpPlayProgress;
        if (_cursor.isNull(_cursorIndexOfPlayProgress)) {
          _tmpPlayProgress = null;
        } else {
          // Integer columns are read with getInt to match the bean's Integer fields, each guarded
          // by the same isNull test as times.
          _tmpPlayProgress = _cursor.getInt(_cursorIndexOfPlayProgress);
        }
        _item.setPlayProgress(_tmpPlayProgress);
        final Integer _tmpDetailIds;
        if (_cursor.isNull(_cursorIndexOfDetailIds)) {
          _tmpDetailIds = null;
        } else {
          _tmpDetailIds = _cursor.getInt(_cursorIndexOfDetailIds);
        }
        _item.setDetailIds(_tmpDetailIds);
        final String _tmpDetailName;
        _tmpDetailName = _cursor.getString(_cursorIndexOfDetailName);
        _item.setDetailName(_tmpDetailName);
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
        final Integer _tmpStoryIds;
        if (_cursor.isNull(_cursorIndexOfStoryIds)) {
          _tmpStoryIds = null;
        } else {
          _tmpStoryIds = _cursor.getInt(_cursorIndexOfStoryIds);
        }
        _item.setStoryIds(_tmpStoryIds);
        final String _tmpStoryName;
        _tmpStoryName = _cursor.getString(_cursorIndexOfStoryName);
        _item.setStoryName(_tmpStoryName);
        final String _tmpStoryCover;
        _tmpStoryCover = _cursor.getString(_cursorIndexOfStoryCover);
        _item.setStoryCover(_tmpStoryCover);
        final String _tmpScienceTag;
        _tmpScienceTag = _cursor.getString(_cursorIndexOfScienceTag);
        _item.setScienceTag(_tmpScienceTag);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The finally block closes the cursor and then releases the pooled query, both on a normal
      // return and when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public StoryHistoryBean getStoryHistoryItemByIdAndTag(String detailIds, String scienceTag) {
    // Returns one bean for a detailIds and tag pair. The SQL has no ORDER BY, so when several rows
    // match, the one returned is whichever SQLite yields first.
    final String _sql = "select * from StoryHistoryBean where detailIds = ? and scienceTag = ?";
    // There are two bind slots: detailIds is slot 1 and scienceTag is slot 2, with _argIndex reset
    // between them.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (detailIds == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, detailIds);
    }
    _argIndex = 2;
    // A null tag matches nothing, so the method returns null even when rows with that detailIds
    // exist.
    if (scienceTag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, scienceTag);
    }
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfTimes = _cursor.getColumnIndexOrThrow("times");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfPlayTimes = _cursor.getColumnIndexOrThrow("playTimes");
      final int _cursorIndexOfPlayProgress = _cursor.getColumnIndexOrThrow("playProgress");
      final int _cursorIndexOfDetailIds = _cursor.getColumnIndexOrThrow("detailIds");
      final int _cursorIndexOfDetailName = _cursor.getColumnIndexOrThrow("detailName");
      final int _cursorIndexOfCover = _cursor.getColumnIndexOrThrow("cover");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfPlayCount = _cursor.getColumnIndexOrThrow("playCount");
      final int _cursorIndexOfStoryIds = _cursor.getColumnIndexOrThrow("storyIds");
      final int _cursorIndexOfStoryName = _cursor.getColumnIndexOrThrow("storyName");
      final int _cursorIndexOfStoryCover = _cursor.getColumnIndexOrThrow("storyCover");
      final int _cursorIndexOfScienceTag = _cursor.getColumnIndexOrThrow("scienceTag");
      final StoryHistoryBean _result;
      // moveToFirst reads at most the first row. When the query finds no rows, the method returns
      // null rather than an empty bean, so callers must null-check.
      if(_cursor.moveToFirst()) {
        _result = new StoryHistoryBean();
        final Long _tmpTimes;
        if (_cursor.isNull(_cursorIndexOfTimes)) {
          _tmpTimes = null;
        } else {
          _tmpTimes = _cursor.getLong(_cursorIndexOfTimes);
        }
        _result.setTimes(_tmpTimes);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _result.setDate(_tmpDate);
        final String _tmpPlayTimes;
        _tmpPlayTimes = _cursor.getString(_cursorIndexOfPlayTimes);
        _result.setPlayTimes(_tmpPlayTimes);
        final Integer _tmpPlayProgress;
        if (_cursor.isNull(_cursorIndexOfPlayProgress)) {
          _tmpPlayProgress = null;
        } else {
          _tmpPlayProgress = _cursor.getInt(_cursorIndexOfPlayProgress);
        }
        _result.setPlayProgress(_tmpPlayProgress);
        final Integer _tmpDetailIds;
        if (_cursor.isNull(_cursorIndexOfDetailIds)) {
          _tmpDetailIds = null;
        } else {
          _tmpDetailIds = _cursor.getInt(_cursorIndexOfDetailIds);
        }
        _result.setDetailIds(_tmpDetailIds);
        final String _tmpDetailName;
        _tmpDetailName = _cursor.getString(_cursorIndexOfDetailName);
        _result.setDetailName(_tmpDetailName);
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
        final Integer _tmpStoryIds;
        if (_cursor.isNull(_cursorIndexOfStoryIds)) {
          _tmpStoryIds = null;
        } else {
          _tmpStoryIds = _cursor.getInt(_cursorIndexOfStoryIds);
        }
        _result.setStoryIds(_tmpStoryIds);
        final String _tmpStoryName;
        _tmpStoryName = _cursor.getString(_cursorIndexOfStoryName);
        _result.setStoryName(_tmpStoryName);
        final String _tmpStoryCover;
        _tmpStoryCover = _cursor.getString(_cursorIndexOfStoryCover);
        _result.setStoryCover(_tmpStoryCover);
        final String _tmpScienceTag;
        _tmpScienceTag = _cursor.getString(_cursorIndexOfScienceTag);
        _result.setScienceTag(_tmpScienceTag);
      } else {
        // The absent-row result is null, which callers must tell apart from a row whose fields are
        // all null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<StoryHistoryBean> getStoryHistoryItemByTimes(Long times) {
    // Exact match on times. Example: with rows at times 500, 500 and 700, the argument 500 returns
    // the two rows at 500, and the argument 600 returns an empty list.
    final String _sql = "select * from StoryHistoryBean where times = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // times binds as a long. A null binds NULL and returns no rows.
    if (times == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, times);
    }
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfTimes = _cursor.getColumnIndexOrThrow("times");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfPlayTimes = _cursor.getColumnIndexOrThrow("playTimes");
      final int _cursorIndexOfPlayProgress = _cursor.getColumnIndexOrThrow("playProgress");
      final int _cursorIndexOfDetailIds = _cursor.getColumnIndexOrThrow("detailIds");
      final int _cursorIndexOfDetailName = _cursor.getColumnIndexOrThrow("detailName");
      final int _cursorIndexOfCover = _cursor.getColumnIndexOrThrow("cover");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfPlayCount = _cursor.getColumnIndexOrThrow("playCount");
      final int _cursorIndexOfStoryIds = _cursor.getColumnIndexOrThrow("storyIds");
      final int _cursorIndexOfStoryName = _cursor.getColumnIndexOrThrow("storyName");
      final int _cursorIndexOfStoryCover = _cursor.getColumnIndexOrThrow("storyCover");
      final int _cursorIndexOfScienceTag = _cursor.getColumnIndexOrThrow("scienceTag");
      final List<StoryHistoryBean> _result = new ArrayList<StoryHistoryBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StoryHistoryBean _item;
        _item = new StoryHistoryBean();
        final Long _tmpTimes;
        if (_cursor.isNull(_cursorIndexOfTimes)) {
          _tmpTimes = null;
        } else {
          _tmpTimes = _cursor.getLong(_cursorIndexOfTimes);
        }
        _item.setTimes(_tmpTimes);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        final String _tmpPlayTimes;
        _tmpPlayTimes = _cursor.getString(_cursorIndexOfPlayTimes);
        _item.setPlayTimes(_tmpPlayTimes);
        final Integer _tmpPlayProgress;
        if (_cursor.isNull(_cursorIndexOfPlayProgress)) {
          _tmpPlayProgress = null;
        } else {
          _tmpPlayProgress = _cursor.getInt(_cursorIndexOfPlayProgress);
        }
        _item.setPlayProgress(_tmpPlayProgress);
        final Integer _tmpDetailIds;
        if (_cursor.isNull(_cursorIndexOfDetailIds)) {
          _tmpDetailIds = null;
        } else {
          _tmpDetailIds = _cursor.getInt(_cursorIndexOfDetailIds);
        }
        _item.setDetailIds(_tmpDetailIds);
        final String _tmpDetailName;
        _tmpDetailName = _cursor.getString(_cursorIndexOfDetailName);
        _item.setDetailName(_tmpDetailName);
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
        final Integer _tmpStoryIds;
        if (_cursor.isNull(_cursorIndexOfStoryIds)) {
          _tmpStoryIds = null;
        } else {
          _tmpStoryIds = _cursor.getInt(_cursorIndexOfStoryIds);
        }
        _item.setStoryIds(_tmpStoryIds);
        final String _tmpStoryName;
        _tmpStoryName = _cursor.getString(_cursorIndexOfStoryName);
        _item.setStoryName(_tmpStoryName);
        final String _tmpStoryCover;
        _tmpStoryCover = _cursor.getString(_cursorIndexOfStoryCover);
        _item.setStoryCover(_tmpStoryCover);
        final String _tmpScienceTag;
        _tmpScienceTag = _cursor.getString(_cursorIndexOfScienceTag);
        _item.setScienceTag(_tmpScienceTag);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<StoryHistoryBean> getStoryHistoryListThanTimes(Long times) {
    // Inclusive lower bound with no ORDER BY. Example: with rows at times 100, 200 and 300, the
    // argument 200 returns the rows at 200 and 300, in whatever order SQLite produces them.
    final String _sql = "select * from StoryHistoryBean where times >= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null threshold binds NULL. The comparison times >= NULL is never true, so the result is an
    // empty list.
    if (times == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, times);
    }
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfTimes = _cursor.getColumnIndexOrThrow("times");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfPlayTimes = _cursor.getColumnIndexOrThrow("playTimes");
      final int _cursorIndexOfPlayProgress = _cursor.getColumnIndexOrThrow("playProgress");
      final int _cursorIndexOfDetailIds = _cursor.getColumnIndexOrThrow("detailIds");
      final int _cursorIndexOfDetailName = _cursor.getColumnIndexOrThrow("detailName");
      final int _cursorIndexOfCover = _cursor.getColumnIndexOrThrow("cover");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfPlayCount = _cursor.getColumnIndexOrThrow("playCount");
      final int _cursorIndexOfStoryIds = _cursor.getColumnIndexOrThrow("storyIds");
      final int _cursorIndexOfStoryName = _cursor.getColumnIndexOrThrow("storyName");
      final int _cursorIndexOfStoryCover = _cursor.getColumnIndexOrThrow("storyCover");
      final int _cursorIndexOfScienceTag = _cursor.getColumnIndexOrThrow("scienceTag");
      final List<StoryHistoryBean> _result = new ArrayList<StoryHistoryBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StoryHistoryBean _item;
        _item = new StoryHistoryBean();
        final Long _tmpTimes;
        if (_cursor.isNull(_cursorIndexOfTimes)) {
          _tmpTimes = null;
        } else {
          _tmpTimes = _cursor.getLong(_cursorIndexOfTimes);
        }
        _item.setTimes(_tmpTimes);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        final String _tmpPlayTimes;
        _tmpPlayTimes = _cursor.getString(_cursorIndexOfPlayTimes);
        _item.setPlayTimes(_tmpPlayTimes);
        final Integer _tmpPlayProgress;
        if (_cursor.isNull(_cursorIndexOfPlayProgress)) {
          _tmpPlayProgress = null;
        } else {
          _tmpPlayProgress = _cursor.getInt(_cursorIndexOfPlayProgress);
        }
        _item.setPlayProgress(_tmpPlayProgress);
        final Integer _tmpDetailIds;
        if (_cursor.isNull(_cursorIndexOfDetailIds)) {
          _tmpDetailIds = null;
        } else {
          _tmpDetailIds = _cursor.getInt(_cursorIndexOfDetailIds);
        }
        _item.setDetailIds(_tmpDetailIds);
        final String _tmpDetailName;
        _tmpDetailName = _cursor.getString(_cursorIndexOfDetailName);
        _item.setDetailName(_tmpDetailName);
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
        final Integer _tmpStoryIds;
        if (_cursor.isNull(_cursorIndexOfStoryIds)) {
          _tmpStoryIds = null;
        } else {
          _tmpStoryIds = _cursor.getInt(_cursorIndexOfStoryIds);
        }
        _item.setStoryIds(_tmpStoryIds);
        final String _tmpStoryName;
        _tmpStoryName = _cursor.getString(_cursorIndexOfStoryName);
        _item.setStoryName(_tmpStoryName);
        final String _tmpStoryCover;
        _tmpStoryCover = _cursor.getString(_cursorIndexOfStoryCover);
        _item.setStoryCover(_tmpStoryCover);
        final String _tmpScienceTag;
        _tmpScienceTag = _cursor.getString(_cursorIndexOfScienceTag);
        _item.setScienceTag(_tmpScienceTag);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<StoryHistoryBean> getAllStoryHistoryListDesc() {
    // Returns every row, largest times first. SQLite treats NULL as smaller than any number, so
    // rows with a NULL times come last in this descending order.
    final String _sql = "select * from StoryHistoryBean order by times desc";
    // There are no placeholders, so the bind count is 0 and nothing is bound before querying.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfTimes = _cursor.getColumnIndexOrThrow("times");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfPlayTimes = _cursor.getColumnIndexOrThrow("playTimes");
      final int _cursorIndexOfPlayProgress = _cursor.getColumnIndexOrThrow("playProgress");
      final int _cursorIndexOfDetailIds = _cursor.getColumnIndexOrThrow("detailIds");
      final int _cursorIndexOfDetailName = _cursor.getColumnIndexOrThrow("detailName");
      final int _cursorIndexOfCover = _cursor.getColumnIndexOrThrow("cover");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfPlayCount = _cursor.getColumnIndexOrThrow("playCount");
      final int _cursorIndexOfStoryIds = _cursor.getColumnIndexOrThrow("storyIds");
      final int _cursorIndexOfStoryName = _cursor.getColumnIndexOrThrow("storyName");
      final int _cursorIndexOfStoryCover = _cursor.getColumnIndexOrThrow("storyCover");
      final int _cursorIndexOfScienceTag = _cursor.getColumnIndexOrThrow("scienceTag");
      // The list keeps the query's row order. Example: with rows at times 10, 30 and 20, the list
      // holds the rows at 30, 20 and 10.
      final List<StoryHistoryBean> _result = new ArrayList<StoryHistoryBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StoryHistoryBean _item;
        _item = new StoryHistoryBean();
        final Long _tmpTimes;
        if (_cursor.isNull(_cursorIndexOfTimes)) {
          _tmpTimes = null;
        } else {
          _tmpTimes = _cursor.getLong(_cursorIndexOfTimes);
        }
        _item.setTimes(_tmpTimes);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        final String _tmpPlayTimes;
        _tmpPlayTimes = _cursor.getString(_cursorIndexOfPlayTimes);
        _item.setPlayTimes(_tmpPlayTimes);
        final Integer _tmpPlayProgress;
        if (_cursor.isNull(_cursorIndexOfPlayProgress)) {
          _tmpPlayProgress = null;
        } else {
          _tmpPlayProgress = _cursor.getInt(_cursorIndexOfPlayProgress);
        }
        _item.setPlayProgress(_tmpPlayProgress);
        final Integer _tmpDetailIds;
        if (_cursor.isNull(_cursorIndexOfDetailIds)) {
          _tmpDetailIds = null;
        } else {
          _tmpDetailIds = _cursor.getInt(_cursorIndexOfDetailIds);
        }
        _item.setDetailIds(_tmpDetailIds);
        final String _tmpDetailName;
        _tmpDetailName = _cursor.getString(_cursorIndexOfDetailName);
        _item.setDetailName(_tmpDetailName);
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
        final Integer _tmpStoryIds;
        if (_cursor.isNull(_cursorIndexOfStoryIds)) {
          _tmpStoryIds = null;
        } else {
          _tmpStoryIds = _cursor.getInt(_cursorIndexOfStoryIds);
        }
        _item.setStoryIds(_tmpStoryIds);
        final String _tmpStoryName;
        _tmpStoryName = _cursor.getString(_cursorIndexOfStoryName);
        _item.setStoryName(_tmpStoryName);
        final String _tmpStoryCover;
        _tmpStoryCover = _cursor.getString(_cursorIndexOfStoryCover);
        _item.setStoryCover(_tmpStoryCover);
        final String _tmpScienceTag;
        _tmpScienceTag = _cursor.getString(_cursorIndexOfScienceTag);
        _item.setScienceTag(_tmpScienceTag);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<StoryHistoryBean> getAllStoryHistoryList() {
    // Same mapping as the descending variant, but with ascending times, so rows with a NULL times
    // come first.
    final String _sql = "select * from StoryHistoryBean order by times";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfTimes = _cursor.getColumnIndexOrThrow("times");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfPlayTimes = _cursor.getColumnIndexOrThrow("playTimes");
      final int _cursorIndexOfPlayProgress = _cursor.getColumnIndexOrThrow("playProgress");
      final int _cursorIndexOfDetailIds = _cursor.getColumnIndexOrThrow("detailIds");
      final int _cursorIndexOfDetailName = _cursor.getColumnIndexOrThrow("detailName");
      final int _cursorIndexOfCover = _cursor.getColumnIndexOrThrow("cover");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfPlayCount = _cursor.getColumnIndexOrThrow("playCount");
      final int _cursorIndexOfStoryIds = _cursor.getColumnIndexOrThrow("storyIds");
      final int _cursorIndexOfStoryName = _cursor.getColumnIndexOrThrow("storyName");
      final int _cursorIndexOfStoryCover = _cursor.getColumnIndexOrThrow("storyCover");
      final int _cursorIndexOfScienceTag = _cursor.getColumnIndexOrThrow("scienceTag");
      // Example: with rows at times 10, 30 and 20, the list holds them as 10, 20 and 30.
      final List<StoryHistoryBean> _result = new ArrayList<StoryHistoryBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StoryHistoryBean _item;
        _item = new StoryHistoryBean();
        final Long _tmpTimes;
        if (_cursor.isNull(_cursorIndexOfTimes)) {
          _tmpTimes = null;
        } else {
          _tmpTimes = _cursor.getLong(_cursorIndexOfTimes);
        }
        _item.setTimes(_tmpTimes);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        final String _tmpPlayTimes;
        _tmpPlayTimes = _cursor.getString(_cursorIndexOfPlayTimes);
        _item.setPlayTimes(_tmpPlayTimes);
        final Integer _tmpPlayProgress;
        if (_cursor.isNull(_cursorIndexOfPlayProgress)) {
          _tmpPlayProgress = null;
        } else {
          _tmpPlayProgress = _cursor.getInt(_cursorIndexOfPlayProgress);
        }
        _item.setPlayProgress(_tmpPlayProgress);
        final Integer _tmpDetailIds;
        if (_cursor.isNull(_cursorIndexOfDetailIds)) {
          _tmpDetailIds = null;
        } else {
          _tmpDetailIds = _cursor.getInt(_cursorIndexOfDetailIds);
        }
        _item.setDetailIds(_tmpDetailIds);
        final String _tmpDetailName;
        _tmpDetailName = _cursor.getString(_cursorIndexOfDetailName);
        _item.setDetailName(_tmpDetailName);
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
        final Integer _tmpStoryIds;
        if (_cursor.isNull(_cursorIndexOfStoryIds)) {
          _tmpStoryIds = null;
        } else {
          _tmpStoryIds = _cursor.getInt(_cursorIndexOfStoryIds);
        }
        _item.setStoryIds(_tmpStoryIds);
        final String _tmpStoryName;
        _tmpStoryName = _cursor.getString(_cursorIndexOfStoryName);
        _item.setStoryName(_tmpStoryName);
        final String _tmpStoryCover;
        _tmpStoryCover = _cursor.getString(_cursorIndexOfStoryCover);
        _item.setStoryCover(_tmpStoryCover);
        final String _tmpScienceTag;
        _tmpScienceTag = _cursor.getString(_cursorIndexOfScienceTag);
        _item.setScienceTag(_tmpScienceTag);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<StoryHistoryBean> getAllStoryGroupHistoryList() {
    // GROUP BY storyIds collapses the table to one row per distinct storyIds, and all rows with a
    // NULL storyIds form one group. With select * and no aggregate, SQLite takes the other columns
    // from one row of the group that it picks, not necessarily the one with the largest times.
    final String _sql = "select * from StoryHistoryBean group by storyIds order by times desc";
    // Takes no arguments; the grouping and ordering come from the SQL alone.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfTimes = _cursor.getColumnIndexOrThrow("times");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfPlayTimes = _cursor.getColumnIndexOrThrow("playTimes");
      final int _cursorIndexOfPlayProgress = _cursor.getColumnIndexOrThrow("playProgress");
      final int _cursorIndexOfDetailIds = _cursor.getColumnIndexOrThrow("detailIds");
      final int _cursorIndexOfDetailName = _cursor.getColumnIndexOrThrow("detailName");
      final int _cursorIndexOfCover = _cursor.getColumnIndexOrThrow("cover");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfPlayCount = _cursor.getColumnIndexOrThrow("playCount");
      final int _cursorIndexOfStoryIds = _cursor.getColumnIndexOrThrow("storyIds");
      final int _cursorIndexOfStoryName = _cursor.getColumnIndexOrThrow("storyName");
      final int _cursorIndexOfStoryCover = _cursor.getColumnIndexOrThrow("storyCover");
      final int _cursorIndexOfScienceTag = _cursor.getColumnIndexOrThrow("scienceTag");
      // The groups are then ordered by the times value of the row SQLite picked for each. Example:
      // with rows (story 5, times 10), (story 5, times 40) and (story 7, times 20), the result
      // holds two beans, one for story 5 and one for story 7.
      final List<StoryHistoryBean> _result = new ArrayList<StoryHistoryBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StoryHistoryBean _item;
        _item = new StoryHistoryBean();
        final Long _tmpTimes;
        if (_cursor.isNull(_cursorIndexOfTimes)) {
          _tmpTimes = null;
        } else {
          _tmpTimes = _cursor.getLong(_cursorIndexOfTimes);
        }
        _item.setTimes(_tmpTimes);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        final String _tmpPlayTimes;
        _tmpPlayTimes = _cursor.getString(_cursorIndexOfPlayTimes);
        _item.setPlayTimes(_tmpPlayTimes);
        final Integer _tmpPlayProgress;
        if (_cursor.isNull(_cursorIndexOfPlayProgress)) {
          _tmpPlayProgress = null;
        } else {
          _tmpPlayProgress = _cursor.getInt(_cursorIndexOfPlayProgress);
        }
        _item.setPlayProgress(_tmpPlayProgress);
        final Integer _tmpDetailIds;
        if (_cursor.isNull(_cursorIndexOfDetailIds)) {
          _tmpDetailIds = null;
        } else {
          _tmpDetailIds = _cursor.getInt(_cursorIndexOfDetailIds);
        }
        _item.setDetailIds(_tmpDetailIds);
        final String _tmpDetailName;
        _tmpDetailName = _cursor.getString(_cursorIndexOfDetailName);
        _item.setDetailName(_tmpDetailName);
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
        final Integer _tmpStoryIds;
        if (_cursor.isNull(_cursorIndexOfStoryIds)) {
          _tmpStoryIds = null;
        } else {
          _tmpStoryIds = _cursor.getInt(_cursorIndexOfStoryIds);
        }
        _item.setStoryIds(_tmpStoryIds);
        final String _tmpStoryName;
        _tmpStoryName = _cursor.getString(_cursorIndexOfStoryName);
        _item.setStoryName(_tmpStoryName);
        final String _tmpStoryCover;
        _tmpStoryCover = _cursor.getString(_cursorIndexOfStoryCover);
        _item.setStoryCover(_tmpStoryCover);
        final String _tmpScienceTag;
        _tmpScienceTag = _cursor.getString(_cursorIndexOfScienceTag);
        _item.setScienceTag(_tmpScienceTag);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<StoryHistoryBean> getAllStoryGroupHistoryListByScienceTag(String scienceTag) {
    // The WHERE clause filters by tag before grouping, so each storyIds group contains only rows
    // with that tag. Stories with no such rows are left out entirely.
    final String _sql = "select * from StoryHistoryBean where scienceTag = ? group by storyIds order by times desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null tag binds NULL and the result is an empty list, since no row satisfies scienceTag =
    // NULL.
    if (scienceTag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, scienceTag);
    }
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfTimes = _cursor.getColumnIndexOrThrow("times");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfPlayTimes = _cursor.getColumnIndexOrThrow("playTimes");
      final int _cursorIndexOfPlayProgress = _cursor.getColumnIndexOrThrow("playProgress");
      final int _cursorIndexOfDetailIds = _cursor.getColumnIndexOrThrow("detailIds");
      final int _cursorIndexOfDetailName = _cursor.getColumnIndexOrThrow("detailName");
      final int _cursorIndexOfCover = _cursor.getColumnIndexOrThrow("cover");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfPlayCount = _cursor.getColumnIndexOrThrow("playCount");
      final int _cursorIndexOfStoryIds = _cursor.getColumnIndexOrThrow("storyIds");
      final int _cursorIndexOfStoryName = _cursor.getColumnIndexOrThrow("storyName");
      final int _cursorIndexOfStoryCover = _cursor.getColumnIndexOrThrow("storyCover");
      final int _cursorIndexOfScienceTag = _cursor.getColumnIndexOrThrow("scienceTag");
      // Mapping matches the other list readers. Each bean comes from the representative row SQLite
      // chose for its story group.
      final List<StoryHistoryBean> _result = new ArrayList<StoryHistoryBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StoryHistoryBean _item;
        _item = new StoryHistoryBean();
        final Long _tmpTimes;
        if (_cursor.isNull(_cursorIndexOfTimes)) {
          _tmpTimes = null;
        } else {
          _tmpTimes = _cursor.getLong(_cursorIndexOfTimes);
        }
        _item.setTimes(_tmpTimes);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        final String _tmpPlayTimes;
        _tmpPlayTimes = _cursor.getString(_cursorIndexOfPlayTimes);
        _item.setPlayTimes(_tmpPlayTimes);
        final Integer _tmpPlayProgress;
        if (_cursor.isNull(_cursorIndexOfPlayProgress)) {
          _tmpPlayProgress = null;
        } else {
          _tmpPlayProgress = _cursor.getInt(_cursorIndexOfPlayProgress);
        }
        _item.setPlayProgress(_tmpPlayProgress);
        final Integer _tmpDetailIds;
        if (_cursor.isNull(_cursorIndexOfDetailIds)) {
          _tmpDetailIds = null;
        } else {
          _tmpDetailIds = _cursor.getInt(_cursorIndexOfDetailIds);
        }
        _item.setDetailIds(_tmpDetailIds);
        final String _tmpDetailName;
        _tmpDetailName = _cursor.getString(_cursorIndexOfDetailName);
        _item.setDetailName(_tmpDetailName);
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
        final Integer _tmpStoryIds;
        if (_cursor.isNull(_cursorIndexOfStoryIds)) {
          _tmpStoryIds = null;
        } else {
          _tmpStoryIds = _cursor.getInt(_cursorIndexOfStoryIds);
        }
        _item.setStoryIds(_tmpStoryIds);
        final String _tmpStoryName;
        _tmpStoryName = _cursor.getString(_cursorIndexOfStoryName);
        _item.setStoryName(_tmpStoryName);
        final String _tmpStoryCover;
        _tmpStoryCover = _cursor.getString(_cursorIndexOfStoryCover);
        _item.setStoryCover(_tmpStoryCover);
        final String _tmpScienceTag;
        _tmpScienceTag = _cursor.getString(_cursorIndexOfScienceTag);
        _item.setScienceTag(_tmpScienceTag);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public StoryHistoryBean getStoryGroupRecentPlayItem(Integer storyId) {
    // Returns the row with the largest times for one storyIds. The full ordered result is
    // produced, but only the first row is read. Example: with rows at times 10, 30 and 20 for
    // story 7, the method returns the row at 30.
    final String _sql = "select * from StoryHistoryBean where storyIds = ? order by times desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // storyId binds as a long. A null matches no row and the method returns null.
    if (storyId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, storyId);
    }
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfTimes = _cursor.getColumnIndexOrThrow("times");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfPlayTimes = _cursor.getColumnIndexOrThrow("playTimes");
      final int _cursorIndexOfPlayProgress = _cursor.getColumnIndexOrThrow("playProgress");
      final int _cursorIndexOfDetailIds = _cursor.getColumnIndexOrThrow("detailIds");
      final int _cursorIndexOfDetailName = _cursor.getColumnIndexOrThrow("detailName");
      final int _cursorIndexOfCover = _cursor.getColumnIndexOrThrow("cover");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfPlayCount = _cursor.getColumnIndexOrThrow("playCount");
      final int _cursorIndexOfStoryIds = _cursor.getColumnIndexOrThrow("storyIds");
      final int _cursorIndexOfStoryName = _cursor.getColumnIndexOrThrow("storyName");
      final int _cursorIndexOfStoryCover = _cursor.getColumnIndexOrThrow("storyCover");
      final int _cursorIndexOfScienceTag = _cursor.getColumnIndexOrThrow("scienceTag");
      final StoryHistoryBean _result;
      // Reading the first row of a times-descending result gives the most recent entry. The
      // exception is when every matching row has a NULL times; those rows sort last, so one of
      // them is returned.
      if(_cursor.moveToFirst()) {
        _result = new StoryHistoryBean();
        final Long _tmpTimes;
        if (_cursor.isNull(_cursorIndexOfTimes)) {
          _tmpTimes = null;
        } else {
          _tmpTimes = _cursor.getLong(_cursorIndexOfTimes);
        }
        _result.setTimes(_tmpTimes);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _result.setDate(_tmpDate);
        final String _tmpPlayTimes;
        _tmpPlayTimes = _cursor.getString(_cursorIndexOfPlayTimes);
        _result.setPlayTimes(_tmpPlayTimes);
        final Integer _tmpPlayProgress;
        if (_cursor.isNull(_cursorIndexOfPlayProgress)) {
          _tmpPlayProgress = null;
        } else {
          _tmpPlayProgress = _cursor.getInt(_cursorIndexOfPlayProgress);
        }
        _result.setPlayProgress(_tmpPlayProgress);
        final Integer _tmpDetailIds;
        if (_cursor.isNull(_cursorIndexOfDetailIds)) {
          _tmpDetailIds = null;
        } else {
          _tmpDetailIds = _cursor.getInt(_cursorIndexOfDetailIds);
        }
        _result.setDetailIds(_tmpDetailIds);
        final String _tmpDetailName;
        _tmpDetailName = _cursor.getString(_cursorIndexOfDetailName);
        _result.setDetailName(_tmpDetailName);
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
        final Integer _tmpStoryIds;
        if (_cursor.isNull(_cursorIndexOfStoryIds)) {
          _tmpStoryIds = null;
        } else {
          _tmpStoryIds = _cursor.getInt(_cursorIndexOfStoryIds);
        }
        _result.setStoryIds(_tmpStoryIds);
        final String _tmpStoryName;
        _tmpStoryName = _cursor.getString(_cursorIndexOfStoryName);
        _result.setStoryName(_tmpStoryName);
        final String _tmpStoryCover;
        _tmpStoryCover = _cursor.getString(_cursorIndexOfStoryCover);
        _result.setStoryCover(_tmpStoryCover);
        final String _tmpScienceTag;
        _tmpScienceTag = _cursor.getString(_cursorIndexOfScienceTag);
        _result.setScienceTag(_tmpScienceTag);
      } else {
        // No row for the story yields null, not an empty bean.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public StoryHistoryBean getStoryGroupRecentPlayByScienceTag(String tag) {
    // Returns the row with the largest times among all rows carrying this tag, regardless of
    // story. Example: with tag "x" rows at times 5 and 9, the method returns the row at 9.
    final String _sql = "select * from StoryHistoryBean where scienceTag = ? order by times desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null tag matches nothing and the method returns null.
    if (tag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tag);
    }
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfTimes = _cursor.getColumnIndexOrThrow("times");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfPlayTimes = _cursor.getColumnIndexOrThrow("playTimes");
      final int _cursorIndexOfPlayProgress = _cursor.getColumnIndexOrThrow("playProgress");
      final int _cursorIndexOfDetailIds = _cursor.getColumnIndexOrThrow("detailIds");
      final int _cursorIndexOfDetailName = _cursor.getColumnIndexOrThrow("detailName");
      final int _cursorIndexOfCover = _cursor.getColumnIndexOrThrow("cover");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfPlayCount = _cursor.getColumnIndexOrThrow("playCount");
      final int _cursorIndexOfStoryIds = _cursor.getColumnIndexOrThrow("storyIds");
      final int _cursorIndexOfStoryName = _cursor.getColumnIndexOrThrow("storyName");
      final int _cursorIndexOfStoryCover = _cursor.getColumnIndexOrThrow("storyCover");
      final int _cursorIndexOfScienceTag = _cursor.getColumnIndexOrThrow("scienceTag");
      final StoryHistoryBean _result;
      // Only the first row of the descending result is mapped. Any further matches are left unread
      // when the cursor closes.
      if(_cursor.moveToFirst()) {
        _result = new StoryHistoryBean();
        final Long _tmpTimes;
        if (_cursor.isNull(_cursorIndexOfTimes)) {
          _tmpTimes = null;
        } else {
          _tmpTimes = _cursor.getLong(_cursorIndexOfTimes);
        }
        _result.setTimes(_tmpTimes);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _result.setDate(_tmpDate);
        final String _tmpPlayTimes;
        _tmpPlayTimes = _cursor.getString(_cursorIndexOfPlayTimes);
        _result.setPlayTimes(_tmpPlayTimes);
        final Integer _tmpPlayProgress;
        if (_cursor.isNull(_cursorIndexOfPlayProgress)) {
          _tmpPlayProgress = null;
        } else {
          _tmpPlayProgress = _cursor.getInt(_cursorIndexOfPlayProgress);
        }
        _result.setPlayProgress(_tmpPlayProgress);
        final Integer _tmpDetailIds;
        if (_cursor.isNull(_cursorIndexOfDetailIds)) {
          _tmpDetailIds = null;
        } else {
          _tmpDetailIds = _cursor.getInt(_cursorIndexOfDetailIds);
        }
        _result.setDetailIds(_tmpDetailIds);
        final String _tmpDetailName;
        _tmpDetailName = _cursor.getString(_cursorIndexOfDetailName);
        _result.setDetailName(_tmpDetailName);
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
        final Integer _tmpStoryIds;
        if (_cursor.isNull(_cursorIndexOfStoryIds)) {
          _tmpStoryIds = null;
        } else {
          _tmpStoryIds = _cursor.getInt(_cursorIndexOfStoryIds);
        }
        _result.setStoryIds(_tmpStoryIds);
        final String _tmpStoryName;
        _tmpStoryName = _cursor.getString(_cursorIndexOfStoryName);
        _result.setStoryName(_tmpStoryName);
        final String _tmpStoryCover;
        _tmpStoryCover = _cursor.getString(_cursorIndexOfStoryCover);
        _result.setStoryCover(_tmpStoryCover);
        final String _tmpScienceTag;
        _tmpScienceTag = _cursor.getString(_cursorIndexOfScienceTag);
        _result.setScienceTag(_tmpScienceTag);
      } else {
        // No row with this tag yields null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<StoryHistoryBean> getStoryListByStoryId(Integer storyId) {
    // Returns every row for one storyIds with no ORDER BY, so the list order is whatever SQLite
    // produces. Callers needing the newest entry use getStoryGroupRecentPlayItem instead.
    final String _sql = "select * from StoryHistoryBean where storyIds = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null storyId binds NULL and yields an empty list.
    if (storyId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, storyId);
    }
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfTimes = _cursor.getColumnIndexOrThrow("times");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfPlayTimes = _cursor.getColumnIndexOrThrow("playTimes");
      final int _cursorIndexOfPlayProgress = _cursor.getColumnIndexOrThrow("playProgress");
      final int _cursorIndexOfDetailIds = _cursor.getColumnIndexOrThrow("detailIds");
      final int _cursorIndexOfDetailName = _cursor.getColumnIndexOrThrow("detailName");
      final int _cursorIndexOfCover = _cursor.getColumnIndexOrThrow("cover");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfPlayCount = _cursor.getColumnIndexOrThrow("playCount");
      final int _cursorIndexOfStoryIds = _cursor.getColumnIndexOrThrow("storyIds");
      final int _cursorIndexOfStoryName = _cursor.getColumnIndexOrThrow("storyName");
      final int _cursorIndexOfStoryCover = _cursor.getColumnIndexOrThrow("storyCover");
      final int _cursorIndexOfScienceTag = _cursor.getColumnIndexOrThrow("scienceTag");
      // The list is presized to the match count. If no row belongs to the story, it comes back
      // empty rather than null.
      final List<StoryHistoryBean> _result = new ArrayList<StoryHistoryBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StoryHistoryBean _item;
        _item = new StoryHistoryBean();
        final Long _tmpTimes;
        if (_cursor.isNull(_cursorIndexOfTimes)) {
          _tmpTimes = null;
        } else {
          _tmpTimes = _cursor.getLong(_cursorIndexOfTimes);
        }
        _item.setTimes(_tmpTimes);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        final String _tmpPlayTimes;
        _tmpPlayTimes = _cursor.getString(_cursorIndexOfPlayTimes);
        _item.setPlayTimes(_tmpPlayTimes);
        final Integer _tmpPlayProgress;
        if (_cursor.isNull(_cursorIndexOfPlayProgress)) {
          _tmpPlayProgress = null;
        } else {
          _tmpPlayProgress = _cursor.getInt(_cursorIndexOfPlayProgress);
        }
        _item.setPlayProgress(_tmpPlayProgress);
        final Integer _tmpDetailIds;
        if (_cursor.isNull(_cursorIndexOfDetailIds)) {
          _tmpDetailIds = null;
        } else {
          _tmpDetailIds = _cursor.getInt(_cursorIndexOfDetailIds);
        }
        _item.setDetailIds(_tmpDetailIds);
        final String _tmpDetailName;
        _tmpDetailName = _cursor.getString(_cursorIndexOfDetailName);
        _item.setDetailName(_tmpDetailName);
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
        final Integer _tmpStoryIds;
        if (_cursor.isNull(_cursorIndexOfStoryIds)) {
          _tmpStoryIds = null;
        } else {
          _tmpStoryIds = _cursor.getInt(_cursorIndexOfStoryIds);
        }
        _item.setStoryIds(_tmpStoryIds);
        final String _tmpStoryName;
        _tmpStoryName = _cursor.getString(_cursorIndexOfStoryName);
        _item.setStoryName(_tmpStoryName);
        final String _tmpStoryCover;
        _tmpStoryCover = _cursor.getString(_cursorIndexOfStoryCover);
        _item.setStoryCover(_tmpStoryCover);
        final String _tmpScienceTag;
        _tmpScienceTag = _cursor.getString(_cursorIndexOfScienceTag);
        _item.setScienceTag(_tmpScienceTag);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released here, ending the last read path the
      // same way as every other query in the class.
      _cursor.close();
      _statement.release();
    }
  }
}
