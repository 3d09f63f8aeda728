/*
 * Measures time spent on content of one type. While started, PollHandler calls trigger every 5 s
 * on the main thread. Each trigger adds the time since the previous trigger to the record keyed by
 * the current user, type, unionId and subsetId, saves it and tries an upload. Records are held
 * both in mCacheMap and in the playTimeDao table. setAttachId must be called before start, or
 * trigger only logs and returns. Uploads are limited to one every 20 s, and a successful response
 * subtracts the uploaded time from the stored rows.
 */
package elsaria.haier.com.elsaria.common.playtime;

import com.allevia.common.Common;
import com.allevia.common.mgrs.IMgr;
import com.allevia.common.x.EmptyX;
import com.allevia.common.x.LogX;
import com.allevia.common.x.RecycleX;
import com.telvarix.component.basic.foundation.api.Api;
import com.telvarix.component.basic.foundation.api.IApiAnchor;
import com.telvarix.component.basic.foundation.api.observer.Observers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import elsaria.haier.com.elsaria.common.mgrs.UserMgr;
import elsaria.haier.com.elsaria.db.AppDB;
import elsaria.haier.com.elsaria.db.playtime.PlayTimeDBO;
import elsaria.haier.com.elsaria.db.playtime.PlayTimeDao;
import com.quamenia.app.business.util.UUIDX;

/**
 * 计时方案
 */
public class PlayTimeMgr implements IMgr, IApiAnchor {

    public static final String TAG = "PlayTimeMgr";

    public static final int TYPE_ANIM  = 1;
    public static final int TYPE_STORY = 5;

    public static final int INTERVAL_TIME = 5 * 1000; // 两个触发点之间最小时间间隔
    public static final int UPLOAD_TIME   = 20 * 1000; // 上传时最小时间间隔

    private PollHandler           mHandler;
    private Map<String, PlayTimeDBO> mCacheMap;
    private int    mType;
    private long   mLastUploadTime;
    private String mUnionId;
    private String mSubsetId;

    /**
     * Stored records are reloaded with lastTriggerTime set to 0, so time between sessions is not
     * counted. Keys use the user stored in the record and this manager's type, not the type
     * stored in the record.
     */
    public PlayTimeMgr(int type) {
        mType = type;
        mCacheMap = new HashMap<>();
        // The poll runs trigger on the main looper, which also calls the response callbacks that
        // change mCacheMap in this code.
        mHandler = new PollHandler(INTERVAL_TIME, () -> trigger());
        List<PlayTimeDBO> dbos = AppDB.playTimeDao().findAll();
        for (PlayTimeDBO dbo : dbos) {
            //数据库放的统计信息应该及时清空
            dbo.setLastTriggerTime(0);
            mCacheMap.put(getKey(dbo.getUserId(), dbo.getUnionId(),  dbo.getSubsetId()), dbo);
        }
    }

    public void setAttachId(String unionId, String subsetId) {
        mUnionId = unionId;
        mSubsetId = subsetId;
    }

    private void trigger() {
        if (EmptyX.isEmpty(mUnionId) || EmptyX.isEmpty(mSubsetId)) {
            LogX.e(TAG, "没有设置 Id");
            return;
        }
        int    userId = UserMgr.getUser().getUserId();
        String key    = getKey(userId, mUnionId, mSubsetId);
        PlayTimeDBO  dbo    = mCacheMap.get(key);
        long         now    = System.currentTimeMillis();
        // Time is added only when the last trigger time is positive. A new record, a row reloaded
        // with 0 and a record stopped with -1 all start counting from this trigger. Example:
        // triggers at 10,000 and 15,000 ms add 5,000 ms.
        if (dbo == null) {
            dbo = new PlayTimeDBO();
        }
        // 初始化默认信息
        dbo.setCreateTime(now);
        dbo.setUnionId(mUnionId);
        dbo.setSubsetId(mSubsetId);
        dbo.setType(mType);
        dbo.setUserId(userId);
        long lastTime = dbo.getLastTriggerTime();
        // 计算增加的时长
        long incTime = 0;
        if (lastTime > 0) {
            incTime = now - lastTime;
        }
        dbo.setLastTriggerTime(now);
        dbo.setTotalTime(dbo.getTotalTime() + incTime);
        mCacheMap.put(key, dbo);
        AppDB.playTimeDao().save(dbo);
        LogX.e(TAG, "记录一次 " + dbo.toString());
        // 上传操作
        tryUpload();
    }

    /**
     * stop runs a final trigger and marks every cached record as stopped, so time from before the
     * restart is not counted as a gap.
     */
    public void restart() {
        stop();
        start();
    }

    public void start() {
        mHandler.start();
    }

    /**
     * The forced trigger counts time up to now before the -1 markers are set; the markers are set
     * only in memory.
     */
    public void stop() {
        // 强制触发一次
        trigger();
        // 停止循环
        mHandler.stop();
        // 设置停止
        for (PlayTimeDBO dbo : mCacheMap.values()) {
            dbo.setLastTriggerTime(-1);
        }
        // 尝试上传
        tryUpload();
    }

    public void tryUpload() {
        long now = System.currentTimeMillis();
        // mLastUploadTime starts at 0, so the first call goes through. It is set only when a
        // request was actually sent, not when the request succeeds.
        if(now - mLastUploadTime < UPLOAD_TIME){
            LogX.e(TAG, "时间太短，不上传");
            return;
        }
        LogX.e(TAG, "执行一次上传操作");
        if (uploadAll()) {
            mLastUploadTime = now;
        }
    }

