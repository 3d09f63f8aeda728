/*
 * Reports a video play each time the source changes to one with a linked model. Anim mode posts a
 * one-element JSON array with time, pack id and play id. Exper mode casts the model to
 * ExperSubsetBean and calls the hits endpoint with its id. Sources with any other mode send
 * nothing, and all responses are discarded.
 */
package com.quamenia.app.business.player.manager.video;

import com.quamenia.app.business.model.exper.bean.ExperSubsetBean;
import com.quamenia.app.business.model.statistic.StatisticRepo;
import com.quamenia.app.business.player.AC;
import com.quamenia.app.business.player.data.MediaSrc;
import com.quamenia.app.business.video.LiveVideoState;
import com.telvarix.component.basic.foundation.api.IApiAnchor;
import com.telvarix.component.basic.foundation.api.observer.Observers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoPlayCountManager {

    private StatisticRepo mRepo;

    public VideoPlayCountManager(LiveVideoState state) {
        mRepo = new StatisticRepo();
        state.mediaSrc.observeForever(audioSrc -> {
            if (audioSrc != null && audioSrc.linkBizModel != null) {
                if (audioSrc.sourceMode == AC.SOURCE_MODE_ANIM) {
                    addVideoPlayCount(audioSrc);
                } else if (audioSrc.sourceMode == AC.SOURCE_MODE_EXPER) {
                    // In exper mode the linked model must be an ExperSubsetBean; any other type
                    // throws ClassCastException in this observer.
                    addExperPlayCount(((ExperSubsetBean) audioSrc.linkBizModel));
                }
            }
        });
    }

    private void addVideoPlayCount(MediaSrc audioSrc) {
        // The payload is an array with one object whose values are all strings, such as time,
        // packId "7" and playId "42".
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            // time is the source's own timeStamp, not the current clock.
            jsonObject.put("time", String.valueOf(audioSrc.timeStamp));
            jsonObject.put("packId", String.valueOf(audioSrc.albumId));
            jsonObject.put("playId", String.valueOf(audioSrc.mediaId));
        } catch (JSONException e) {
            // If a put fails, the object is still sent with whatever keys were added before the
            // failure.
            e.printStackTrace();
        }
        jsonArray.put(jsonObject);
        mRepo.postVideoPlayCount(jsonArray)
                .subscribe(Observers.make(IApiAnchor.EMPTY, data -> {
                }));
    }

    private void addExperPlayCount(ExperSubsetBean subsetBean) {
        // Only the subset id is sent; the album id is not part of this request.
        mRepo.getTechPlayHits(String.valueOf(subsetBean.getId()))
                .subscribe(Observers.make(IApiAnchor.EMPTY, data -> {
                }));
    }
}
