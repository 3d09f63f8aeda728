/*
 * Backs VideoItemDatabase by building the SQLite open helper that creates, checks and drops the
 * two tables. It also registers both tables with the invalidation tracker, clears them on request
 * and hands out one lazily made DAO of each kind. When the database opens, RoomOpenHelper calls
 * createAllTables for a new file. When versions differ, it either runs a migration followed by
 * validateMigration or, with destructive fallback, runs dropAllTables and then createAllTables.
 * The column lists here must stay in step with the entity fields, because validateMigration
 * rejects any difference.
 */
package elsaria.haier.com.elsaria.modules.video.data;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

public class VideoItemDatabase_Impl extends VideoItemDatabase {
  /**
   * Volatile so that the unsynchronized null check in the getter sees a fully built DAO published
   * by another thread.
   */
  private volatile VideoItemDao _videoItemDao;

  private volatile VideoPlayCountDao _videoPlayCountDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 must match the @Database version. The two trailing strings are the schema
    // identity values that RoomOpenHelper checks against room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Primitive fields become NOT NULL columns and String fields become nullable TEXT. Uptime
        // alone is the primary key, so two rows with the same uptime cannot coexist.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `VideoItemEntity` (`uptime` INTEGER NOT NULL, `id` INTEGER NOT NULL, `playId` INTEGER NOT NULL, `picBookName` TEXT, `channel` TEXT, `playItemId` INTEGER NOT NULL, `playItemName` TEXT, `createTime` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `fileItemPath` TEXT, `playItemTime` INTEGER NOT NULL, `playDramas` INTEGER NOT NULL, `percent` REAL NOT NULL, `playTime` INTEGER NOT NULL, PRIMARY KEY(`uptime`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `VideoPlayCountEntity` (`time` INTEGER NOT NULL, `packId` INTEGER NOT NULL, `playId` INTEGER NOT NULL, PRIMARY KEY(`time`))");
        // The master table row lets later opens detect whether the schema on disk matches this
        // one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"47aacfe147c4fe122b549e25636a1d70\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `VideoItemEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `VideoPlayCountEntity`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks holds any callbacks added on the builder and can be null, hence the check
        // before looping.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open handle in the base class before initialising the invalidation tracker on
        // it and notifying callbacks.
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
        final HashMap<String, TableInfo.Column> _columnsVideoItemEntity = new HashMap<String, TableInfo.Column>(15);
        // The last Column argument is the primary-key position: 1 marks uptime as the only key
        // column, and 0 means the column is not part of the key.
        _columnsVideoItemEntity.put("uptime", new TableInfo.Column("uptime", "INTEGER", true, 1));
        _columnsVideoItemEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
        _columnsVideoItemEntity.put("playId", new TableInfo.Column("playId", "INTEGER", true, 0));
        _columnsVideoItemEntity.put("picBookName", new TableInfo.Column("picBookName", "TEXT", false, 0));
        _columnsVideoItemEntity.put("channel", new TableInfo.Column("channel", "TEXT", false, 0));
        _columnsVideoItemEntity.put("playItemId", new TableInfo.Column("playItemId", "INTEGER", true, 0));
        _columnsVideoItemEntity.put("playItemName", new TableInfo.Column("playItemName", "TEXT", false, 0));
        _columnsVideoItemEntity.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0));
        _columnsVideoItemEntity.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0));
        _columnsVideoItemEntity.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0));
        _columnsVideoItemEntity.put("fileItemPath", new TableInfo.Column("fileItemPath", "TEXT", false, 0));
        _columnsVideoItemEntity.put("playItemTime", new TableInfo.Column("playItemTime", "INTEGER", true, 0));
        _columnsVideoItemEntity.put("playDramas", new TableInfo.Column("playDramas", "INTEGER", true, 0));
        _columnsVideoItemEntity.put("percent", new TableInfo.Column("percent", "REAL", true, 0));
        _columnsVideoItemEntity.put("playTime", new TableInfo.Column("playTime", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideoItemEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideoItemEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideoItemEntity = new TableInfo("VideoItemEntity", _columnsVideoItemEntity, _foreignKeysVideoItemEntity, _indicesVideoItemEntity);
        // Reads the real table layout from the file; any difference in column names, types,
        // nullability or key position makes equals fail.
        final TableInfo _existingVideoItemEntity = TableInfo.read(_db, "VideoItemEntity");
        // Throwing here aborts the open, so a schema left out of step shows up at once rather than
        // as wrong query results later.
        if (! _infoVideoItemEntity.equals(_existingVideoItemEntity)) {
          throw new IllegalStateException("Migration didn't properly handle VideoItemEntity(elsaria.haier.com.elsaria.modules.video.data.VideoItemEntity).\n"
                  + " Expected:\n" + _infoVideoItemEntity + "\n"
                  + " Found:\n" + _existingVideoItemEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsVideoPlayCountEntity = new HashMap<String, TableInfo.Column>(3);
        // Same check for the play-count table, which is keyed by its time column.
        _columnsVideoPlayCountEntity.put("time", new TableInfo.Column("time", "INTEGER", true, 1));
        _columnsVideoPlayCountEntity.put("packId", new TableInfo.Column("packId", "INTEGER", true, 0));
        _columnsVideoPlayCountEntity.put("playId", new TableInfo.Column("playId", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideoPlayCountEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideoPlayCountEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideoPlayCountEntity = new TableInfo("VideoPlayCountEntity", _columnsVideoPlayCountEntity, _foreignKeysVideoPlayCountEntity, _indicesVideoPlayCountEntity);
        final TableInfo _existingVideoPlayCountEntity = TableInfo.read(_db, "VideoPlayCountEntity");
        if (! _infoVideoPlayCountEntity.equals(_existingVideoPlayCountEntity)) {
          throw new IllegalStateException("Migration didn't properly handle VideoPlayCountEntity(elsaria.haier.com.elsaria.modules.video.data.VideoPlayCountEntity).\n"
                  + " Expected:\n" + _infoVideoPlayCountEntity + "\n"
                  + " Found:\n" + _existingVideoPlayCountEntity);
        }
      }
    }, "47aacfe147c4fe122b549e25636a1d70", "4ae7601545f0a6e60e4a4bc6840aaa02");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // Builds the helper through the configured factory, using the builder's database name and the
    // callback above.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Lists both tables so that observers can be told when writes touch either of them.
    return new InvalidationTracker(this, "VideoItemEntity","VideoPlayCountEntity");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, even though the builder allows main-thread queries for
    // DAO calls.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes run in one transaction, so neither table is emptied unless the other is too.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `VideoItemEntity`");
      _db.execSQL("DELETE FROM `VideoPlayCountEntity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes pending pages back to the main
      // file. VACUUM cannot run inside a transaction, so it is skipped while an outer transaction
      // is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public VideoItemDao getVideoItemDao() {
    // Double-checked lazy creation: the fast path reads the volatile field without locking, and
    // the synchronized block checks again so that only one DAO is made.
    if (_videoItemDao != null) {
      return _videoItemDao;
    } else {
      synchronized(this) {
        if(_videoItemDao == null) {
          _videoItemDao = new VideoItemDao_Impl(this);
        }
        return _videoItemDao;
      }
    }
  }

  @Override
  public VideoPlayCountDao getVideoPlayCountDao() {
    // Same lazy pattern for the play-count DAO, using this instance as its lock.
    if (_videoPlayCountDao != null) {
      return _videoPlayCountDao;
    } else {
      synchronized(this) {
        if(_videoPlayCountDao == null) {
          _videoPlayCountDao = new VideoPlayCountDao_Impl(this);
        }
        return _videoPlayCountDao;
      }
    }
  }
}
