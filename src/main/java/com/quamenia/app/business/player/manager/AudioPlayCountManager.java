/*
 * Reports a play to the server each time the shared audio source changes to one with a linked
 * story item. It sends the story id, item id and current time as strings and discards the
 * response.
 */
package com.quamenia.app.business.player.manager;

import com.quamenia.app.business.model.story.bean.StoryItemBean;
import com.quamenia.app.business.player.HiAudioMgr;
import com.quamenia.app.business.player.source.AudioApiService;
import com.telvarix.component.basic.foundation.api.Api;
import com.telvarix.component.basic.foundation.api.IApiAnchor;
import com.telvarix.component.basic.foundation.api.observer.Observers;

public class AudioPlayCountManager {
    public AudioPlayCountManager() {
        HiAudioMgr.getAudioState().audioSrc.observeForever(audioSrc -> {
            if (audioSrc != null && audioSrc.linkBizModel != null) {
                addPlayCount(audioSrc.linkBizModel);
            }
        });
    }

    private void addPlayCount(StoryItemBean bizModel) {
        // Subscribing with an empty anchor and a no-op handler fires the request and ignores its
        // result.
        Api.use(AudioApiService.class)
                .postAddPlayCount(String.valueOf(bizModel.getStoryId()),
                        String.valueOf(bizModel.getId()),
                        String.valueOf(System.currentTimeMillis()))
                .subscribe(Observers.make(IApiAnchor.EMPTY, data -> {
                }));
    }
}
