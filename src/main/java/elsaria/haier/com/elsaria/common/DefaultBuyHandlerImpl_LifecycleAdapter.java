/*
 * Passes lifecycle events on to DefaultBuyHandlerImpl: calls made for any event are skipped, and
 * ON_DESTROY calls its onDestroy. When a MethodCallsLogger is passed, the call goes ahead only if
 * the logger approves it, so one event does not call onDestroy twice.
 */
package elsaria.haier.com.elsaria.common;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

/**
 * The adapter class for DefaultBuyHandlerImpl.
 */
public class DefaultBuyHandlerImpl_LifecycleAdapter implements GeneratedAdapter {
    /**
     * The observer that every ON_DESTROY is sent to.
     */
    final DefaultBuyHandlerImpl mReceiver;

    DefaultBuyHandlerImpl_LifecycleAdapter(DefaultBuyHandlerImpl receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
            MethodCallsLogger logger) {
        // Without a logger the call always goes ahead.
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                mReceiver.onDestroy();
            }
            // Events other than ON_DESTROY fall through and do nothing.
            return;
        }
    }
}
