/*
 * Describes one stored play record: which item of which play was watched, its display names and
 * file path, and how far playback got. Room maps each field to a column of the same name through
 * the getters and setters. Rows are identified by uptime, a millisecond timestamp that callers set
 * before saving.
 */
package elsaria.haier.com.elsaria.modules.video.data;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

@Entity(tableName = "VideoItemEntity")
public class VideoItemEntity {

    /**
     * Room builds rows through this empty constructor and then fills the fields through the
     * setters.
     */
    public VideoItemEntity(){

    }

    /**
     * Not generated, so the caller must set a distinct value before inserting. convertBeanToEntity
     * and saveVideoToBuffer use System.currentTimeMillis(), and inserting a row whose uptime
     * already exists fails on the key.
     */
    @PrimaryKey(autoGenerate = false)
    private long uptime;

    private int id;
    private int playId;
    private String picBookName ;
    private String channel ;
    /**
     * Not unique in the table; a delete by this value removes every row that carries it.
     */
    private int playItemId;
    private String playItemName;
    private long createTime;
    private long startTime;
    private long endTime;
    private String fileItemPath;
    private int playItemTime;
    private int playDramas;
    private double percent;
    /**
     * Stored as an int. convertBeanToEntity narrows the bean value with a cast, and
     * updateVideoPlayTime rewrites it in place.
     */
    private int playTime;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPlayId() {
        return playId;
    }

    public void setPlayId(int playId) {
        this.playId = playId;
    }

    public String getPicBookName() {
        return picBookName;
    }

    public void setPicBookName(String picBookName) {
        this.picBookName = picBookName;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public int getPlayItemId() {
        return playItemId;
    }

    public void setPlayItemId(int playItemId) {
        this.playItemId = playItemId;
    }

    public String getPlayItemName() {
        return playItemName;
    }

    public void setPlayItemName(String playItemName) {
        this.playItemName = playItemName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getFileItemPath() {
        return fileItemPath;
    }

    public void setFileItemPath(String fileItemPath) {
        this.fileItemPath = fileItemPath;
    }

    public int getPlayItemTime() {
        return playItemTime;
    }

    public void setPlayItemTime(int playItemTime) {
        this.playItemTime = playItemTime;
    }

    public int getPlayDramas() {
        return playDramas;
    }

    public void setPlayDramas(int playDramas) {
        this.playDramas = playDramas;
    }

    public double getPercent() {
        return percent;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }

    public long getUptime() {
        return uptime;
    }

    public void setUptime(long uptime) {
        this.uptime = uptime;
    }

    public int getPlayTime() {
        return playTime;
    }

    public void setPlayTime(int playTime) {
        this.playTime = playTime;
    }
}
