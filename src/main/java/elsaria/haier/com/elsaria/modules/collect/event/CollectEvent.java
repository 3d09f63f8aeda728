/*
 * Bus event whose msg field tells receivers which collection changed. postDelCollect sends one of
 * the MSG_DEL_ constants. postStorySubjectCount stores its count in the static mSubStoryCount and
 * then posts MSG_SUB_STORY_COUNT. The count therefore lives in shared static state rather than in
 * the event, and it keeps only the last value posted.
 */
package elsaria.haier.com.elsaria.modules.collect.event;

import com.telvarix.component.basic.foundation.event.BusEvent;

public class CollectEvent extends BusEvent {

    public static final String MSG_DEL_GAME          = "MSG_DEL_GAME";
    public static final String MSG_DEL_ANIM          = "MSG_DEL_ANIM";
    public static final String MSG_DEL_POST          = "MSG_DEL_POST";
    public static final String MSG_DEL_STORY_SUBSET  = "MSG_DEL_STORY_SUBSET";
    public static final String MSG_DEL_STORY_UNION   = "MSG_DEL_STORY_UNION";

    public static final String MSG_SUB_STORY_COUNT   = "MSG_SUB_STORY_COUNT";

    public static int mSubStoryCount;

    public static void postDelCollect(String msg) {
        CollectEvent event = new CollectEvent();
        event.msg = msg;
        post(event);
    }

    public static void postStorySubjectCount(int count) {
        CollectEvent event = new CollectEvent();
        mSubStoryCount = count;
        event.msg = MSG_SUB_STORY_COUNT;
        post(event);
    }
}
