/*
 * Supplies the concrete AppDB. It builds the SQLite open helper, whose callback creates, drops and
 * validates the five tables; registers those tables with the invalidation tracker; and lazily
 * creates one DAO implementation per table. Room calls createOpenHelper and
 * createInvalidationTracker while initializing the database. The open callback runs
 * createAllTables when the file is first created, validateMigration after migrations and onOpen
 * when the database opens. The DAO getters lock on this instance for first creation and cache each
 * DAO in a volatile field, so later calls return the same object.
 */
package com.quamenia.app.business.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.quamenia.app.business.db.aiui.AiuiDao;
import com.quamenia.app.business.db.aiui.AiuiDao_Impl;
import com.quamenia.app.business.db.exper.ExperHistoryDao;
import com.quamenia.app.business.db.exper.ExperHistoryDao_Impl;
import com.quamenia.app.business.db.history.AudioHistoryDao;
import com.quamenia.app.business.db.history.AudioHistoryDao_Impl;
import com.quamenia.app.business.db.history.VideoHistoryDao;
import com.quamenia.app.business.db.history.VideoHistoryDao_Impl;
import com.quamenia.app.business.db.playtime.PlayTimeDao;
import com.quamenia.app.business.db.playtime.PlayTimeDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public class AppDB_Impl extends AppDB {
  /**
   * Each DAO field stays null until its getter first runs. volatile lets the getter's
   * unsynchronized fast path see a fully constructed DAO.
   */
  private volatile PlayTimeDao _playTimeDao;

  private volatile AiuiDao _aiuiDao;

  private volatile AudioHistoryDao _audioHistoryDao;

  private volatile ExperHistoryDao _experHistoryDao;

  private volatile VideoHistoryDao _videoHistoryDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 given to the Delegate is the schema version RoomOpenHelper compares with the file's
    // stored version. The two strings after the delegate are identity hashes it checks against
    // room_master_table when an existing database opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The four-column primary key allows one row per userId, unionId, subsetId and type
        // combination. A second insert with the same four values conflicts rather than adding a
        // row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PlayTimeTable` (`userId` INTEGER NOT NULL, `unionId` TEXT NOT NULL, `subsetId` TEXT NOT NULL, `type` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `totalTime` INTEGER NOT NULL, `lastTriggerTime` INTEGER NOT NULL, PRIMARY KEY(`userId`, `unionId`, `subsetId`, `type`))");
        // AUTOINCREMENT makes SQLite assign id values and not reuse ids of deleted rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AiuiTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `audioPath` TEXT, `reply` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `time` INTEGER NOT NULL)");
        // Rows are keyed by audioId alone, so the same audio in another album still maps to one
        // row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AudioHistoryTable` (`audioId` INTEGER NOT NULL, `albumId` INTEGER NOT NULL, `categoryId` INTEGER NOT NULL, `audioUrl` TEXT, `cover` TEXT, `title` TEXT, `intro` TEXT, `sourceMode` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `currentPosition` INTEGER NOT NULL, `albumName` TEXT, `albumCover` TEXT, `timeStamp` INTEGER NOT NULL, PRIMARY KEY(`audioId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ExperHistoryTable` (`id` INTEGER NOT NULL, `packId` INTEGER NOT NULL, `imageUrl` TEXT, `iconUrl` TEXT, `name` TEXT, `packName` TEXT, `percent` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `playTime` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // This table is keyed by the text mediaKey, unlike the integer keys of the other history
        // tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `VideoHistoryTable` (`mediaKey` TEXT NOT NULL, `itemId` INTEGER NOT NULL, `albumId` INTEGER NOT NULL, `cover` TEXT, `title` TEXT, `intro` TEXT, `albumName` TEXT, `albumCover` TEXT, `duration` INTEGER NOT NULL, `currentPosition` INTEGER NOT NULL, `sourceMode` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, PRIMARY KEY(`mediaKey`))");
        // room_master_table keeps the identity hash in the single row with id 42. INSERT OR
        // REPLACE keeps it to one row. The value must equal the hash passed to RoomOpenHelper, or
        // the identity check on a later open fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"bd73c7e23f70be9dd0b0659242a8ecf9\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the five entity tables and leaves room_master_table. createAllTables later
        // recreates them and rewrites the hash row.
        _db.execSQL("DROP TABLE IF EXISTS `PlayTimeTable`");
        _db.execSQL("DROP TABLE IF EXISTS `AiuiTable`");
        _db.execSQL("DROP TABLE IF EXISTS `AudioHistoryTable`");
        _db.execSQL("DROP TABLE IF EXISTS `ExperHistoryTable`");
        _db.execSQL("DROP TABLE IF EXISTS `VideoHistoryTable`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were added through the builder; AppDB.create adds
        // none.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open connection is stored and the invalidation tracker is initialized on it before
        // any callbacks run. Callbacks therefore see a database that is ready for queries and
        // change tracking.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // In each Column, the last argument is the column's position in the primary key, with 0
        // meaning not part of it. Here userId through type get 1 to 4, mirroring the PRIMARY KEY
        // order in createAllTables.
        final HashMap<String, TableInfo.Column> _columnsPlayTimeTable = new HashMap<String, TableInfo.Column>(7);
        _columnsPlayTimeTable.put("userId", new TableInfo.Column("userId", "INTEGER", true, 1));
        _columnsPlayTimeTable.put("unionId", new TableInfo.Column("unionId", "TEXT", true, 2));
        _columnsPlayTimeTable.put("subsetId", new TableInfo.Column("subsetId", "TEXT", true, 3));
        _columnsPlayTimeTable.put("type", new TableInfo.Column("type", "INTEGER", true, 4));
        _columnsPlayTimeTable.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0));
        _columnsPlayTimeTable.put("totalTime", new TableInfo.Column("totalTime", "INTEGER", true, 0));
        _columnsPlayTimeTable.put("lastTriggerTime", new TableInfo.Column("lastTriggerTime", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlayTimeTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlayTimeTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlayTimeTable = new TableInfo("PlayTimeTable", _columnsPlayTimeTable, _foreignKeysPlayTimeTable, _indicesPlayTimeTable);
        // TableInfo.read reads the table's real columns, foreign keys and indices from the file.
        // Any difference from the expected TableInfo throws, which stops the open before DAOs run
        // against a mismatched table.
        final TableInfo _existingPlayTimeTable = TableInfo.read(_db, "PlayTimeTable");
        if (! _infoPlayTimeTable.equals(_existingPlayTimeTable)) {
          throw new IllegalStateException("Migration didn't properly handle PlayTimeTable(com.quamenia.app.business.db.playtime.PlayTimeDBO).\n"
                  + " Expected:\n" + _infoPlayTimeTable + "\n"
                  + " Found:\n" + _existingPlayTimeTable);
        }
        final HashMap<String, TableInfo.Column> _columnsAiuiTable = new HashMap<String, TableInfo.Column>(5);
        // id is marked notNull with primary-key position 1, matching the AUTOINCREMENT key in the
        // CREATE statement.
        _columnsAiuiTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        // TEXT columns created without NOT NULL are declared with notNull false. Changing an
        // entity field's nullability without a matching migration makes the equals check fail.
        _columnsAiuiTable.put("audioPath", new TableInfo.Column("audioPath", "TEXT", false, 0));
        _columnsAiuiTable.put("reply", new TableInfo.Column("reply", "INTEGER", true, 0));
        _columnsAiuiTable.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0));
        _columnsAiuiTable.put("time", new TableInfo.Column("time", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAiuiTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAiuiTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAiuiTable = new TableInfo("AiuiTable", _columnsAiuiTable, _foreignKeysAiuiTable, _indicesAiuiTable);
        final TableInfo _existingAiuiTable = TableInfo.read(_db, "AiuiTable");
        if (! _infoAiuiTable.equals(_existingAiuiTable)) {
          throw new IllegalStateException("Migration didn't properly handle AiuiTable(com.quamenia.app.business.db.aiui.AiuiDBO).\n"
                  + " Expected:\n" + _infoAiuiTable + "\n"
                  + " Found:\n" + _existingAiuiTable);
        }
        // The map capacity of 13 equals the column count in the AudioHistoryTable CREATE
        // statement.
        final HashMap<String, TableInfo.Column> _columnsAudioHistoryTable = new HashMap<String, TableInfo.Column>(13);
        _columnsAudioHistoryTable.put("audioId", new TableInfo.Column("audioId", "INTEGER", true, 1));
        _columnsAudioHistoryTable.put("albumId", new TableInfo.Column("albumId", "INTEGER", true, 0));
        _columnsAudioHistoryTable.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 0));
        _columnsAudioHistoryTable.put("audioUrl", new TableInfo.Column("audioUrl", "TEXT", false, 0));
        _columnsAudioHistoryTable.put("cover", new TableInfo.Column("cover", "TEXT", false, 0));
        _columnsAudioHistoryTable.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsAudioHistoryTable.put("intro", new TableInfo.Column("intro", "TEXT", false, 0));
        _columnsAudioHistoryTable.put("sourceMode", new TableInfo.Column("sourceMode", "INTEGER", true, 0));
        _columnsAudioHistoryTable.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0));
        _columnsAudioHistoryTable.put("currentPosition", new TableInfo.Column("currentPosition", "INTEGER", true, 0));
        _columnsAudioHistoryTable.put("albumName", new TableInfo.Column("albumName", "TEXT", false, 0));
        _columnsAudioHistoryTable.put("albumCover", new TableInfo.Column("albumCover", "TEXT", false, 0));
        _columnsAudioHistoryTable.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAudioHistoryTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAudioHistoryTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAudioHistoryTable = new TableInfo("AudioHistoryTable", _columnsAudioHistoryTable, _foreignKeysAudioHistoryTable, _indicesAudioHistoryTable);
        final TableInfo _existingAudioHistoryTable = TableInfo.read(_db, "AudioHistoryTable");
        if (! _infoAudioHistoryTable.equals(_existingAudioHistoryTable)) {
          throw new IllegalStateException("Migration didn't properly handle AudioHistoryTable(com.quamenia.app.business.db.history.AudioHistoryDBO).\n"
                  + " Expected:\n" + _infoAudioHistoryTable + "\n"
                  + " Found:\n" + _existingAudioHistoryTable);
        }
        // As with the other tables, only the INTEGER columns and the key are notNull; the TEXT
        // descriptive columns may hold null.
        final HashMap<String, TableInfo.Column> _columnsExperHistoryTable = new HashMap<String, TableInfo.Column>(10);
        _columnsExperHistoryTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsExperHistoryTable.put("packId", new TableInfo.Column("packId", "INTEGER", true, 0));
        _columnsExperHistoryTable.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0));
        _columnsExperHistoryTable.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", false, 0));
        _columnsExperHistoryTable.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsExperHistoryTable.put("packName", new TableInfo.Column("packName", "TEXT", false, 0));
        _columnsExperHistoryTable.put("percent", new TableInfo.Column("percent", "INTEGER", true, 0));
        _columnsExperHistoryTable.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0));
        _columnsExperHistoryTable.put("playTime", new TableInfo.Column("playTime", "INTEGER", true, 0));
        _columnsExperHistoryTable.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExperHistoryTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExperHistoryTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExperHistoryTable = new TableInfo("ExperHistoryTable", _columnsExperHistoryTable, _foreignKeysExperHistoryTable, _indicesExperHistoryTable);
        final TableInfo _existingExperHistoryTable = TableInfo.read(_db, "ExperHistoryTable");
        if (! _infoExperHistoryTable.equals(_existingExperHistoryTable)) {
          throw new IllegalStateException("Migration didn't properly handle ExperHistoryTable(com.quamenia.app.business.db.exper.ExperHistoryDBO).\n"
                  + " Expected:\n" + _infoExperHistoryTable + "\n"
                  + " Found:\n" + _existingExperHistoryTable);
        }
        final HashMap<String, TableInfo.Column> _columnsVideoHistoryTable = new HashMap<String, TableInfo.Column>(12);
        // mediaKey is the only notNull TEXT column in this table, because it is the primary key.
        _columnsVideoHistoryTable.put("mediaKey", new TableInfo.Column("mediaKey", "TEXT", true, 1));
        _columnsVideoHistoryTable.put("itemId", new TableInfo.Column("itemId", "INTEGER", true, 0));
        _columnsVideoHistoryTable.put("albumId", new TableInfo.Column("albumId", "INTEGER", true, 0));
        _columnsVideoHistoryTable.put("cover", new TableInfo.Column("cover", "TEXT", false, 0));
        _columnsVideoHistoryTable.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsVideoHistoryTable.put("intro", new TableInfo.Column("intro", "TEXT", false, 0));
        _columnsVideoHistoryTable.put("albumName", new TableInfo.Column("albumName", "TEXT", false, 0));
        _columnsVideoHistoryTable.put("albumCover", new TableInfo.Column("albumCover", "TEXT", false, 0));
        _columnsVideoHistoryTable.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0));
        _columnsVideoHistoryTable.put("currentPosition", new TableInfo.Column("currentPosition", "INTEGER", true, 0));
        _columnsVideoHistoryTable.put("sourceMode", new TableInfo.Column("sourceMode", "INTEGER", true, 0));
        _columnsVideoHistoryTable.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideoHistoryTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideoHistoryTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideoHistoryTable = new TableInfo("VideoHistoryTable", _columnsVideoHistoryTable, _foreignKeysVideoHistoryTable, _indicesVideoHistoryTable);
        final TableInfo _existingVideoHistoryTable = TableInfo.read(_db, "VideoHistoryTable");
        if (! _infoVideoHistoryTable.equals(_existingVideoHistoryTable)) {
          throw new IllegalStateException("Migration didn't properly handle VideoHistoryTable(com.quamenia.app.business.db.history.VideoHistoryDBO).\n"
                  + " Expected:\n" + _infoVideoHistoryTable + "\n"
                  + " Found:\n" + _existingVideoHistoryTable);
        }
      }
    }, "bd73c7e23f70be9dd0b0659242a8ecf9", "c947807283e558e2726b4890660e6fd6");
    // The configuration carries the context, the database file name from the builder ("AppDB" via
    // AppDB.create) and the open callback that holds the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder's configuration, so the helper type is chosen there
    // rather than here.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // These are the tables whose changes the tracker reports to observers. A table left out of
    // this list would change without notifying them.
    return new InvalidationTracker(this, "PlayTimeTable","AiuiTable","AudioHistoryTable","ExperHistoryTable","VideoHistoryTable");
  }

  @Override
  public void clearAllTables() {
    // Enforces RoomDatabase's main-thread rule before doing the bulk delete.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All five deletes share one transaction. If any DELETE throws, setTransactionSuccessful is
      // skipped and every table keeps its rows.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `PlayTimeTable`");
      _db.execSQL("DELETE FROM `AiuiTable`");
      _db.execSQL("DELETE FROM `AudioHistoryTable`");
      _db.execSQL("DELETE FROM `ExperHistoryTable`");
      _db.execSQL("DELETE FROM `VideoHistoryTable`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs in finally, so the transaction is always closed, committing or rolling
      // back depending on whether setTransactionSuccessful ran.
      super.endTransaction();
      // A full WAL checkpoint writes logged changes back into the main database file. The cursor
      // is closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. It is skipped when an outer transaction is still
      // open, for example when a caller invoked clearAllTables within its own transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Uses double-checked lazy creation. All five getters lock on this same instance, so their first
   * creations are serialized, and each DAO is built with this database.
   */
  @Override
  public PlayTimeDao getPlayTimeDao() {
    if (_playTimeDao != null) {
      return _playTimeDao;
    } else {
      synchronized(this) {
        if(_playTimeDao == null) {
          _playTimeDao = new PlayTimeDao_Impl(this);
        }
        return _playTimeDao;
      }
    }
  }

  /**
   * Same pattern as getPlayTimeDao, caching the AiuiTable DAO in _aiuiDao.
   */
  @Override
  public AiuiDao getAiuiDao() {
    if (_aiuiDao != null) {
      return _aiuiDao;
    } else {
      synchronized(this) {
        if(_aiuiDao == null) {
          _aiuiDao = new AiuiDao_Impl(this);
        }
        return _aiuiDao;
      }
    }
  }

  /**
   * Same pattern, caching the AudioHistoryTable DAO in _audioHistoryDao.
   */
  @Override
  public AudioHistoryDao getAudioHistoryDao() {
    if (_audioHistoryDao != null) {
      return _audioHistoryDao;
    } else {
      synchronized(this) {
        if(_audioHistoryDao == null) {
          _audioHistoryDao = new AudioHistoryDao_Impl(this);
        }
        return _audioHistoryDao;
      }
    }
  }

  /**
   * Same pattern, caching the ExperHistoryTable DAO in _experHistoryDao.
   */
  @Override
  public ExperHistoryDao getExperHistoryDao() {
    if (_experHistoryDao != null) {
      return _experHistoryDao;
    } else {
      synchronized(this) {
        if(_experHistoryDao == null) {
          _experHistoryDao = new ExperHistoryDao_Impl(this);
        }
        return _experHistoryDao;
      }
    }
  }

  /**
   * Same pattern, caching the VideoHistoryTable DAO in _videoHistoryDao. The getter returns inside
   * the synchronized block, so a caller never sees null.
   */
  @Override
  public VideoHistoryDao getVideoHistoryDao() {
    if (_videoHistoryDao != null) {
      return _videoHistoryDao;
    } else {
      synchronized(this) {
        if(_videoHistoryDao == null) {
          _videoHistoryDao = new VideoHistoryDao_Impl(this);
        }
        return _videoHistoryDao;
      }
    }
  }
}
