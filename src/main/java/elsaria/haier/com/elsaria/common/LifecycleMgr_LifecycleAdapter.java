/*
 * Passes lifecycle events to a LifecycleMgr: ON_RESUME, ON_DESTROY and ON_PAUSE each call the
 * matching method once the optional MethodCallsLogger approves it by name and argument count 1.
 * The ON_ANY pass and any other event do nothing.
 */
package elsaria.haier.com.elsaria.common;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

public class LifecycleMgr_LifecycleAdapter implements GeneratedAdapter {
    final LifecycleMgr mReceiver;

    LifecycleMgr_LifecycleAdapter(LifecycleMgr receiver) {
        mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
            MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // LifecycleMgr has no handler for every event, so the ON_ANY pass is skipped and the event
        // itself is handled on the call where onAny is false.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            if (!hasLogger || logger.approveCall("onResume", 1)) {
                mReceiver.onResume();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                mReceiver.onDestroy();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLogger || logger.approveCall("onPause", 1)) {
                mReceiver.onPause();
            }
            return;
        }
    }
}
