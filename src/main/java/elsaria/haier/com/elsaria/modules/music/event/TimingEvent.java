/*
 * Timer events on the same bus. Helpers post one event per timer choice (off, 15, 30, 60 or 90
 * minutes, play one, play two), a finish event, and progress and count events that carry a string
 * payload. The finish helper also writes 0 under the in-memory "TIMING" key before posting, so
 * that key is already cleared when the finish event goes out. Listeners branch on msg and read the
 * payload getters only for the matching message.
 */
package elsaria.haier.com.elsaria.modules.music.event;

import com.allevia.common.mgrs.KVMgr;
import com.telvarix.component.basic.foundation.event.BusEvent;

public class TimingEvent extends BusEvent {

    public static final String TIMING_DISABLE     = "TIMING_DISABLE";
    public static final String TIMING_FIFTEEN_MIN = "TIMING_FIFTEEN_MIN";
    public static final String TIMING_THIRTY_MIN  = "TIMING_THIRTY_MIN";
    public static final String TIMING_SIXTY_MIN   = "TIMING_SIXTY_MIN";
    public static final String TIMING_NINETY_MIN  = "TIMING_NINETY_MIN";
    public static final String TIMING_PROGRESS    = "TIMING_PROGRESS";
    public static final String TIMING_FINISHED    = "TIMING_FINISHED";
    public static final String TIMING_COUNT    = "TIMING_COUNT";

    public static final String TIMING_PLAY_ONE    = "TIMING_PLAY_ONE";
    public static final String TIMING_PLAY_TWO    = "TIMING_PLAY_TWO";

    /**
     * Stays "" unless the event came from postTimingProgressEvent; its text is whatever the caller
     * passed, unchecked.
     */
    private String mTimingProgress = "";

    public String getTimingProgress() {
        return mTimingProgress;
    }

    public String getTimingCount() {
        return mTimingCount;
    }

    /**
     * Defaults to "1", so a listener that reads it on an event not built by postTimingCountEvent
     * gets "1", not an empty value.
     */
    private String mTimingCount = "1";

    public static void postTimingDisableEvent() {
        TimingEvent event = new TimingEvent();
        event.msg = TIMING_DISABLE;
        BusEvent.post(event);
    }

    public static void postTimingPlayOneEvent() {
        TimingEvent event = new TimingEvent();
        event.msg = TIMING_PLAY_ONE;
        BusEvent.post(event);
    }

    public static void postTimingPlayTwoEvent() {
        TimingEvent event = new TimingEvent();
        event.msg = TIMING_PLAY_TWO;
        BusEvent.post(event);
    }

    public static void postTiming15Event() {
        TimingEvent event = new TimingEvent();
        event.msg = TIMING_FIFTEEN_MIN;
        BusEvent.post(event);
    }

    public static void postTiming30Event() {
        TimingEvent event = new TimingEvent();
        event.msg = TIMING_THIRTY_MIN;
        BusEvent.post(event);
    }

    public static void postTiming60Event() {
        TimingEvent event = new TimingEvent();
        event.msg = TIMING_SIXTY_MIN;
        BusEvent.post(event);
    }

    public static void postTiming90Event() {
        TimingEvent event = new TimingEvent();
        event.msg = TIMING_NINETY_MIN;
        BusEvent.post(event);
    }

    public static void postTimingFinishEvent() {
        // The key is written before the event is built and posted, so the stored timer state is 0
        // by the time the event is sent.
        KVMgr.memory().putInt("TIMING", 0);
        TimingEvent event = new TimingEvent();
        event.msg = TIMING_FINISHED;
        BusEvent.post(event);
    }

    public static void postTimingProgressEvent(String progress) {
        TimingEvent event = new TimingEvent();
        event.msg = TIMING_PROGRESS;
        // A null progress replaces the "" default, so getTimingProgress can return null for this
        // event.
        event.mTimingProgress = progress;
        BusEvent.post(event);
    }

    public static void postTimingCountEvent(String count) {
        TimingEvent event = new TimingEvent();
        event.msg = TIMING_COUNT;
        // A null count likewise replaces the "1" default.
        event.mTimingCount = count;
        BusEvent.post(event);
    }
}
