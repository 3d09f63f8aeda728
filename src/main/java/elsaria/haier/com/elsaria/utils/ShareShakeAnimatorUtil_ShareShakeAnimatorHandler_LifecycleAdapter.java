/*
 * Forwards lifecycle callbacks to a ShareShakeAnimatorHandler and reacts only to ON_DESTROY, by
 * calling its onDestroy.
 */
package elsaria.haier.com.elsaria.utils;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

public class ShareShakeAnimatorUtil_ShareShakeAnimatorHandler_LifecycleAdapter implements GeneratedAdapter {
    final ShareShakeAnimatorUtil.ShareShakeAnimatorHandler mReceiver;

    ShareShakeAnimatorUtil_ShareShakeAnimatorHandler_LifecycleAdapter(ShareShakeAnimatorUtil.ShareShakeAnimatorHandler 
    receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
    MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The onAny pass is ignored because the receiver has no method for any-event callbacks.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            // When a logger is present, the call goes through only if the logger approves
            // onDestroy, so the method is not invoked twice for one event.
            if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                mReceiver.onDestroy();
            }
            return;
        }
    }
}
