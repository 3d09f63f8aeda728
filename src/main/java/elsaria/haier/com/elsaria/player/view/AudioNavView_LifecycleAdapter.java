/*
 * Routes lifecycle events to AudioNavView. ON_PAUSE calls onPause and ON_RESUME calls onResume,
 * while any other event or an onAny pass does nothing. When a logger is supplied, each call
 * happens only if the logger approves it.
 */
package elsaria.haier.com.elsaria.player.view;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

public class AudioNavView_LifecycleAdapter
    implements GeneratedAdapter {

  final AudioNavView mReceiver;

  AudioNavView_LifecycleAdapter(AudioNavView receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_PAUSE) {
      if(!hasLogger || logger.approveCall("onPause", 1)) {
        mReceiver.onPause();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_RESUME) {
      if(!hasLogger || logger.approveCall("onResume", 1)) {
        mReceiver.onResume();
      }
      return;
    }
  }
}
