/*
 * Passes lifecycle events on to a LoadingHandler: only ON_PAUSE is forwarded, to onPause, and
 * calls flagged onAny are ignored. When a MethodCallsLogger is supplied, its approveCall for
 * "onPause" with call type 1 decides whether onPause runs.
 */
package com.quamenia.app.business.manager;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

public class GlobalLoadingMgr_LoadingHandler_LifecycleAdapter implements GeneratedAdapter {

    final GlobalLoadingMgr.LoadingHandler mReceiver;

    GlobalLoadingMgr_LoadingHandler_LifecycleAdapter(GlobalLoadingMgr.LoadingHandler receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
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
