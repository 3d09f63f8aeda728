/*
 * Concrete implementation of BaseSongsListDatabase that builds the SQLite open helper, the change
 * tracker and the two DAOs. createOpenHelper wraps a RoomOpenHelper delegate. Its createAllTables
 * builds the version-3 schema in a new file, validateMigration checks the schema after migrations,
 * and onOpen stores the opened database and starts invalidation tracking. The DAO getters create
 * each DAO once and return it afterwards. clearAllTables empties both tables in one transaction,
 * then checkpoints and vacuums the file.
 */
package elsaria.haier.com.elsaria.modules.music.data;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

import elsaria.haier.com.elsaria.modules.music.data.dao.CommSongItemDao;
import elsaria.haier.com.elsaria.modules.music.data.dao.CommSongItemDao_Impl;
import elsaria.haier.com.elsaria.modules.music.data.dao.StoryItemDao;
import elsaria.haier.com.elsaria.modules.music.data.dao.StoryItemDao_Impl;

public class BaseSongsListDatabase_Impl extends BaseSongsListDatabase {
  /**
   * volatile, so the unlocked null check in getCommSongItemDao sees a fully built DAO that another
   * thread has set.
   */
  private volatile CommSongItemDao _commSongItemDao;

  private volatile StoryItemDao _storyItemDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's version 3 must equal the @Database version. The two strings passed after the
    // delegate are the schema identity hashes that RoomOpenHelper compares with room_master_table
    // on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // cursorIndex is the primary key but is not declared NOT NULL. isPlaying is the only NOT
        // NULL column, matching the true flag it gets in validateMigration.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CommSongItemBean` (`cursorIndex` INTEGER, `id` INTEGER, `name` TEXT, `cover` TEXT, `duration` INTEGER, `playCount` INTEGER, `audioUrl` TEXT, `freeTag` TEXT, `playTime` INTEGER, `content` TEXT, `commentCount` INTEGER, `favo` TEXT, `path` TEXT, `picUrl` TEXT, `isPlaying` INTEGER NOT NULL, `picbookId` INTEGER, `storyId` INTEGER, `scienceTag` TEXT, `priceStrategy` TEXT, `storyName` TEXT, `audioSize` TEXT, `storyCover` TEXT, `storyIntro` TEXT, `timeStamp` INTEGER, `source` INTEGER, PRIMARY KEY(`cursorIndex`))");
        // Unlike in CommSongItemBean, cursorIndex here is AUTOINCREMENT NOT NULL, and type and
        // frameOrder are also NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StoryItemBean` (`cursorIndex` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `id` INTEGER, `name` TEXT, `cover` TEXT, `duration` INTEGER, `playCount` INTEGER, `audioUrl` TEXT, `freeTag` TEXT, `playTime` INTEGER, `content` TEXT, `commentCount` INTEGER, `favo` TEXT, `frameOrder` INTEGER NOT NULL, `validTime` TEXT, `storyId` INTEGER, `scienceTag` TEXT, `priceStrategy` TEXT, `single` TEXT, `searchNeedPay` INTEGER, `storyName` TEXT, `audioSize` TEXT, `storyCover` TEXT, `storyIntro` TEXT, `timeStamp` INTEGER, `source` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the same identity hash that is passed to RoomOpenHelper, so a database created
        // here passes the identity check on later opens.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"abcb5db12b1d01059c1077f9e6d57d3e\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // room_master_table is not dropped here; on a destructive fallback, createAllTables
        // recreates the tables afterwards.
        _db.execSQL("DROP TABLE IF EXISTS `CommSongItemBean`");
        _db.execSQL("DROP TABLE IF EXISTS `StoryItemBean`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks holds callbacks added on the builder. create adds none, so this loop does
        // nothing as written, and the null check covers a list that was never set.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is assigned before the tracker is initialised and before the callbacks run, so
        // both see the open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs after migrations. For each table it builds the expected column set, reads the real
      // one with TableInfo.read, and throws IllegalStateException on any difference in name, type,
      // not-null flag, key position, foreign keys or indices. For example, if MIGRATION_2_3 added
      // source as TEXT, the read type would not match INTEGER and opening would fail.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsCommSongItemBean = new HashMap<String, TableInfo.Column>(25);
        // The last argument is the primary-key position: 1 for cursorIndex and 0 for every other
        // column.
        _columnsCommSongItemBean.put("cursorIndex", new TableInfo.Column("cursorIndex", "INTEGER", false, 1));
        _columnsCommSongItemBean.put("id", new TableInfo.Column("id", "INTEGER", false, 0));
        _columnsCommSongItemBean.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsCommSongItemBean.put("cover", new TableInfo.Column("cover", "TEXT", false, 0));
        _columnsCommSongItemBean.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0));
        _columnsCommSongItemBean.put("playCount", new TableInfo.Column("playCount", "INTEGER", false, 0));
        _columnsCommSongItemBean.put("audioUrl", new TableInfo.Column("audioUrl", "TEXT", false, 0));
        _columnsCommSongItemBean.put("freeTag", new TableInfo.Column("freeTag", "TEXT", false, 0));
        _columnsCommSongItemBean.put("playTime", new TableInfo.Column("playTime", "INTEGER", false, 0));
        _columnsCommSongItemBean.put("content", new TableInfo.Column("content", "TEXT", false, 0));
        _columnsCommSongItemBean.put("commentCount", new TableInfo.Column("commentCount", "INTEGER", false, 0));
        _columnsCommSongItemBean.put("favo", new TableInfo.Column("favo", "TEXT", false, 0));
        _columnsCommSongItemBean.put("path", new TableInfo.Column("path", "TEXT", false, 0));
        _columnsCommSongItemBean.put("picUrl", new TableInfo.Column("picUrl", "TEXT", false, 0));
        _columnsCommSongItemBean.put("isPlaying", new TableInfo.Column("isPlaying", "INTEGER", true, 0));
        _columnsCommSongItemBean.put("picbookId", new TableInfo.Column("picbookId", "INTEGER", false, 0));
        _columnsCommSongItemBean.put("storyId", new TableInfo.Column("storyId", "INTEGER", false, 0));
        _columnsCommSongItemBean.put("scienceTag", new TableInfo.Column("scienceTag", "TEXT", false, 0));
        _columnsCommSongItemBean.put("priceStrategy", new TableInfo.Column("priceStrategy", "TEXT", false, 0));
        _columnsCommSongItemBean.put("storyName", new TableInfo.Column("storyName", "TEXT", false, 0));
        _columnsCommSongItemBean.put("audioSize", new TableInfo.Column("audioSize", "TEXT", false, 0));
        _columnsCommSongItemBean.put("storyCover", new TableInfo.Column("storyCover", "TEXT", false, 0));
        _columnsCommSongItemBean.put("storyIntro", new TableInfo.Column("storyIntro", "TEXT", false, 0));
        _columnsCommSongItemBean.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", false, 0));
        _columnsCommSongItemBean.put("source", new TableInfo.Column("source", "INTEGER", false, 0));
        // The expected foreign keys and indices are empty, so a migration that adds an index to
        // this table would fail the comparison.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCommSongItemBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCommSongItemBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCommSongItemBean = new TableInfo("CommSongItemBean", _columnsCommSongItemBean, _foreignKeysCommSongItemBean, _indicesCommSongItemBean);
        final TableInfo _existingCommSongItemBean = TableInfo.read(_db, "CommSongItemBean");
        if (! _infoCommSongItemBean.equals(_existingCommSongItemBean)) {
          throw new IllegalStateException("Migration didn't properly handle CommSongItemBean(elsaria.haier.com.elsaria.modules.music.data.dto.CommSongItemBean).\n"
                  + " Expected:\n" + _infoCommSongItemBean + "\n"
                  + " Found:\n" + _existingCommSongItemBean);
        }
        final HashMap<String, TableInfo.Column> _columnsStoryItemBean = new HashMap<String, TableInfo.Column>(26);
        // cursorIndex is expected to be not-null here, unlike in CommSongItemBean.
        _columnsStoryItemBean.put("cursorIndex", new TableInfo.Column("cursorIndex", "INTEGER", true, 1));
        _columnsStoryItemBean.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        _columnsStoryItemBean.put("id", new TableInfo.Column("id", "INTEGER", false, 0));
        _columnsStoryItemBean.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsStoryItemBean.put("cover", new TableInfo.Column("cover", "TEXT", false, 0));
        _columnsStoryItemBean.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0));
        _columnsStoryItemBean.put("playCount", new TableInfo.Column("playCount", "INTEGER", false, 0));
        _columnsStoryItemBean.put("audioUrl", new TableInfo.Column("audioUrl", "TEXT", false, 0));
        _columnsStoryItemBean.put("freeTag", new TableInfo.Column("freeTag", "TEXT", false, 0));
        _columnsStoryItemBean.put("playTime", new TableInfo.Column("playTime", "INTEGER", false, 0));
        _columnsStoryItemBean.put("content", new TableInfo.Column("content", "TEXT", false, 0));
        _columnsStoryItemBean.put("commentCount", new TableInfo.Column("commentCount", "INTEGER", false, 0));
        _columnsStoryItemBean.put("favo", new TableInfo.Column("favo", "TEXT", false, 0));
        // frameOrder is expected to be not-null, matching its NOT NULL declaration in
        // createAllTables.
        _columnsStoryItemBean.put("frameOrder", new TableInfo.Column("frameOrder", "INTEGER", true, 0));
        _columnsStoryItemBean.put("validTime", new TableInfo.Column("validTime", "TEXT", false, 0));
        _columnsStoryItemBean.put("storyId", new TableInfo.Column("storyId", "INTEGER", false, 0));
        _columnsStoryItemBean.put("scienceTag", new TableInfo.Column("scienceTag", "TEXT", false, 0));
        _columnsStoryItemBean.put("priceStrategy", new TableInfo.Column("priceStrategy", "TEXT", false, 0));
        _columnsStoryItemBean.put("single", new TableInfo.Column("single", "TEXT", false, 0));
        _columnsStoryItemBean.put("searchNeedPay", new TableInfo.Column("searchNeedPay", "INTEGER", false, 0));
        _columnsStoryItemBean.put("storyName", new TableInfo.Column("storyName", "TEXT", false, 0));
        _columnsStoryItemBean.put("audioSize", new TableInfo.Column("audioSize", "TEXT", false, 0));
        _columnsStoryItemBean.put("storyCover", new TableInfo.Column("storyCover", "TEXT", false, 0));
        _columnsStoryItemBean.put("storyIntro", new TableInfo.Column("storyIntro", "TEXT", false, 0));
        _columnsStoryItemBean.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", false, 0));
        _columnsStoryItemBean.put("source", new TableInfo.Column("source", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStoryItemBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStoryItemBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStoryItemBean = new TableInfo("StoryItemBean", _columnsStoryItemBean, _foreignKeysStoryItemBean, _indicesStoryItemBean);
        final TableInfo _existingStoryItemBean = TableInfo.read(_db, "StoryItemBean");
        if (! _infoStoryItemBean.equals(_existingStoryItemBean)) {
          throw new IllegalStateException("Migration didn't properly handle StoryItemBean(elsaria.haier.com.elsaria.common.beans.StoryItemBean).\n"
                  + " Expected:\n" + _infoStoryItemBean + "\n"
                  + " Found:\n" + _existingStoryItemBean);
        }
      }
    }, "abcb5db12b1d01059c1077f9e6d57d3e", "27fd496456d7fa79b10af2d7430d10d0");
    // The helper opens the file under configuration.name and routes create, upgrade and open
    // events through the callback above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Lists both tables, so observers registered with the tracker are notified after writes to
    // either one.
    return new InvalidationTracker(this, "CommSongItemBean","StoryItemBean");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless main-thread queries were allowed, which
    // BaseSongsListDatabase.create does.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or, on failure,
      // neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `CommSongItemBean`");
      _db.execSQL("DELETE FROM `StoryItemBean`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful was reached; otherwise the deletes
      // roll back, and the exception still propagates after the finally block.
      super.endTransaction();
      // A FULL checkpoint copies the write-ahead log into the main file. The returned cursor is
      // closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so it runs only when no outer transaction is
      // still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public CommSongItemDao getCommSongItemDao() {
    // Double-checked locking: once the DAO is set, the fast path skips the lock. Inside the lock
    // the null check repeats, so two racing threads still create only one DAO.
    if (_commSongItemDao != null) {
      return _commSongItemDao;
    } else {
      synchronized(this) {
        if(_commSongItemDao == null) {
          _commSongItemDao = new CommSongItemDao_Impl(this);
        }
        return _commSongItemDao;
      }
    }
  }

  @Override
  public StoryItemDao getStoryItemDao() {
    // Same double-checked pattern as getCommSongItemDao, locking on this database object and
    // backed by the volatile _storyItemDao.
    if (_storyItemDao != null) {
      return _storyItemDao;
    } else {
      synchronized(this) {
        if(_storyItemDao == null) {
          _storyItemDao = new StoryItemDao_Impl(this);
        }
        return _storyItemDao;
      }
    }
  }
}
