/*
 * Passes lifecycle events to a LeakFix receiver, acting only on ON_DESTROY, where it calls the
 * receiver's onDestroy; the ON_ANY pass and all other events return without doing anything.
 */
package elsaria.haier.com.elsaria.common;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

public class LeakFix_LifecycleAdapter implements GeneratedAdapter {
    final LeakFix mReceiver;

    LeakFix_LifecycleAdapter(LeakFix receiver) {
        mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
            MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            // With a MethodCallsLogger present, approveCall is checked by method name and argument
            // count 1 so the same handler is not run twice for one event; with no logger the call
            // always runs.
            if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                mReceiver.onDestroy();
            }
            return;
        }
    }
}
