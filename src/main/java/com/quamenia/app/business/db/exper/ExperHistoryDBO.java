/*
 * Room entity for one experiment video's watch history, read and written through plain getters and
 * setters. Room maps each private field to a column through its getter and setter pair, so
 * removing either one breaks that column.
 */
package com.quamenia.app.business.db.exper;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * Watch history of one experiment video: one row per experiment id, with its pack, how far it was
 * played (percent, playTime of duration, in ms) and when.
 */
@Entity(tableName = "ExperHistoryTable")
public class ExperHistoryDBO {

    @PrimaryKey
    private int id;

    /**
     * Only a reference to the pack; packName is stored separately here, not looked up.
     */
    private int packId;

    private String imageUrl;

    private String iconUrl;

    private String name;

    private String packName;

    /**
     * Stored alongside playTime and duration, but nothing here derives one from the others, so
     * callers must keep them consistent.
     */
    private int percent;

    private long duration;

    private long playTime;

    /**
     * Set by the caller; nothing here fills it in.
     */
    private long timeStamp;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPackId() {
        return packId;
    }

    public void setPackId(int packId) {
        this.packId = packId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getPlayTime() {
        return playTime;
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
