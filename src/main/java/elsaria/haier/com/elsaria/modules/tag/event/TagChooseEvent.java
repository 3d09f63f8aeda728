/*
 * Posts a BusEvent keyed CHOOSE_TAG through postChooseTagEvent; the constructor is
 * package-private, so other packages cannot build one.
 */
package elsaria.haier.com.elsaria.modules.tag.event;

import com.telvarix.component.basic.foundation.event.BusEvent;

public class TagChooseEvent extends BusEvent {

    public static final String CHOOSE_TAG      = "CHOOSE_TAG";

    TagChooseEvent(String key) {
        super(key);
    }

    public static void postChooseTagEvent(){
        post(new TagChooseEvent(CHOOSE_TAG));
    }
}
