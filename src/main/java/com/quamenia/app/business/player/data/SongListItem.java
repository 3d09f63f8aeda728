/*
 * Wraps an AudioSrc as a list row and works out display strings on demand: duration and play count
 * from the linked story, playback progress from the audio history table, and a download state from
 * the download task pool and the story's free check. Duration, play count and download state are
 * cached after their first computation. Progress is cached only for the done and under-1% cases.
 */
package com.quamenia.app.business.player.data;

import com.quamenia.app.business.db.AppDB;
import com.quamenia.app.business.db.history.AudioHistoryDBO;
import com.quamenia.app.business.download.beans.TaskKey;
import com.quamenia.app.business.download.service.SourceDataPool;
import com.quamenia.app.business.model.story.bean.StoryItemBean;
import com.quamenia.app.business.util.FormatUtils;
import com.quamenia.app.business.util.StoryUtil;
import com.allevia.common.x.EmptyX;
import com.allevia.common.x.StringX;
import com.telvarix.adapter.data.Diffable;

public class SongListItem implements Diffable {


    /**
     * DOWNLOAD_UNSET marks a state not yet computed; getDownloadTypeFmt replaces it on its first
     * call.
     */
    public final static int DOWNLOAD_UNSET        = -1;
    public final static int DOWNLOAD_LOCK         = 1;
    public final static int DOWNLOAD_OK           = 2;
    public final static int DOWNLOAD_COMPLETE     = 3;
    public final static int DOWNLOAD_ING          = 4;

    private int audioId;
    private String cover;
    private AudioSrc audioSrc;
    private StoryItemBean subsetStory;


    private int downloadType = DOWNLOAD_UNSET;
    private boolean downloaded;

    private String durationFmt;
    private String playCountFmt;
    private String progressFmt;

    private AudioHistoryDBO historyDBO;


    /**
     * audioSrc and its linkBizModel must be non-null, because the cover is read from the story at
     * once.
     */
    public SongListItem(AudioSrc audioSrc) {
        this.audioSrc = audioSrc;
        subsetStory = audioSrc.linkBizModel;
        this.audioId = audioSrc.audioId;
        this.cover = audioSrc.linkBizModel.getCover();
    }


    /**
     * Formatted once and cached, so later changes to the story's duration are not shown.
     */
    public String getDurationFmt() {
        if (durationFmt == null) {
            durationFmt = FormatUtils.formatSeconds(subsetStory.getDuration());
        }
        return durationFmt;
    }

    /**
     * Cached the same way as the duration.
     */
    public String getPlayCountFmt() {
        if (playCountFmt == null) {
            playCountFmt = FormatUtils.formatPlayCount(subsetStory.getPlayCount());
        }
        return playCountFmt;
    }

    public AudioSrc getAudioSrc() {
        return audioSrc;
    }

    public StoryItemBean getSubsetStory() {
        return subsetStory;
    }

    public AudioHistoryDBO getHistoryDBO() {
        return historyDBO;
    }

    /**
     * Only a non-empty cached value is returned early, so the empty string stored when no history
     * exists makes every call query the database again.
     */
    public String getProgressFmt() {

        if (!EmptyX.isEmpty(progressFmt)) {
            return progressFmt;
        }

        // Overwrites any history set through setHistoryDBO.
        historyDBO = AppDB.audioHistoryDao().findOne(audioSrc.audioId);

        if (historyDBO == null) {
            progressFmt = "";
        } else {
            // The 1.0f factor makes this a float division. For example, position 30000 and
            // duration 60000 give 0.5, which becomes "已播50%". With duration 0 and position 0 the
            // result is NaN, both tests fail, and the text is "已播0%".
            final float progress = historyDBO.getCurrentPosition() * 1.0f / historyDBO.getDuration();
            // Above 95% and below 1% are cached; values in between are recomputed on every call.
            if (progress > 0.95) {
                progressFmt = "已播完";
            } else if (progress < 0.01) {
                progressFmt = "已播不足1%";
            } else {
                // 中间进度不缓存，每次重新计算
                return StringX.format("已播%d%%", (int) (100 * progress));
            }
        }
        return progressFmt;
    }

    public void setHistoryDBO(AudioHistoryDBO historyDBO) {
        this.historyDBO = historyDBO;
    }

    public void setDownloadType(int downloadType) {
        this.downloadType = downloadType;
    }

    /**
     * After the first call the result stays cached until setDownloadType changes it.
     */
    public int getDownloadTypeFmt() {
        if (downloadType != DOWNLOAD_UNSET) {
            return downloadType;
        }
        // With no download task the choice rests on whether the story is free: OK if it is, LOCK
        // if not. With a task it is COMPLETE or ING, from the task's state.
        TaskKey taskKey = SourceDataPool.findTask(subsetStory);
        if (taskKey == null) {
            if (StoryUtil.testFree(subsetStory)){
                downloadType = DOWNLOAD_OK;
            } else {
                downloadType = DOWNLOAD_LOCK;
            }
        } else {
            // 5 为下载完成状态
            if (TaskKey.STATE_COMPLETE == taskKey.getDownloadState()) {
                downloadType = DOWNLOAD_COMPLETE;
            } else {
                downloadType = DOWNLOAD_ING;
            }
        }
        return downloadType;
    }


    public int getAudioId() {
        return audioId;
    }

    public String getCover() {
        return cover;
    }


}
