/*
 * Stores video download records in one SQLite table, `downloadlist`, reached through a single
 * shared helper. A record is keyed by playId, vid and bitrate together. Callers add a row with
 * insert, then change its percent, total and status through the two update overloads. Readers
 * either count rows or build PolyvDownloadInfo lists through setList, filtered by playId, bitrate
 * and status. Status values 1 or 2 are counted together, 3 is used on its own, and 0 is paired
 * with 3 in one list. Every method opens the database through getWritableDatabase and closes each
 * cursor in a finally block.
 */
package elsaria.haier.com.elsaria.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import elsaria.haier.com.elsaria.bean.video.MyDownloadBean;
import elsaria.haier.com.elsaria.bean.video.PolyvDownloadInfo;

/**
 * Its constructor is private, so getInstance is the only way to obtain a helper, and every caller
 * shares one database connection.
 */
public class PolyvDownloadSQLiteHelper extends SQLiteOpenHelper {

    /**
     * Any increase makes onUpgrade run on existing installs, which drops the table and all stored
     * download rows.
     */
    private static final int VERSION = 6;

    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static PolyvDownloadSQLiteHelper sqLiteHelper = null;

    private static final String DATABASE_NAME = "HaierBrosPlanetVideo.db";

    /**
     * Checks for null twice so that only the first callers take the class lock. It passes the
     * application context so the shared helper does not keep the caller's context alive.
     */
    public static PolyvDownloadSQLiteHelper getInstance(Context context) {
        if (sqLiteHelper == null) {
            synchronized (PolyvDownloadSQLiteHelper.class) {
                if (sqLiteHelper == null) {
                    sqLiteHelper = new PolyvDownloadSQLiteHelper(context.getApplicationContext(), DATABASE_NAME, null, VERSION);
                }
            }
        }
        return sqLiteHelper;
    }

    private PolyvDownloadSQLiteHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The composite primary key allows one row per playId, vid and bitrate. Inserting that
        // same triple again makes execSQL throw an SQLException. Percent, total and status default
        // to 0, so a freshly inserted row starts at status 0.
        db.execSQL("create table if not exists downloadlist(" +
                "playId varchar(20)," +
                "playTitle varchar(100)," +
                "playCoverUrl varchar(200)," +
                "bitrate int," +
                "position int, " +
                "vid varchar(20)," +
                "title varchar(100)," +
                "coverUrl varchar(200)," +
                "duration varchar(20)," +
                "filesize int," +
                "percent int default 0," +
                "total int default 0," +
                "status int default 0," +
                "primary key (playId,vid, bitrate))");
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops the table instead of migrating it, so every record is lost on a version change,
        // and then rebuilds it.
        db.execSQL("drop table if exists downloadlist");
        onCreate(db);
    }

    public void insert(PolyvDownloadInfo info) {
        // Leaves out percent, total and status so the column defaults of 0 apply. Callers can use
        // isAdd first to avoid the primary-key failure on a duplicate.
        getWritableDatabase().execSQL("insert into downloadlist(position,playId,vid,title,duration,filesize,bitrate,coverUrl,playCoverUrl,playTitle) values(?,?,?,?,?,?,?,?,?,?)",
                new Object[]{info.getPosition(), info.getPlayId(), info.getVid(), info.getTitle(), info.getDuration(), info.getFilesize(), info.getBitrate(), info.getCoverUrl(), info.getPlayCoverUrl(), info.getPlayTitle()});
    }

    public void delete(PolyvDownloadInfo info) {
        // Matches the full primary key, so it removes at most one row. If no row matches, nothing
        // happens and no error is raised.
        getWritableDatabase().execSQL("delete from downloadlist where playId=? and vid=? and bitrate=?",
                new Object[]{info.getPlayId(), info.getVid(), info.getBitrate()});
    }

    public void update(PolyvDownloadInfo info, long percent, long total, int status) {
        // Overwrites the progress fields and status together for the one row matched by the
        // primary key. If no row matches, the statement changes nothing.
        getWritableDatabase().execSQL("update downloadlist set percent=?,total=?,status=? where playId=? and vid=? and bitrate=?",
                new Object[]{percent, total, status, info.getPlayId(), info.getVid(), info.getBitrate()});
    }

    public void update(PolyvDownloadInfo info, int status) {
        // Changes only status and leaves percent and total as they were.
        getWritableDatabase().execSQL("update downloadlist set status=? where playId=? and vid=? and bitrate=?",
                new Object[]{status, info.getPlayId(), info.getVid(), info.getBitrate()});
    }

    /**
     * Returns true only when exactly one row matches. The primary key rules out more than one, so
     * this amounts to "row exists".
     */
    public boolean isAdd(PolyvDownloadInfo info) {
        SQLiteDatabase database = getWritableDatabase();
        Cursor cursor = null;
        boolean isAdd = false;
        try {
            // Bitrate is bound as a string, but SQLite applies the int column's numeric affinity
            // in the comparison, so a bound "720" still matches a stored 720.
            cursor = database.rawQuery("select playId, vid ,duration,filesize,bitrate from downloadlist where playId=? and vid=? and bitrate=?",
                    new String[]{info.getPlayId(), info.getVid(), info.getBitrate() + ""});
            int count = cursor.getCount();
            if (count == 1) {
                isAdd = true;
            } else {
                isAdd = false;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return isAdd;
    }

    /**
     * Returns every row in the order the query yields, which is unspecified because there is no
     * order by clause.
     */
    public LinkedList<PolyvDownloadInfo> getAll() {
        LinkedList<PolyvDownloadInfo> infoList = new LinkedList<PolyvDownloadInfo>();
        SQLiteDatabase database = getWritableDatabase();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("select position, playId, vid,title,duration,filesize,bitrate,percent,total,coverUrl,playCoverUrl,playTitle,status from downloadlist", null);
            while (cursor.moveToNext()) {
                infoList = setList(infoList, cursor);
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }


        return infoList;
    }

    /**
     * Reads each field by column name, so the select list may be in any order, but it must include
     * all thirteen names. It appends one PolyvDownloadInfo built from the cursor's current row and
     * returns the same list it was given.
     */
    private LinkedList<PolyvDownloadInfo> setList(LinkedList<PolyvDownloadInfo> infoList, Cursor cursor) {

        int position = cursor.getInt(cursor.getColumnIndex("position"));
        String playId = cursor.getString(cursor.getColumnIndex("playId"));
        String vid = cursor.getString(cursor.getColumnIndex("vid"));
        String title = cursor.getString(cursor.getColumnIndex("title"));
        String duration = cursor.getString(cursor.getColumnIndex("duration"));
        long filesize = cursor.getInt(cursor.getColumnIndex("filesize"));
        int bitrate = cursor.getInt(cursor.getColumnIndex("bitrate"));
        long percent = cursor.getInt(cursor.getColumnIndex("percent"));
        long total = cursor.getInt(cursor.getColumnIndex("total"));
        String coverUrl = cursor.getString(cursor.getColumnIndex("coverUrl"));
        String playCoverUrl = cursor.getString(cursor.getColumnIndex("playCoverUrl"));
        String playTitle = cursor.getString(cursor.getColumnIndex("playTitle"));
        int status = cursor.getInt(cursor.getColumnIndex("status"));
        // Percent, total and status are not constructor arguments, so they are set on the new
        // object afterwards.
        PolyvDownloadInfo info = new PolyvDownloadInfo(position, playId, vid, duration, filesize, bitrate, title, coverUrl, playCoverUrl, playTitle);
        info.setPercent(percent);
        info.setTotal(total);
        info.setStatus(status);
        infoList.addLast(info);

        return infoList;
    }

    /**
     * Returns every bitrate for the playId, with no ordering clause.
     */
    public LinkedList<PolyvDownloadInfo> getVideoListByPlayId(String playId) {
        LinkedList<PolyvDownloadInfo> infoList = new LinkedList<PolyvDownloadInfo>();
        //取得数据库对象
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = null;
        try {
            //生成游标对象
            cursor = db.rawQuery("select position, playId, vid,title,duration,filesize,bitrate,percent,total,coverUrl,playCoverUrl,playTitle,status from downloadlist where playId=?", new String[]{playId});
            while (cursor.moveToNext()) {
                infoList = setList(infoList, cursor);
            }
        } finally {
            //关闭游标
            if (cursor != null)
                cursor.close();
        }
        return infoList;
    }


    /**
     * Sorted by position, so, for example, positions 3, 1, 2 come back as 1, 2, 3.
     */
    public LinkedList<PolyvDownloadInfo> getVideoListByPlayIdAndBitrate(String playId, int bitrate) {
        LinkedList<PolyvDownloadInfo> infoList = new LinkedList<PolyvDownloadInfo>();
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select position, playId, vid,title,duration,filesize,bitrate,percent,total ,coverUrl,playCoverUrl,playTitle,status from downloadlist where playId=? and bitrate=? order by position", new String[]{playId, String.valueOf(bitrate)});
            while (cursor.moveToNext()) {
                infoList = setList(infoList, cursor);
            }
        } finally {
            //关闭游标
            if (cursor != null)
                cursor.close();
        }
        return infoList;
    }

    /**
     * Empties the table but keeps its schema.
     */
    public void deleteAll() {
        getWritableDatabase().execSQL("delete from downloadlist");
    }

    /**
     * Counts the status 3 rows for one playId and bitrate. An aggregate without group by always
     * yields exactly one row, so the loop runs once. A value of 0 means no match.
     */
    public int getDoneCountByPlayIdAndBitrate(String playId, int bitrate) {
        SQLiteDatabase database = getWritableDatabase();
        int total = 0;
        Cursor cursor = null;
        try {
            // count(vid) skips rows whose vid is null.
            cursor = database.rawQuery("select count(vid) as count from downloadlist where playId=? and bitrate=? and status=3", new String[]{playId, String.valueOf(bitrate)});
            while (cursor.moveToNext()) {
                total = cursor.getInt(cursor.getColumnIndex("count"));
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return total;
    }

    /**
     * Counts status 1 and 2 rows across all playIds and bitrates.
     */
    public int getDownloadingCount() {
        SQLiteDatabase database = getWritableDatabase();
        int total = 0;
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("select count(vid) as count from downloadlist where status=1 or status=2", null);
            while (cursor.moveToNext()) {
                total = cursor.getInt(cursor.getColumnIndex("count"));
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return total;
    }


    /**
     * Lists the same rows that getDownloadingCount counts, with no defined order.
     */
    public LinkedList<PolyvDownloadInfo> getDownloadingVideoList() {
        LinkedList<PolyvDownloadInfo> infoList = new LinkedList<PolyvDownloadInfo>();
        //取得数据库对象
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select position, playId, vid,title,duration,filesize,bitrate,percent,total,coverUrl,playCoverUrl,playTitle,status from downloadlist where status=1 or status=2", null);
            while (cursor.moveToNext()) {
                infoList = setList(infoList, cursor);
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return infoList;
    }


    /**
     * Returns one bean per playId that has at least one status 3 row, with count holding how many
     * such rows it has.
     */
    public List<MyDownloadBean> getDoneListGroupByPlayId() {
        List<MyDownloadBean> playInfoList = new ArrayList<>();
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = null;
        try {
            // playCoverUrl and playTitle are not grouped, so SQLite takes them from one row of
            // each group. If rows of a playId disagree, the value shown is not fixed.
            cursor = db.rawQuery("select playId,playCoverUrl,playTitle,count(playId) as count from downloadlist where status=3 group by playId", null);
            while (cursor.moveToNext()) {
                String playId = cursor.getString(cursor.getColumnIndex("playId"));
                String playCoverUrl = cursor.getString(cursor.getColumnIndex("playCoverUrl"));
                String playTitle = cursor.getString(cursor.getColumnIndex("playTitle"));
                int count = cursor.getInt(cursor.getColumnIndex("count"));
                MyDownloadBean bean = new MyDownloadBean(playId, playCoverUrl, playTitle, count,0);
                playInfoList.add(bean);
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return playInfoList;
    }

    /**
     * Sorted by bitrate first and then position. For example, (bitrate 2, position 1) and (bitrate
     * 1, position 5) return the bitrate 1 row first.
     */
    public LinkedList<PolyvDownloadInfo> getDoneVideoListByPlayId(String playId) {
        LinkedList<PolyvDownloadInfo> infoList = new LinkedList<PolyvDownloadInfo>();
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select position, playId, vid,title,duration,filesize,bitrate,percent,total,coverUrl,playCoverUrl,playTitle,status from downloadlist where playId=? and status=3 order by bitrate,position", new String[]{playId});
            while (cursor.moveToNext()) {
                infoList = setList(infoList, cursor);
            }
        } finally {
            if (cursor != null)
                cursor.close();

        }
        return infoList;
    }

    /**
     * Lists the rows whose status is 3 or 0, with no defined order.
     */
    public LinkedList<PolyvDownloadInfo> getDoneAndNotStartVideoList() {
        LinkedList<PolyvDownloadInfo> infoList = new LinkedList<PolyvDownloadInfo>();
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select position, playId, vid,title,duration,filesize,bitrate,percent,total,coverUrl,playCoverUrl,playTitle,status from downloadlist where status=3 or status=0", null);
            while (cursor.moveToNext()) {
                infoList = setList(infoList, cursor);
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return infoList;
    }

    /**
     * The parentheses matter because AND binds tighter than OR. Without them, every status 2 row
     * of any playId would also be counted.
     */
    public int getDownloadingCountByPlayIdAndBitrate(String playId, int bitrate) {
        SQLiteDatabase database = getWritableDatabase();
        int total = 0;
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("select count(vid) as count from downloadlist where playId=? and bitrate=? and (status=1 or status=2)", new String[]{playId, String.valueOf(bitrate)});
            while (cursor.moveToNext()) {
                total = cursor.getInt(cursor.getColumnIndex("count"));
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return total;
    }

}
