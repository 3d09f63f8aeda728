/*
 * Concrete database behind BaseHistoryDatabase. It supplies the open helper that creates, opens
 * and checks the StoryHistoryBean table, an invalidation tracker for that table, a bulk clear and
 * a lazily made DAO. Creating the table also stores the expected identity hash in
 * room_master_table, and each open compares the stored hash with the expected one. After a
 * migration, validateMigration checks the real table against the 13 expected columns and throws if
 * they differ.
 */
package elsaria.haier.com.elsaria.modules.music.history;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

public class BaseHistoryDatabase_Impl extends BaseHistoryDatabase {

    public BaseHistoryDatabase_Impl() {
        super();
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(2) ties this helper to schema version 2; the first hash string must match the
        // value stored in room_master_table, and the second is a legacy hash also accepted on
        // open.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // The column list here must stay identical to the fields of StoryHistoryBean and
                // to the map in validateMigration, or the check after a migration fails.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `StoryHistoryBean` (`times` INTEGER, `date` TEXT, `playTimes` TEXT, `playProgress` INTEGER, `detailIds` INTEGER, `detailName` TEXT, `cover` TEXT, `duration` INTEGER, `playCount` INTEGER, `storyIds` INTEGER, `storyName` TEXT, `storyCover` TEXT, `scienceTag` TEXT, PRIMARY KEY(`times`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Fixed row id 42 with INSERT OR REPLACE keeps exactly one stored hash row.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"3454da39c3d6d96f0f2558d0548f048c\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `StoryHistoryBean`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // mCallbacks is null when no callbacks were added on the builder, hence the check
                // before looping.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is set before the tracker is initialised and before user callbacks
                // run, since both may use the database.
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
                final HashMap<String, TableInfo.Column> _columnsStoryHistoryBean = new HashMap<String, TableInfo.Column>(13);
                // Arguments are name, type, not-null flag and primary-key position: every column
                // here is nullable, and only times has position 1, the rest 0.
                _columnsStoryHistoryBean.put("times", new TableInfo.Column("times", "INTEGER", false, 1));
                _columnsStoryHistoryBean.put("date", new TableInfo.Column("date", "TEXT", false, 0));
                _columnsStoryHistoryBean.put("playTimes", new TableInfo.Column("playTimes", "TEXT", false, 0));
                _columnsStoryHistoryBean.put("playProgress", new TableInfo.Column("playProgress", "INTEGER", false, 0));
                _columnsStoryHistoryBean.put("detailIds", new TableInfo.Column("detailIds", "INTEGER", false, 0));
                _columnsStoryHistoryBean.put("detailName", new TableInfo.Column("detailName", "TEXT", false, 0));
                _columnsStoryHistoryBean.put("cover", new TableInfo.Column("cover", "TEXT", false, 0));
                _columnsStoryHistoryBean.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0));
                _columnsStoryHistoryBean.put("playCount", new TableInfo.Column("playCount", "INTEGER", false, 0));
                _columnsStoryHistoryBean.put("storyIds", new TableInfo.Column("storyIds", "INTEGER", false, 0));
                _columnsStoryHistoryBean.put("storyName", new TableInfo.Column("storyName", "TEXT", false, 0));
                _columnsStoryHistoryBean.put("storyCover", new TableInfo.Column("storyCover", "TEXT", false, 0));
                _columnsStoryHistoryBean.put("scienceTag", new TableInfo.Column("scienceTag", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysStoryHistoryBean = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesStoryHistoryBean = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoStoryHistoryBean = new TableInfo("StoryHistoryBean", _columnsStoryHistoryBean, _foreignKeysStoryHistoryBean, _indicesStoryHistoryBean);
                final TableInfo _existingStoryHistoryBean = TableInfo.read(_db, "StoryHistoryBean");
                // For example, a migration that skipped adding scienceTag gives a 12-column table,
                // the sets differ, and opening fails with both schemas in the message.
                if (!_infoStoryHistoryBean.equals(_existingStoryHistoryBean)) {
                    throw new IllegalStateException("Migration didn't properly handle StoryHistoryBean(elsaria.haier.com.elsaria.modules.music.history.StoryHistoryBean).\n"
                            + " Expected:\n" + _infoStoryHistoryBean + "\n"
                            + " Found:\n" + _existingStoryHistoryBean);
                }
            }
        }, "3454da39c3d6d96f0f2558d0548f048c", "d383a97ab7e64a17cbb158ad81601ed8");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Observers registered on StoryHistoryBean are notified when this table is written.
        return new InvalidationTracker(this, "StoryHistoryBean");
    }

    @Override
    public void clearAllTables() {
        // Unlike the queries, clearing refuses to run on the main thread.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `StoryHistoryBean`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The full checkpoint and VACUUM reclaim file space after the delete; VACUUM cannot
            // run inside a transaction, so it is skipped when the caller still holds an outer one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    private volatile StoryHistoryDao _storyHistoryDao;

    @Override
    public StoryHistoryDao getStoryHistoryDao() {
        // Double-checked locking on the volatile field: the first read avoids the lock, the second
        // inside the lock ensures only one DAO is created.
        if (_storyHistoryDao != null) {
            return _storyHistoryDao;
        } else {
            synchronized(this) {
                if(_storyHistoryDao == null) {
                    _storyHistoryDao = new StoryHistoryDao_Impl(this);
                }
                return _storyHistoryDao;
            }
        }
    }
}
