/*
 * Checks how GlobalBuyMgr routes a purchase. The TestInjector's buyHandlerMapper picks a
 * BuyHandler for each BuyOpts. The purchase reaches that handler only when checkBuyEnable allows
 * it, and it is dropped when the mapper returns no handler.
 */
package com.quamenia.app.business.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.quamenia.app.business.BizComponent;
import com.quamenia.app.business.TestInjector;
import com.quamenia.app.business.model.story.bean.StoryBean;
import com.quamenia.app.business.model.video.bean.VideoItemBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GlobalBuyMgrTest {

    @Test
    public void aPurchaseReachesItsHandlerOnlyWhenTheHandlerAllowsIt() {
        TestInjector injector = new TestInjector();
        BizComponent.init(RuntimeEnvironment.getApplication(), injector);
        List<GlobalBuyMgr.BuyOpts> bought = new ArrayList<>();
        // A one-element array, so the anonymous handler reads a switch the test flips later.
        boolean[] enabled = {false};
        GlobalBuyMgr.BuyHandler handler = new GlobalBuyMgr.BuyHandler() {
            @Override
            public boolean checkBuyEnable() {
                return enabled[0];
            }

            @Override
            public void buy(GlobalBuyMgr.BuyOpts opts) {
                bought.add(opts);
            }
        };
        // The mapper returns null only for TYPE_CHARGE; every other kind goes to the same handler.
        injector.opts.buyHandlerMapper = opts -> GlobalBuyMgr.TYPE_CHARGE.equals(opts.entityType) ? null : handler;

        GlobalBuyMgr.BuyOpts story = new GlobalBuyMgr.BuyOpts();
        story.unionStory = new StoryBean();
        GlobalBuyMgr.getInst().buy(story);
        // checkBuyEnable still returns false, so nothing reaches buy.
        assertTrue(bought.isEmpty());

        enabled[0] = true;
        GlobalBuyMgr.getInst().buy(story);
        assertEquals(1, bought.size());
        // The handler receives the caller's own BuyOpts instance.
        assertSame(story, bought.get(0));

        // an episode without its video is bought by its play id
        GlobalBuyMgr.BuyOpts anim = new GlobalBuyMgr.BuyOpts();
        anim.entityType = GlobalBuyMgr.TYPE_ANIM;
        anim.subsetVideo = new VideoItemBean();
        anim.subsetVideo.setPlayId(55);
        GlobalBuyMgr.getInst().buy(anim);
        assertEquals(2, bought.size());
        // entityId was never set; the manager fills it from subsetVideo's play id, 55.
        assertEquals(55, bought.get(1).entityId);

        // no handler for this kind: nothing is bought
        GlobalBuyMgr.BuyOpts charge = new GlobalBuyMgr.BuyOpts();
        charge.entityType = GlobalBuyMgr.TYPE_CHARGE;
        GlobalBuyMgr.getInst().buy(charge);
        // The count stays at 2 from before, so the charge never reached any handler.
        assertEquals(2, bought.size());
    }
}
