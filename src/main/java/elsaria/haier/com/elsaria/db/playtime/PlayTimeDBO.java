/*
 * Room entity for one row of accumulated play time. The composite key of userId, unionId, subsetId
 * and type means each combination has at most one row. The three time values are plain long
 * columns that the DAO writes back as a whole row.
 */
package elsaria.haier.com.elsaria.db.playtime;

import android.arch.persistence.room.Entity;
import android.support.annotation.NonNull;

@Entity(primaryKeys = {"userId", "unionId", "subsetId", "type"}, tableName = "PlayTimeTable")
public class PlayTimeDBO {
    private int userId = 0;                 // user id
    // unionId and subsetId are key columns, so they start as "" and their setters refuse null. A
    // row therefore never carries a null in either part of the key.
    @NonNull
    private String unionId = "";
    @NonNull
    private String subsetId = "";
    private int type;
    private long createTime;        // 创建时间
    private long totalTime;            // 播放总时间
    private long lastTriggerTime;    // 最活跃时间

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

    public void setUnionId(@NonNull String unionId) {
        // A null argument is ignored rather than stored, so the previous value stays. For a fresh
        // object that is "", which also covers a NULL read back from a cursor.
        if (unionId == null) return;
        this.unionId = unionId;
    }

    @NonNull
    public String getSubsetId() {
        return subsetId;
    }

    public void setSubsetId(@NonNull String subsetId) {
        if (subsetId == null) return;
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
