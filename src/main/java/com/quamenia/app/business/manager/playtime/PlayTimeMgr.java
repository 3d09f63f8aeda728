/*
 * Tracks how long the current user plays one item and uploads the totals in batches. A PollHandler
 * calls trigger every five seconds while playback runs. Each call adds the time since the last
 * call to a per-item row, keeps that row in mCacheMap and saves it to the database. stop takes one
 * last reading, resets the trigger times and uploads. The upload sends every stored row between 2
 * seconds and 5 minutes, and on success takes the sent time off the stored rows.
 */
package com.quamenia.app.business.manager.playtime;

import com.quamenia.app.business.db.AppDB;
import com.quamenia.app.business.db.playtime.PlayTimeDBO;
import com.quamenia.app.business.db.playtime.PlayTimeDao;
import com.quamenia.app.business.manager.UserMgr;
import com.quamenia.app.business.util.UUIDX;
import com.allevia.common.Common;
import com.allevia.common.mgrs.IMgr;
import com.allevia.common.x.EmptyX;
import com.allevia.common.x.LogX;
import com.allevia.common.x.RecycleX;
import com.telvarix.component.basic.foundation.api.Api;
import com.telvarix.component.basic.foundation.api.IApiAnchor;
import com.telvarix.component.basic.foundation.api.observer.Observers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 实时播放时间管理器
 * 1.播放，暂停触发计时
 * 播放触发：每5秒保存一次记录
 * 停止触发：当前时间减去上次触发时间，保存或插入新记录，并上传
 * 2.上传
 */
public class PlayTimeMgr implements IMgr, IApiAnchor {

    public static final String TAG  = "PlayTimeMgr";

    /**
     * Play types stored in each row; TYPE_EXPER is sent to the server as "s", and the others are
     * sent as their decimal value.
     */
    public static final int    TYPE_EXPER = -10;
    public static final int    TYPE_ANIM  = 1;
    public static final int    TYPE_STORY = 5;

    /**
     * Both values are in milliseconds: the trigger poll runs every 5 s, and tryUpload waits at
     * least 60 s between uploads.
     */
    public static final int INTERVAL_TIME = 5 * 1000;
    public static final int UPLOAD_TIME = 60 * 1000;

    /**
     * Rows keyed by getKey; the same objects are saved to the database, so they share totals with
     * the stored rows.
     */
    private              Map<String, PlayTimeDBO> mCacheMap;
    private              PollHandler        mHandler;
    private int mType;
    /**
     * Time of the last stop() that was allowed through; it makes calls within 1 s of it do
     * nothing.
     */
    private long lastStopTime;

    private              String mUnionId;
    private              String mSubsetId;

    /**
     * Must be set before trigger records anything, because trigger returns early while either id
     * is empty.
     */
    public void setAttachId(String unionId, String subsetId) {
        mUnionId = unionId;
        mSubsetId = subsetId;
    }

    public void setType(int type) {
        mType = type;
    }

    /**
     * Stored rows are reloaded with lastTriggerTime 0, so their first trigger adds no time. Keys
     * use the user stored in each row and mType, not the type stored in the row.
     */
    public PlayTimeMgr(int type) {
        mType = type;
        mCacheMap = new HashMap<>();
        mHandler = new PollHandler(INTERVAL_TIME, this::trigger);
        List<PlayTimeDBO> all = AppDB.playTimeDao().findAll();
        // 设置初始化时间
        for (PlayTimeDBO dbo : all) {
            dbo.setLastTriggerTime(0);
            mCacheMap.put(getKey(dbo.getUserId(), dbo.getUnionId(), dbo.getSubsetId()), dbo);
        }
    }

    private void trigger() {
        if (EmptyX.isEmpty(mUnionId) || EmptyX.isEmpty(mSubsetId)) {
            return;
        }
        // Negative types, including TYPE_EXPER, are never recorded here.
        if (mType < 0) {
            return;
        }
        int id = UserMgr.getUser().getUserId();
        String key = getKey(id, mUnionId, mSubsetId);
        PlayTimeDBO playTimeDBO = mCacheMap.get(key);
        long currentTime = System.currentTimeMillis();
        if (playTimeDBO == null) {
            playTimeDBO = new PlayTimeDBO();
        }
        playTimeDBO.setCreateTime(currentTime);
        playTimeDBO.setUnionId(mUnionId);
        playTimeDBO.setSubsetId(mSubsetId);
        playTimeDBO.setType(mType);
        playTimeDBO.setUserId(id);
        // 上次触发时间
        long lastTriggerTime = playTimeDBO.getLastTriggerTime();
        // A trigger time of 0 or -1 means a fresh session, so the first call only sets the start
        // time. Example: last 10000, now 15000 gives delta 5000 ms.
        long delta = lastTriggerTime > 0 ? currentTime - lastTriggerTime : 0;
        playTimeDBO.setLastTriggerTime(currentTime);
        playTimeDBO.setTotalTime(playTimeDBO.getTotalTime() + delta);
        mCacheMap.put(key, playTimeDBO);
        // 保存到db
        AppDB.playTimeDao().save(playTimeDBO);
    }

    /**
     * stop runs its final trigger and upload, and start then restarts polling.
     */
    public void restart() {
        stop();
        start();
    }

    public void start() {
        mHandler.start();
    }

    public void stop() {
        long current = System.currentTimeMillis();
        // Example: a second stop 400 ms after the first returns at once, so no extra trigger or
        // upload runs.
        if(current - lastStopTime < 1000)
            return;
        lastStopTime = current;
        trigger();
        mHandler.stop();
        // 重置上次触发时间
        for (PlayTimeDBO dbo : mCacheMap.values()) {
            // A value of -1 makes the next trigger add nothing, so the paused time is not counted.
            dbo.setLastTriggerTime(-1);
        }
        forceUpload();
    }

