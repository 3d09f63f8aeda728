package com.quamenia.app.business.db.aiui;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;

import com.telvarix.adapter.data.Diffable;

/**
 * One voice message of the assistant screen: the user's recording or the assistant's reply, kept
 * as an audio file. The id is assigned by the table on insert.
 */
@Entity(tableName = "AiuiTable")
public class AiuiDBO implements Diffable {

    @PrimaryKey(autoGenerate = true)
    private long id;

    private String audioPath;

    @ColumnInfo(name = "reply")
    private boolean isReply;

    /**
     * Length in seconds.
     */
    private int duration;

    private long time;

    /**
     * Whether the list shows this message as playing; not stored.
     */
    @Ignore
    public boolean isPlaying;

    public AiuiDBO() {
    }

    @Ignore
    public AiuiDBO(String audioPath, boolean isReply) {
        this.audioPath = audioPath;
        this.isReply = isReply;
        this.time = System.currentTimeMillis();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public boolean isReply() {
        return isReply;
    }

    public void setReply(boolean reply) {
        isReply = reply;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * The length shown next to the message: at least one second.
     */
    public int getCompatDuration() {
        return Math.max(duration, 1);
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }
}
