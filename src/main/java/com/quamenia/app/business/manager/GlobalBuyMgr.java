/*
 * Routes a purchase request to a BuyHandler that the injector's buyHandlerMapper picks from the
 * BuyOpts. buy can pause the audio player and play a reminder sound, drops the request when no
 * handler is found or checkBuyEnable is false, and ties the handler to the caller's lifecycle when
 * it is a LifecycleObserver. For story and anim purchases it fills in the parent bean before
 * handing off, fetching a story from StoryRepo when none is known; the other three types pass
 * straight through. A single BuyCallback can also be kept on the shared instance.
 */
package com.quamenia.app.business.manager;

import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;

import com.quamenia.app.business.BizComponent;
import com.quamenia.app.business.model.story.StoryRepo;
import com.quamenia.app.business.model.story.bean.StoryBean;
import com.quamenia.app.business.model.story.bean.StoryItemBean;
import com.quamenia.app.business.model.story.bean.StorySubjectBean;
import com.quamenia.app.business.model.video.bean.VideoBean;
import com.quamenia.app.business.model.video.bean.VideoItemBean;
import com.quamenia.app.business.player.HiAudioMgr;
import com.quamenia.app.business.player.LocalPlayer;
import com.telvarix.component.basic.foundation.api.IApiAnchor;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.pay.PayResult;

public class GlobalBuyMgr {

    private static volatile GlobalBuyMgr sInst;

    public static final String TYPE_STORY  = "story";   // 单独购买
    public static final String TYPE_ANIM   = "anim";    // 单独购买
    public static final String TYPE_PKG    = "pkg";    // 打包购买
    public static final String TYPE_SUBJ   = "subj";   // 专题购买
    public static final String TYPE_CHARGE = "charge";   // 充值

    private BuyCallback buyCallback;

    private GlobalBuyMgr() {
    }

    public static GlobalBuyMgr getInst() {
        if (sInst == null) {
            synchronized (GlobalBuyMgr.class) {
                if (sInst == null) {
                    sInst = new GlobalBuyMgr();
                }
            }
        }
        return sInst;
    }

    public BuyCallback getBuyCallback() {
        return buyCallback;
    }

    public void setBuyCallback(BuyCallback buyCallback) {
        this.buyCallback = buyCallback;
    }

    /**
     * Without an owner the handler is never registered as a lifecycle observer.
     */
    public void buy(BuyOpts opts) {
        buy(null, opts);
    }

    public void buy(LifecycleOwner activity, BuyOpts opts) {
        // The reminder plays before the handler lookup, so it still sounds when the purchase is
        // then dropped.
        if (opts.withAudioRemind) {
            HiAudioMgr.getPlayer().pause();
            LocalPlayer.getInst().play(opts.remindAudioRes);
        }
        BuyHandler buyHandler = BizComponent.getInjector().getOpts().buyHandlerMapper.apply(opts);
        if (buyHandler == null) {
            return;
        }
        if (!buyHandler.checkBuyEnable()) {
            return;
        }
        // Registration happens only after checkBuyEnable passes, so a refused handler is never
        // attached to the owner.
        if (activity != null && buyHandler instanceof LifecycleObserver) {
            activity.getLifecycle().addObserver((LifecycleObserver) buyHandler);
        }
        if (TYPE_STORY.equals(opts.entityType)) {
            StoryItemBean subStory  = opts.subsetStory;
            StoryBean     story     = opts.unionStory;
            int           storyId   = opts.entityId;
            // Example: opts holding only a subsetStory whose parent is set resolve the story from
            // that parent and skip the fetch; opts with neither bean fall through to a fetch by
            // entityId.
            if (story == null && subStory != null && subStory.getParentBean() != null) {
                story = subStory.getParentBean();
            }
            if (story != null) {
                opts.subsetStory = subStory;
                opts.unionStory = story;
                buyHandler.buy(opts);
                return;
            }

            // A subset story's own story id takes priority over entityId; the handler runs only
            // when StoryRepo's result arrives through the observer.
            storyId = subStory != null ? subStory.getStoryId() : storyId;
            StoryRepo.getStory(storyId)
                    .subscribe(Observers.make(IApiAnchor.EMPTY, ret -> {
                        opts.unionStory = ret;
                        buyHandler.buy(opts);
                    }));
        } else if (TYPE_ANIM.equals(opts.entityType)) {
            VideoItemBean subAnim = opts.subsetVideo;
            VideoBean     anim    = opts.unionVideo;
            int           animId  = opts.entityId;
            if (anim == null && subAnim != null && subAnim.getParentBean() != null) {
                anim = subAnim.getParentBean();
            }
            if (anim != null) {
                opts.subsetVideo = subAnim;
                opts.unionVideo = anim;
                buyHandler.buy(opts);
                return;
            }
            // Unlike stories, no video is fetched: entityId is replaced by the subset's play id
            // when a subset exists, and the handler gets opts with unionVideo still null.
            animId = subAnim != null ? subAnim.getPlayId() : animId;
            opts.entityId = animId;
            buyHandler.buy(opts);
        } else if (TYPE_PKG.equals(opts.entityType)) {
            buyHandler.buy(opts);
        } else if (TYPE_SUBJ.equals(opts.entityType)) {
            buyHandler.buy(opts);
        } else if (TYPE_CHARGE.equals(opts.entityType)) {
            buyHandler.buy(opts);
        }

    }

    /**
     * Mutable request object shared with the handler; buy may write unionStory, subsetStory,
     * unionVideo, subsetVideo and entityId back into it before the handler reads it.
     */
    public static class BuyOpts {
        public boolean              isDownload;
        public StoryItemBean        subsetStory;
        public StorySubjectBean     subjStory;      // 专题购买时需要
        public String               entityType  = TYPE_STORY;
        public String               entityIds;
        public boolean              withDialogRemind;
        public boolean              withAudioRemind;
        public int                  remindAudioRes;
        public StoryBean            unionStory;
        public int                  entityId;
        public float                money;
        public boolean              fromAudioIntercept;

        public VideoItemBean        subsetVideo;
        public VideoBean            unionVideo;

        public BuyCallback          callback;
        public String               eventId;
    }


    public interface BuyCallback {
        void onPayResult(PayResult payResult);
    }

    /**
     * checkBuyEnable is called first and can veto the purchase; buy then receives the prepared
     * BuyOpts.
     */
    public interface BuyHandler {
        boolean checkBuyEnable();

        void buy(BuyOpts opts);
    }

}
