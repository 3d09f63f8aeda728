/*
 * Carries a count together with a message tag. postCountEvent builds the event, sets msg to the
 * given tag (for example one of the three constants) and count to the given number, then hands it
 * to the inherited post.
 */
package com.quamenia.app.business.download.event;

import com.telvarix.component.basic.foundation.event.BusEvent;

public class DataChangeEvent extends BusEvent {

    public static final String DOWNLOADING_COUNT_CHANGED = "DOWNLOADING_STATE_CHANGED";

    public static final String COMPLETE_STORY_UNION_COUNT_CHANGED = "COMPLETE_STORY_UNION_COUNT_CHANGED";

    public static final String COMPLETE_STORY_SUBSET_COUNT_CHANGED = "COMPLETE_STORY_SUBSET_COUNT_CHANGED";

    public int count;


    public static void postCountEvent(int count, String msg) {
        DataChangeEvent event = new DataChangeEvent();
        event.msg = msg;
        event.count = count;
        post(event);
    }
}
