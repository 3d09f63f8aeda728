/*
 * Lifecycle adapter that forwards events to an MvpPresenter by direct calls rather than
 * reflection, as the lifecycle library's GeneratedAdapter interface allows. It handles only
 * ON_DESTROY, which calls the presenter's onDestroy; every other event and the onAny pass are
 * ignored.
 */
package com.telvarix.component.basic.mvx.mvp.presenter;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

/**
 * 监听生命周期
 */
public class MvpPresenter_LifecycleAdapter implements GeneratedAdapter {

    /**
     * Presenter that receives the forwarded calls; it is fixed at construction.
     */
    final MvpPresenter mReceiver;

    MvpPresenter_LifecycleAdapter(MvpPresenter receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            // The presenter has no ON_ANY handler, so the onAny pass ends here.
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            // With a logger, approveCall decides whether onDestroy may run; without one, the call
            // always runs.
            if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                mReceiver.onDestroy();
            }
            return;
        }
    }
}
