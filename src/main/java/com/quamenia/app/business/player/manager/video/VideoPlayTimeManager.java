/*
 * Tracks video play time through a PlayTimeMgr. The tracker restarts when playback begins and
 * stops when it ends or isPlaying is null. On each source change with a linked model it stops,
 * sets type 1 for anim mode or -10 otherwise, attaches the media and album ids, and restarts.
 */
package com.quamenia.app.business.player.manager.video;

import com.quamenia.app.business.manager.playtime.PlayTimeMgr;
import com.quamenia.app.business.player.AC;
import com.quamenia.app.business.player.manager.AudioPlayTimeManager;
import com.quamenia.app.business.video.LiveVideoState;

public class VideoPlayTimeManager {
    /**
     * The tag reuses the audio manager's simple name, so log lines read "AudioPlayTimeManager".
     */
    public static final String TAG = AudioPlayTimeManager.class.getSimpleName();

    private PlayTimeMgr mPlayTimeMgr;

    public VideoPlayTimeManager(LiveVideoState state) {
        mPlayTimeMgr = new PlayTimeMgr(-1);
        state.isPlaying.observeForever(isPlay -> {
            if (isPlay != null && isPlay) {
                mPlayTimeMgr.restart();
            } else {
                mPlayTimeMgr.stop();
            }
        });
        state.mediaSrc.observeForever(audioSrc -> {
            if (audioSrc != null && audioSrc.linkBizModel != null) {
                // The tracker is stopped before its type and ids change and restarted afterwards.
                mPlayTimeMgr.stop();
                mPlayTimeMgr.setType(audioSrc.sourceMode == AC.SOURCE_MODE_ANIM
                        ? 1 : -10);
                // The media id comes first and the album id second, unlike the audio tracker,
                // which passes story id then item id.
                mPlayTimeMgr.setAttachId(String.valueOf(audioSrc.mediaId),
                        String.valueOf(audioSrc.albumId));
                mPlayTimeMgr.restart();
            }
        });
    }
}
