/*
 * Room entity for a row of PlayTimeTable. Each row accumulates play-time figures for one user, one
 * unionId/subsetId pair and one type. The two String key columns start as empty strings, and their
 * setters ignore null, so they keep a non-null value.
 */
package com.quamenia.app.business.db.playtime;

import android.arch.persistence.room.Entity;
import android.support.annotation.NonNull;

/**
 * The four key columns together identify a row. A save with the same userId, unionId, subsetId and
 * type therefore updates that row instead of adding a new one.
 */
@Entity(tableName = "PlayTimeTable",primaryKeys = {"userId","unionId","subsetId","type"})
public class PlayTimeDBO {
    // Defaults to 0 until set; PlayTimeDao.save overwrites it with the current user's id before
    // writing.
    private int userId = 0;

    @NonNull
    private String unionId = "";

    @NonNull
    private String subsetId = "";

    private int type;

    private long createTime;

    private long totalTime;

    private long lastTriggerTime;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @NonNull
    public String getUnionId() {
        return unionId;
    }

    // A null argument leaves the current value unchanged, so a null read from the database keeps
    // the initial empty string.
    public void setUnionId(@NonNull String unionId) {
        if(unionId == null){
            return;
        }
        this.unionId = unionId;
    }

    @NonNull
    public String getSubsetId() {
        return subsetId;
    }

    // As with setUnionId, null is ignored and the previous value, initially "", remains.
    public void setSubsetId(@NonNull String subsetId) {
        if(subsetId == null){
            return;
        }
        this.subsetId = subsetId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public long getLastTriggerTime() {
        return lastTriggerTime;
    }

    public void setLastTriggerTime(long lastTriggerTime) {
        this.lastTriggerTime = lastTriggerTime;
    }

    @Override
    public String toString() {
        return "PlayTimeDBO{" +
                ", userId=" + userId +
                ", unionId='" + unionId + '\'' +
                ", subsetId='" + subsetId + '\'' +
                ", type=" + type +
                ", createTime=" + createTime +
                ", totalTime=" + totalTime +
                ", lastTriggerTime=" + lastTriggerTime +
                '}';
    }
}
