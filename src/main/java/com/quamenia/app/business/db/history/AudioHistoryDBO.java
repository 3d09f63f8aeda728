/*
 * Room entity for one audio's listening history, which also formats its progress for display.
 * showProgress gates getProgressStr: with a positive duration, the ratio of currentPosition to
 * duration is turned into a label; otherwise the label is empty. The shared EMPTY record has zero
 * duration, so it shows no progress. Its setters would change it for every caller.
 */
package com.quamenia.app.business.db.history;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;

import com.telvarix.adapter.data.Diffable;

import java.util.Locale;

/**
 * Listening history of one audio: one row per audioId, with its album and category, where it was
 * left (currentPosition of duration, in ms) and when (timeStamp).
 */
@Entity(tableName = "AudioHistoryTable")
public class AudioHistoryDBO implements Diffable {

    /**
     * What findOneNonNull returns on a miss: never played, so it shows no progress.
     */
    @Ignore
    public static final AudioHistoryDBO EMPTY = new AudioHistoryDBO();

    @PrimaryKey
    private int audioId;

    private int albumId;

    private int categoryId;

    private String audioUrl;

    private String cover;

    private String title;

    private String intro;

    private int sourceMode;

    private long duration;

    private long currentPosition;

    private String albumName;

    private String albumCover;

    /**
     * Set by the caller; nothing here fills it in.
     */
    private long timeStamp;

    /**
     * A record with a known length has a progress to show.
     */
    public boolean showProgress() {
        // A zero or negative duration counts as an unknown length, and this check also guards the
        // division in getProgressStr.
        return duration > 0;
    }

    /**
     * "已播完" past 95%, "已播不足1%" under 1%, otherwise "已播30%"; "" without a known length.
     */
    public String getProgressStr() {
        if (!showProgress()) {
            return "";
        }
        // Float division: a position of 35700 in 100000 ms gives 0.357, labelled "已播35%" because
        // the cast truncates. A position past the end gives a ratio above 1 and so "已播完".
        float progress = currentPosition * 1.0f / duration;
        // Checked before the lower bound, so a ratio above 0.95 never reaches the percent format.
        if (progress > 0.95) {
            return "已播完";
        }
        // A zero or negative position lands here.
        if (progress < 0.01) {
            return "已播不足1%";
        }
        return String.format(Locale.getDefault(), "已播%d%%", (int) (100 * progress));
    }

    public int getAudioId() {
        return audioId;
    }

    public void setAudioId(int audioId) {
        this.audioId = audioId;
    }

    public int getAlbumId() {
        return albumId;
    }

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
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

    public int getSourceMode() {
        return sourceMode;
    }

    public void setSourceMode(int sourceMode) {
        this.sourceMode = sourceMode;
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

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
