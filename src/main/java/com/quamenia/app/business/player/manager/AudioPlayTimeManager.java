/*
 * Drives a PlayTimeMgr tracker from the shared audio state. The tracker restarts whenever playback
 * begins, and stops when playback ends or isPlaying is null. When the source changes to one with a
 * linked story item, the story and item ids are attached and the tracker restarts.
 */
package com.quamenia.app.business.player.manager;

import com.quamenia.app.business.manager.playtime.PlayTimeMgr;
import com.quamenia.app.business.model.story.bean.StoryItemBean;
import com.quamenia.app.business.player.HiAudioMgr;
import com.quamenia.app.business.player.LiveAudioState;

public class AudioPlayTimeManager {
    public static final String TAG = "AudioPlayTimeManager";

    private PlayTimeMgr mPlayTimeMgr;

    public AudioPlayTimeManager() {
        mPlayTimeMgr = new PlayTimeMgr(5);
        LiveAudioState state = HiAudioMgr.getAudioState();
        state.isPlaying.observeForever(isPlay -> {
            if (isPlay != null && isPlay) {
                mPlayTimeMgr.restart();
            } else {
                mPlayTimeMgr.stop();
            }
        });
        state.audioSrc.observeForever(audioSrc -> {
            if (audioSrc != null && audioSrc.linkBizModel != null) {
                StoryItemBean bizModel = audioSrc.linkBizModel;
                mPlayTimeMgr.setAttachId(String.valueOf(bizModel.getStoryId()), String.valueOf(bizModel.getId()));
                // restart is called here whatever the current isPlaying value is; a later false
                // value still stops it.
                mPlayTimeMgr.restart();
            }
        });
    }
}
