/*
 * Forwards an owner's lifecycle events to the matching onView method of a
 * CollectStorySubsetPresenter. Create, start, resume, pause, stop and destroy each call one
 * presenter method and then return. An optional MethodCallsLogger can block a call, and a call
 * made with the onAny flag does nothing.
 */
package elsaria.haier.com.elsaria.modules.collect.story.subset;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

public class CollectStorySubsetPresenter_LifecycleAdapter implements GeneratedAdapter {

    /**
     * The presenter that receives every forwarded call; it is set once in the constructor.
     */
    final CollectStorySubsetPresenter mReceiver;

    CollectStorySubsetPresenter_LifecycleAdapter(CollectStorySubsetPresenter receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // There is no ON_ANY handler, so the pass with onAny set is skipped and each event acts
        // only in its own pass.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_CREATE) {
            // With no logger the method always runs. Otherwise approveCall, given the method name
            // and call type 1, decides whether it runs, so the logger can keep one method from
            // running twice for the same event.
            if (!hasLogger || logger.approveCall("onViewCreate", 1)) {
                mReceiver.onViewCreate();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("onViewDestroy", 1)) {
                mReceiver.onViewDestroy();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("onViewStop", 1)) {
                mReceiver.onViewStop();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLogger || logger.approveCall("onViewPause", 1)) {
                mReceiver.onViewPause();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            if (!hasLogger || logger.approveCall("onViewResume", 1)) {
                mReceiver.onViewResume();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("onViewStart", 1)) {
                mReceiver.onViewStart();
            }
            return;
        }
    }
}
