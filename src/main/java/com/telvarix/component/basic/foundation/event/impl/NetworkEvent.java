/*
 * Bus event for network changes: the no-argument post() builds an event with the NETWORK_CHANGED
 * action and passes it to the post(event) method inherited from BusEvent.
 */
package com.telvarix.component.basic.foundation.event.impl;

import com.telvarix.component.basic.foundation.event.BusEvent;

public class NetworkEvent extends BusEvent {

    public final static String NETWORK_CHANGED = "NETWORK_CHANGED";

    public NetworkEvent(String action) {
        super(action);
    }

    public static void post() {
        post(new NetworkEvent(NETWORK_CHANGED));
    }
}