    public boolean uploadAll() {
        // Reads the database rows rather than mCacheMap, so saved rows from other users and keys
        // are included.
        return upload(AppDB.playTimeDao().findAll());
    }

    /**
     * Static, and works only on the stored rows: each is written back with lastTriggerTime 0
     * through update.
     */
    public static void resetAll() {
        PlayTimeDao dao = AppDB.playTimeDao();
        List<PlayTimeDBO> dbos = dao.findAll();
        for (PlayTimeDBO dbo : dbos) {
            dbo.setLastTriggerTime(0);
            dao.update(dbo);
        }
    }

    private boolean upload(List<PlayTimeDBO> playTimeDBOs) {
        if (EmptyX.isEmpty(playTimeDBOs)) {
            return false;
        }
        int    userId = UserMgr.getUser().getUserId();
        String uuid   = UUIDX.updateUUID(Common.app());
        // Skips the upload only when the user id is not positive and the uuid is empty as well.
        if(userId <= 0 && EmptyX.isEmpty(uuid)){
            return false;
        }
        StringBuilder userIds   = new StringBuilder();
        StringBuilder unionIds  = new StringBuilder();
        StringBuilder subsetIds = new StringBuilder();
        StringBuilder times     = new StringBuilder();
        StringBuilder durations = new StringBuilder();
        StringBuilder types     = new StringBuilder();
        int cnt = 0;
        // Keeps the rows as they were when sent, so the response handler can subtract exactly the
        // time that was uploaded.
        List<PlayTimeDBO> sent = new ArrayList<>();
        for (PlayTimeDBO dbo : playTimeDBOs) {
            // 大于 2 秒小于 5 分钟，上传有效
            long realTime = dbo.getTotalTime();
            // Only totals from 2,000 to 300,000 ms, inclusive, are sent. For example, 1,500 ms is
            // skipped and stays stored, and 90,000 ms is sent.
            if(!(realTime >= 2 * 1000 && realTime <= 5 * 60 * 1000)){
                continue;
            }
            cnt++;
            sent.add(dbo);
            userIds.append(dbo.getUserId()).append(",");
            unionIds.append(dbo.getUnionId()).append(",");
            subsetIds.append(dbo.getSubsetId()).append(",");
            // Durations go out in whole seconds and are truncated, so 90,999 ms is sent as 90.
            // Every field string ends with a trailing comma.
            durations.append(dbo.getTotalTime() / 1000).append(",");
            times.append(dbo.getCreateTime()).append(",");
            types.append(dbo.getType()).append(",");
        }
        if(cnt == 0){
            return false;
        }
        LogX.e(TAG, "提交一次 " + durations.toString());
        Api.use(PlayTimeApiService.class)
                .upload(userIds.toString(), unionIds.toString(), subsetIds.toString(), durations.toString(), times.toString(), types.toString())
                .subscribe(Observers.make(
                        this,
                        dto -> {
                            // 只扣除已上传的时长，保留未上传的条目及请求期间新增的时长；超过5分钟的条目照旧删除
                            List<PlayTimeDBO> stored = AppDB.playTimeDao().findAll();
                            AppDB.playTimeDao().deleteAll();
                            for (PlayTimeDBO row : stored) {
                                PlayTimeDBO sentRow = findRow(sent, row);
                                // Example: 90,000 ms was sent and the row now holds 95,000, so
                                // 5,000 ms is kept. Rows that were not sent keep their full total
                                // unless it is over 5 minutes.
                                long left = Math.max(0, row.getTotalTime() - (sentRow == null ? 0 : sentRow.getTotalTime()));
                                if (left > 5 * 60 * 1000) {
                                    left = 0;
                                }
                                row.setTotalTime(left);
                                // The cached record is updated too, so the next trigger adds to
                                // the remaining time and not to the old total.
                                PlayTimeDBO cached = findRow(mCacheMap.values(), row);
                                if (cached != null) {
                                    cached.setTotalTime(left);
                                }
                                // insert keeps the row's own user; save would stamp the current one
                                if (left > 0) {
                                    AppDB.playTimeDao().insert(row);
                                }
                            }
                        }, e -> {

                        }));
        // true means a request was made; the error handler is empty, so after a failure the rows
        // stay stored until a later attempt.
        return true;
    }

    /**
     * Linear search that returns the first row with the same user, type, unionId and subsetId, or
     * null.
     */
    private static PlayTimeDBO findRow(Iterable<PlayTimeDBO> rows, PlayTimeDBO target) {
        for (PlayTimeDBO row : rows) {
            if (row.getUserId() == target.getUserId() && row.getType() == target.getType()
                    && row.getUnionId().equals(target.getUnionId())
                    && row.getSubsetId().equals(target.getSubsetId())) {
                return row;
            }
        }
        return null;
    }

    private String getKey(int userId, String unionId, String subsetId) {
        // Example: user 12, type 5, unionId "u" and subsetId "s" give "12_5_u_s".
        return userId + "_" + mType + "_" + unionId + "_" + subsetId;
    }


    @Override
    public void recycle() {
        RecycleX.recycle(mHandler);
    }

    @Override
    public int uniqueKey() {
        return hashCode();
    }

    @Override
    public boolean isRecycled() {
        return false;
    }
}
