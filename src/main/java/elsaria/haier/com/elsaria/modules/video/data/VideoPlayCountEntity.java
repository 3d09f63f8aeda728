/*
 * Room entity for one play-count row: a long time value that serves as primary key, plus two long
 * ids, each reached through a plain getter and setter.
 */
package elsaria.haier.com.elsaria.modules.video.data;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

@Entity(tableName = "VideoPlayCountEntity")
public class VideoPlayCountEntity {
    // 视频的包Id和视频Id
    private long packId;
    private long playId;

    /**
     * There is no autoGenerate, so callers must set a unique time before inserting.
     */
    @PrimaryKey()
    private long time;

    public long getPackId() {
        return packId;
    }

    public void setPackId(long packId) {
        this.packId = packId;
    }

    public long getPlayId() {
        return playId;
    }

    public void setPlayId(long playId) {
        this.playId = playId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
