/*
 * Room-backed data access for play-count rows in the VideoPlayCountEntity table, where rows are
 * keyed by their time column. The constructor builds two adapters that hold the insert and delete
 * SQL and bind entity fields to the placeholders. The two write methods run those adapters inside
 * a transaction, and the read method maps a cursor back to entities. Every method goes through the
 * one RoomDatabase passed to the constructor.
 */
package elsaria.haier.com.elsaria.modules.video.data;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class VideoPlayCountDao_Impl implements VideoPlayCountDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter __insertionAdapterOfVideoPlayCountEntity;
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfVideoPlayCountEntity;

    public VideoPlayCountDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Binds time, packId and playId to placeholders 1 to 3 in that order, matching the column
        // list; reordering either side would store values in the wrong columns.
        this.__insertionAdapterOfVideoPlayCountEntity = new EntityInsertionAdapter<VideoPlayCountEntity>(__db) {
            public String createQuery() {
                // OR ABORT means a row whose time already exists fails with a constraint error
                // instead of replacing the stored row.
                return "INSERT OR ABORT INTO `VideoPlayCountEntity`(`time`,`packId`,`playId`) VALUES (?,?,?)";
            }

            public void bind(SupportSQLiteStatement stmt, VideoPlayCountEntity value) {
                stmt.bindLong(1, value.getTime());
                stmt.bindLong(2, value.getPackId());
                stmt.bindLong(3, value.getPlayId());
            }
        };
        this.__deletionAdapterOfVideoPlayCountEntity = new EntityDeletionOrUpdateAdapter<VideoPlayCountEntity>(__db) {
            public String createQuery() {
                // Rows are matched by time alone, so the other fields of the passed entity do not
                // affect which row is removed.
                return "DELETE FROM `VideoPlayCountEntity` WHERE `time` = ?";
            }

            public void bind(SupportSQLiteStatement stmt, VideoPlayCountEntity value) {
                stmt.bindLong(1, value.getTime());
            }
        };
    }

    public void insertVideoCount(VideoPlayCountEntity videoPlayCountEntity) {
        // setTransactionSuccessful is reached only if insert returns; on an exception,
        // endTransaction in the finally block rolls the insert back.
        this.__db.beginTransaction();

        try {
            this.__insertionAdapterOfVideoPlayCountEntity.insert(videoPlayCountEntity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    public void deleteAllVideoCount(List<VideoPlayCountEntity> videoPlayCountEntityList) {
        this.__db.beginTransaction();

        try {
            // All deletes share one transaction, so a failure partway through leaves every row in
            // place.
            this.__deletionAdapterOfVideoPlayCountEntity.handleMultiple(videoPlayCountEntityList);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    public List<VideoPlayCountEntity> getVideoAllItems() {
        String _sql = "select * from VideoPlayCountEntity";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        Cursor _cursor = this.__db.query(_statement);

        List _result;
        try {
            // Column positions are looked up once by name, and getColumnIndexOrThrow throws if the
            // table lacks one of them.
            int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
            int _cursorIndexOfPackId = _cursor.getColumnIndexOrThrow("packId");
            int _cursorIndexOfPlayId = _cursor.getColumnIndexOrThrow("playId");
            // The list is sized to the row count; an empty table yields an empty list, not null.
            _result = new ArrayList(_cursor.getCount());

            while (_cursor.moveToNext()) {
                VideoPlayCountEntity _item = new VideoPlayCountEntity();
                long tmpTime = _cursor.getLong(_cursorIndexOfTime);
                _item.setTime(tmpTime);
                long tmpPackId = _cursor.getLong(_cursorIndexOfPackId);
                _item.setPackId(tmpPackId);
                long tmpPlayId = _cursor.getLong(_cursorIndexOfPlayId);
                _item.setPlayId(tmpPlayId);
                _result.add(_item);
            }
        } finally {
            // Closing the cursor and releasing the pooled statement in finally frees both even
            // when mapping throws.
            _cursor.close();
            _statement.release();
        }

        return _result;
    }
}
