/*
 * Routes lifecycle events to HomeTechPresenter: ON_RESUME calls updateTechBeans and ON_DESTROY
 * calls onDestroy. Calls with onAny set, and all other events, do nothing.
 */
package elsaria.haier.com.elsaria.modules.home.tech;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

/**
 * 这个可以看到扫描注解后的结果
 */
public class HomeTechPresenter_LifecycleAdapter implements GeneratedAdapter {

    final HomeTechPresenter mReceiver;

    HomeTechPresenter_LifecycleAdapter(HomeTechPresenter receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        // With a logger present, each method runs only when approveCall returns true; without a
        // logger it runs on every matching event.
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                mReceiver.onDestroy();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            if (!hasLogger || logger.approveCall("updateTechBeans", 1)) {
                mReceiver.updateTechBeans();
            }
            return;
        }
    }
}