    private long mLastUploadTime;

    public void tryUpload() {
        long now = System.currentTimeMillis();
        // mLastUploadTime changes only when uploadAll starts a request. If nothing qualified, the
        // next call tries again.
        if (now - mLastUploadTime < UPLOAD_TIME) {
            LogX.e(TAG, "时间太短，不上传");
            return;
        }
        LogX.e(TAG, "执行一次上传操作");
        boolean success = uploadAll();
        if (success) {
            mLastUploadTime = now;
        }
    }

    public void forceUpload() {
        uploadAll();
    }

    private boolean uploadAll() {
        return upload(AppDB.playTimeDao().findAll());
    }

    /**
     * Writes 0 to every stored row's trigger time, so the next reading for each row starts fresh.
     */
    public static void resetAll() {
        PlayTimeDao playTimeDao = AppDB.playTimeDao();
        List<PlayTimeDBO> all = playTimeDao.findAll();
        for (PlayTimeDBO dbo : all) {
            dbo.setLastTriggerTime(0);
            playTimeDao.update(dbo);
        }
    }

    private String transferType(int type) {
        if (type == TYPE_EXPER) {
            return "s";
        }
        return String.valueOf(type);
    }

    /**
     * Builds six parallel comma-separated lists in the same row order, each entry ending with a
     * comma. It returns true once a request is sent, before any response comes back.
     */
    private boolean upload(List<PlayTimeDBO> dataList) {
        if (EmptyX.isEmpty(dataList)) {
            return false;
        }
        int userId = UserMgr.getUser().getUserId();
        String identityUUID = UUIDX.updateUUID(Common.app());
        // Gives up only when there is neither a positive user id nor an identity UUID.
        if(userId <= 0 && EmptyX.isEmpty(identityUUID))
            return false;

        StringBuilder userIds = new StringBuilder();
        StringBuilder unionIds = new StringBuilder();
        StringBuilder subsetIds = new StringBuilder();
        StringBuilder durations = new StringBuilder();
        StringBuilder times = new StringBuilder();
        StringBuilder typesStr = new StringBuilder();
        int validItemCount = 0;
        List<PlayTimeDBO> sent = new ArrayList<>();
        for (PlayTimeDBO dbo : dataList) {
            // 过滤掉时间小于2秒的条目
            if (dbo.getTotalTime() < 2000) {
                continue;
            }
            // 过滤掉超过5分钟的条目
            if (dbo.getTotalTime() > (5 * 60 * 1000)) {
                continue;
            }
            ++validItemCount;
            sent.add(dbo);
            userIds.append(dbo.getUserId()).append(",");
            unionIds.append(dbo.getUnionId()).append(",");
            subsetIds.append(dbo.getSubsetId()).append(",");
            // Totals are sent in whole seconds. Example: 125700 ms is sent as 125.
            durations.append(dbo.getTotalTime() / 1000).append(",");
            times.append(dbo.getCreateTime()).append(",");
            typesStr.append(transferType(dbo.getType())).append(",");
        }
        if (validItemCount == 0) {
            return false;
        }
        Api.use(PlayTimeApiService.class).upload(userIds.toString(), unionIds.toString(), subsetIds.toString(), durations.toString(), times.toString(), typesStr.toString())
            .subscribe(Observers.make(this, dto -> {
                // 只扣除已上传的时长，保留未上传的条目及请求期间新增的时长；超过5分钟的条目照旧删除
                List<PlayTimeDBO> stored = AppDB.playTimeDao().findAll();
                AppDB.playTimeDao().deleteAll();
                for (PlayTimeDBO row : stored) {
                    PlayTimeDBO sentRow = findRow(sent, row);
                    // Example: 12000 ms was sent, and the row has since grown to 17000 ms, so 5000
                    // ms is kept and inserted again.
                    long left = Math.max(0, row.getTotalTime() - (sentRow == null ? 0 : sentRow.getTotalTime()));
                    if (left > 5 * 60 * 1000) {
                        left = 0;
                    }
                    row.setTotalTime(left);
                    PlayTimeDBO cached = findRow(mCacheMap.values(), row);
                    if (cached != null) {
                        cached.setTotalTime(left);
                    }
                    // insert keeps the row's own user; save would stamp the current one
                    if (left > 0) {
                        AppDB.playTimeDao().insert(row);
                    }
                }
            }, err -> {
                // 上传失败时保留记录
            }));
        return true;
    }

    /**
     * Matches rows on user, type, union id and subset id; the first match wins, and null rows give
     * null.
     */
    private static PlayTimeDBO findRow(Collection<PlayTimeDBO> rows, PlayTimeDBO target) {
        if (rows == null) {
            return null;
        }
        for (PlayTimeDBO row : rows) {
            if (Objects.equals(row.getUserId(), target.getUserId())
                    && Objects.equals(row.getType(), target.getType())
                    && Objects.equals(row.getUnionId(), target.getUnionId())
                    && Objects.equals(row.getSubsetId(), target.getSubsetId())) {
                return row;
            }
        }
        return null;
    }

    // userId_type_unionId_subsetId
    private String getKey(int userId, String unionId, String subsetId) {
        // The key uses the manager's current mType, so rows keyed under one type are not found
        // after setType switches to another.
        return userId + "_" + mType + "_" + unionId + "_" + subsetId;
    }

    @Override
    public void recycle() {
        // Hands the poll handler to RecycleX when the manager is recycled.
        RecycleX.recycle(mHandler);
    }

    @Override
    public int uniqueKey() {
        // Identity comes from the object's hashCode, so each instance has its own key.
        return hashCode();
    }

    @Override
    public boolean isRecycled() {
        return false;
    }
}
