/*
 * Defines the message strings a RecentEvent carries, plus static helpers. Each helper builds a
 * fresh event, sets its msg to one of the strings and posts it through BusEvent.post. Receivers
 * switch on msg, so each string has to stay unique among RecentEvent messages.
 */
package elsaria.haier.com.elsaria.modules.mine.recent.event;

import com.telvarix.component.basic.foundation.event.BusEvent;

public class RecentEvent extends BusEvent {

    /**
     * A PRE message asks for a clear-all. The story fragment answers DELETE_ALL_STORY_PRE with its
     * confirm dialog, and only when its list is non-empty.
     */
    public static final String DELETE_ALL_STORY_PRE     = "DELETE_ALL_STORY_PRE";
    public static final String DELETE_ALL_VIDEO_PRE     = "DELETE_ALL_VIDEO_PRE";

    /**
     * The story fragment posts its AFT messages once the user confirms in a dialog, right after
     * the presenter call returns.
     */
    public static final String DELETE_ALL_STORY_AFT     = "DELETE_ALL_STORY_AFT";
    public static final String DELETE_ALL_VIDEO_AFT     = "DELETE_ALL_VIDEO_AFT";

    public static final String DELETE_ONE_STORY_AFT     = "DELETE_ONE_STORY_AFT";
    public static final String DELETE_ONE_VIDEO_AFT     = "DELETE_ONE_VIDEO_AFT";


    public static void postDeleteAllStoryPre(){
        RecentEvent event = new RecentEvent();
        event.msg = DELETE_ALL_STORY_PRE;
        BusEvent.post(event);
    }

    public static void postDeleteAllVideoPre(){
        RecentEvent event = new RecentEvent();
        event.msg = DELETE_ALL_VIDEO_PRE;
        BusEvent.post(event);
    }

    public static void postDeleteAllStoryAft(){
        RecentEvent event = new RecentEvent();
        event.msg = DELETE_ALL_STORY_AFT;
        BusEvent.post(event);
    }

    public static void postDeleteAllVideoAft(){
        RecentEvent event = new RecentEvent();
        event.msg = DELETE_ALL_VIDEO_AFT;
        BusEvent.post(event);
    }

    public static void postDeleteOneStoryAft(){
        RecentEvent event = new RecentEvent();
        event.msg = DELETE_ONE_STORY_AFT;
        BusEvent.post(event);
    }

    public static void postDeleteOneVideoAft(){
        RecentEvent event = new RecentEvent();
        event.msg = DELETE_ONE_VIDEO_AFT;
        BusEvent.post(event);
    }
}
