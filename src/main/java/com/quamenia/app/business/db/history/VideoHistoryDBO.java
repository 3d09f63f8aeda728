package com.quamenia.app.business.db.history;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

/**
 * Watch history of one video: one row per media key (item id and source mode), with its album,
 * where it was left (currentPosition of duration, in ms) and when (timeStamp).
 */
@Entity(tableName = "VideoHistoryTable")
public class VideoHistoryDBO {

    /**
     * What findOneNonNull returns on a miss: never played.
     */
    @Ignore
    public static final VideoHistoryDBO EMPTY = new VideoHistoryDBO();

    @NonNull
    @PrimaryKey
    private String mediaKey = "";

    private int itemId;

    private int albumId;

    private String cover;

    private String title;

    private String intro;

    private String albumName;

    private String albumCover;

    private long duration;

    private long currentPosition;

    private int sourceMode;

    private long timeStamp;

    /**
     * The same item id may come from more than one source, so the key holds both: 12 from source
     * 1 is "12_1".
     */
    public static String generateMediaKey(int itemId, int sourceMode) {
        return itemId + "_" + sourceMode;
    }

    /**
     * A position to resume from: one was recorded within a known length.
     */
    public boolean canUse() {
        return duration > 0 && currentPosition > 0 && currentPosition < duration;
    }

    /**
     * Left past 95% of the video (as the audio history counts it played): playing again starts
     * from the beginning.
     */
    public boolean almostEnd() {
        return duration > 0 && currentPosition > duration * 0.95;
    }

    @NonNull
    public String getMediaKey() {
        return mediaKey;
    }

    public void setMediaKey(@NonNull String mediaKey) {
        this.mediaKey = mediaKey;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public int getAlbumId() {
        return albumId;
    }

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getAlbumCover() {
        return albumCover;
    }

    public void setAlbumCover(String albumCover) {
        this.albumCover = albumCover;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(long currentPosition) {
        this.currentPosition = currentPosition;
    }

    public int getSourceMode() {
        return sourceMode;
    }

    public void setSourceMode(int sourceMode) {
        this.sourceMode = sourceMode;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
