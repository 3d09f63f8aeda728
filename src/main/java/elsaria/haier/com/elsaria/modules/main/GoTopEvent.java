/*
 * Defines a bus event whose inherited msg field names one of three messages, each posted through
 * its own static factory. One asks for an immediate scroll to top, one carries whether the go-top
 * control should show, and one carries a tab type in type.
 */
package elsaria.haier.com.elsaria.modules.main;

import com.telvarix.component.basic.foundation.event.BusEvent;

public class GoTopEvent extends BusEvent {
    public static final String GO_TOP_NOW = "GO_TOP_NOW";
    public static final String UPDATE_GO_TOP_STATUS = "UPDATE_GO_TOP_STATUS";
    public static final String TELL_PUBLISH_CURRENT_GOP_TOP_STATUS = "TELL_PUBLISH_CURRENT_GOP_TOP_STATUS";

    public static void goTopNow() {
        GoTopEvent event = new GoTopEvent();
        event.msg = GO_TOP_NOW;
        BusEvent.post(event);
    }

    public static void updateGoTopStatus(boolean showGoTop){
        GoTopEvent event = new GoTopEvent();
        event.showGoTop=showGoTop;
        event.msg = UPDATE_GO_TOP_STATUS;
        BusEvent.post(event);
    }

    /**
     * The tab type travels in type, and showGoTop keeps its default of false for this message.
     */
    public static void tellPublishGoTopStatus( int tabType ){
        GoTopEvent event = new GoTopEvent();
        event.msg = TELL_PUBLISH_CURRENT_GOP_TOP_STATUS;
        event.type=tabType;
        BusEvent.post(event);
    }

    /**
     * Only updateGoTopStatus sets this; goTopNow also leaves it false.
     */
    public boolean showGoTop = false;
    public int type;
}
