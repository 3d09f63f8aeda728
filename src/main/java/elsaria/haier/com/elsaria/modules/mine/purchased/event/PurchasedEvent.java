/*
 * Event-bus message carrying a purchased-item count. Each static post method builds a fresh event
 * and tags its msg with one of the two key constants, so subscribers can tell which count changed.
 * It fills only that count and passes the event to post, leaving the other count at zero.
 */
package elsaria.haier.com.elsaria.modules.mine.purchased.event;

import com.telvarix.component.basic.foundation.event.BusEvent;

public class PurchasedEvent extends BusEvent {

    public static final String PURCHASED_STORY_COUNT = "PURCHASED_STORY_COUNT";
    public static final String PURCHASED_VIDEO_COUNT = "PURCHASED_VIDEO_COUNT";


    private int storyCount = 0;
    private int videoCount = 0;

    public static void postUpdateStoryCount(int storyCount) {
        PurchasedEvent event = new PurchasedEvent();
        event.msg = PURCHASED_STORY_COUNT;
        event.storyCount = storyCount;
        post(event);
    }

    public static void postUpdateVideoCount(int videoCount) {
        PurchasedEvent event = new PurchasedEvent();
        event.msg = PURCHASED_VIDEO_COUNT;
        event.videoCount = videoCount;
        post(event);
    }

    public int getStoryCount() {
        return storyCount;
    }

    public int getVideoCount() {
        return videoCount;
    }
}
