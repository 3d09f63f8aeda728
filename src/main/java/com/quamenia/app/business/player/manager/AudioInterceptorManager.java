/*
 * Registers a player interceptor that looks at the linked story item of the current audio source.
 * When the item is not free, it starts a purchase flow with audio and dialog reminders and returns
 * true. It returns false when there is no linked item or the item is free.
 */
package com.quamenia.app.business.player.manager;

import com.quamenia.app.business.manager.GlobalBuyMgr;
import com.quamenia.app.business.model.story.bean.StoryItemBean;
import com.quamenia.app.business.player.HiAudioMgr;
import com.quamenia.app.business.util.StoryUtil;

public class AudioInterceptorManager {

    public AudioInterceptorManager() {

        HiAudioMgr.getPlayer()
            .addInterceptor(() -> {
                StoryItemBean bizModel = HiAudioMgr.getAudioState().audioSrc.getValue().linkBizModel;
                if (bizModel == null) {
                    return false;
                }
                // The purchase options mark this call as coming from the audio interceptor; this
                // is the only path that returns true.
                if (!StoryUtil.testFree(bizModel)) {
                    GlobalBuyMgr.BuyOpts opts = new GlobalBuyMgr.BuyOpts();
                    opts.withAudioRemind = true;
                    opts.withDialogRemind = true;
                    opts.subsetStory = bizModel;
                    opts.fromAudioIntercept = true;
                    GlobalBuyMgr.getInst().buy(opts);
                    return true;
                }
                return false;
            });
    }

}
