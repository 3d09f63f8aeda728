/*
 * Player control events sent over the shared bus. Each static helper builds a new event, sets the
 * inherited msg to one action constant and posts it, so listeners branch on msg. Only the update
 * helper fills storyId; events from the other helpers carry 0 there.
 */
package elsaria.haier.com.elsaria.modules.music.event;

import com.telvarix.component.basic.foundation.event.BusEvent;

public class MusicServiceEvent extends BusEvent {

    /**
     * Meaningful only for EVENT_SERVICE_ACTION_UPDATE. As a primitive int it reads 0, never null,
     * on every other event.
     */
    public int storyId;

    public int getStoryId() {
        return storyId;
    }

    // -------------------------------------- 播放器事件 --------------------------------------

    public static final String EVENT_SERVICE_ACTION_PLAY   = "EVENT_SERVICE_ACTION_PLAY";
    public static final String EVENT_SERVICE_ACTION_PAUSE  = "EVENT_SERVICE_ACTION_PAUSE";
    public static final String EVENT_SERVICE_ACTION_PRE    = "EVENT_SERVICE_ACTION_PRE";
    public static final String EVENT_SERVICE_ACTION_NEXT   = "EVENT_SERVICE_ACTION_NEXT";
    public static final String EVENT_SERVICE_ACTION_LIST   = "EVENT_SERVICE_ACTION_LIST";
    public static final String EVENT_SERVICE_ACTION_CLOSE  = "EVENT_SERVICE_ACTION_CLOSE";
    public static final String EVENT_SERVICE_ACTION_CANCEL = "EVENT_SERVICE_ACTION_CANCEL";
    public static final String EVENT_SERVICE_ACTION_COLLECT = "EVENT_SERVICE_ACTION_COLLECT";
    public static final String EVENT_SERVICE_ACTION_UPDATE = "EVENT_SERVICE_ACTION_UPDATE";

    /**
     * Posted through this same event class, so listeners for player actions also receive it and
     * must tell it apart by msg.
     */
    public static final String EVENT_SHOW_HISTORY_TAG = "EVENT_SHOW_HISTORY_TAG";

    /**
     * Each post uses a new instance, so no event object is shared between posts.
     */
    public static void postServicePlayEvent() {
        MusicServiceEvent event = new MusicServiceEvent();
        event.msg = EVENT_SERVICE_ACTION_PLAY;
        BusEvent.post(event);
    }

    public static void postServicePauseEvent() {
        MusicServiceEvent event = new MusicServiceEvent();
        event.msg = EVENT_SERVICE_ACTION_PAUSE;
        BusEvent.post(event);
    }

    public static void postServicePreEvent() {
        MusicServiceEvent event = new MusicServiceEvent();
        event.msg = EVENT_SERVICE_ACTION_PRE;
        BusEvent.post(event);
    }

    public static void postServiceNextEvent() {
        MusicServiceEvent event = new MusicServiceEvent();
        event.msg = EVENT_SERVICE_ACTION_NEXT;
        BusEvent.post(event);
    }

    public static void postServiceList() {
        MusicServiceEvent event = new MusicServiceEvent();
        event.msg = EVENT_SERVICE_ACTION_LIST;
        BusEvent.post(event);
    }

    public static void postServiceClose() {
        MusicServiceEvent event = new MusicServiceEvent();
        event.msg = EVENT_SERVICE_ACTION_CLOSE;
        BusEvent.post(event);
    }

    /**
     * The only helper that sets storyId; a listener handling EVENT_SERVICE_ACTION_UPDATE reads the
     * new id through getStoryId.
     */
    public static void postServiceUpdate(int newStoryId) {
        MusicServiceEvent event = new MusicServiceEvent();
        event.msg = EVENT_SERVICE_ACTION_UPDATE;
        event.storyId = newStoryId;
        BusEvent.post(event);
    }

    public static void postShowHistoryTag() {
        MusicServiceEvent event = new MusicServiceEvent();
        event.msg = EVENT_SHOW_HISTORY_TAG;
        BusEvent.post(event);
    }
}
