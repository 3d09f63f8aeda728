/*
 * Turns every received broadcast into a network-change event.
 */
package com.telvarix.component.basic.foundation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telvarix.component.basic.foundation.event.impl.NetworkEvent;

/**
 * 网络状态变化广播（CONNECTIVITY_ACTION），收到后发出 NetworkEvent.NETWORK_CHANGED
 */
public class NetworkBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent is not inspected, so any broadcast routed to this receiver posts the event.
        NetworkEvent.post();
    }
}
