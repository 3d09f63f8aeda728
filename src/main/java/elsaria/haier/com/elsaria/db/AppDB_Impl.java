/*
 * Creates, opens and checks the SQLite database that holds the single PlayTimeTable, and hands out
 * its DAO. createOpenHelper wraps an anonymous RoomOpenHelper delegate whose callbacks create,
 * drop and validate the schema, then has the configuration's open helper factory build the helper.
 * When the database opens, the delegate stores it in mDatabase and starts the invalidation
 * tracker, which createInvalidationTracker limits to PlayTimeTable. clearAllTables deletes every
 * row inside a transaction and then compacts the file. getPlayTimeDao builds a PlayTimeDao_Impl
 * over this database on the first call and returns that same instance afterwards.
 */
package elsaria.haier.com.elsaria.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

import elsaria.haier.com.elsaria.db.playtime.PlayTimeDao;
import elsaria.haier.com.elsaria.db.playtime.PlayTimeDao_Impl;

/**
 * Room implementation of AppDB, in the form Room 1.1 generates (Room finds it by the name
 * AppDB_Impl). The identity hash is the MD5 of the table's create statement.
 */
public class AppDB_Impl extends AppDB {
  /**
   * volatile so that the unlocked null check in getPlayTimeDao never sees a DAO reference before
   * its construction has finished on another thread.
   */
  private volatile PlayTimeDao _playTimeDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) sets schema version 1. The two equal strings are the identity hash and the
    // legacy hash that RoomOpenHelper compares with the row stored in room_master_table when it
    // opens the database.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The primary key spans four columns, so a row is unique only per combination of userId,
        // unionId, subsetId and type.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PlayTimeTable` (`userId` INTEGER NOT NULL, `unionId` TEXT NOT NULL, `subsetId` TEXT NOT NULL, `type` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `totalTime` INTEGER NOT NULL, `lastTriggerTime` INTEGER NOT NULL, PRIMARY KEY(`userId`, `unionId`, `subsetId`, `type`))");
        // The master table keeps the schema hash in the file, so a later open can tell whether the
        // stored schema matches this code.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps exactly one hash row, even when createAllTables
        // runs again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"e200ed949e6a9a5e8a01594d84bb718a\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only PlayTimeTable is dropped; room_master_table stays and is overwritten when
        // createAllTables runs next.
        _db.execSQL("DROP TABLE IF EXISTS `PlayTimeTable`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were registered, so the loop is skipped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker and the callbacks run, so both already see the open
        // database.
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
        // Describes the schema this code expects; TableInfo.read then loads the schema the
        // migrated file actually has.
        final HashMap<String, TableInfo.Column> _columnsPlayTimeTable = new HashMap<String, TableInfo.Column>(7);
        // The last argument is the column's position in the primary key: 1 to 4 follow the PRIMARY
        // KEY order above, and 0 marks a column outside the key.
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
        final TableInfo _existingPlayTimeTable = TableInfo.read(_db, "PlayTimeTable");
        // The comparison covers the columns, their types, nullability and key positions, plus the
        // foreign keys and indices, so any drift makes opening fail with both schemas in the
        // message.
        if (! _infoPlayTimeTable.equals(_existingPlayTimeTable)) {
          throw new IllegalStateException("Migration didn't properly handle PlayTimeTable(elsaria.haier.com.elsaria.db.playtime.PlayTimeDBO).\n"
                  + " Expected:\n" + _infoPlayTimeTable + "\n"
                  + " Found:\n" + _existingPlayTimeTable);
        }
      }
    }, "e200ed949e6a9a5e8a01594d84bb718a", "e200ed949e6a9a5e8a01594d84bb718a");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only PlayTimeTable is tracked, so observers hear about writes to that table alone.
    return new InvalidationTracker(this, "PlayTimeTable");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `PlayTimeTable`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint runs after endTransaction, so the deletes are written from the WAL into the
      // main file before VACUUM shrinks it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public PlayTimeDao getPlayTimeDao() {
    // Double-checked locking: the lock is taken only on the first calls, and the second null check
    // inside it makes sure racing threads build a single DAO.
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
}
