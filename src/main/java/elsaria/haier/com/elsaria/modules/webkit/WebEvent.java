/*
 * Posts a bus event whose msg is HIDE_SHARE and which carries no other data.
 */
package elsaria.haier.com.elsaria.modules.webkit;

import com.telvarix.component.basic.foundation.event.BusEvent;

public class WebEvent extends BusEvent {

    public static final String HIDE_SHARE = "HIDE_SHARE";

    public static void postHideShare() {
        WebEvent event = new WebEvent();
        event.msg = HIDE_SHARE;
        post(event);
    }
}
