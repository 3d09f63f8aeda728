/*
 * Runs a Runnable every 300 ms on the handler's looper thread until stopped. start clears pending
 * messages and schedules the first run, and each handled message runs the task and schedules the
 * next one.
 */
package elsaria.haier.com.elsaria.modules.ratio;

import android.os.Handler;
import android.os.Message;

public class RatioLoopHandler extends Handler {

    private Runnable mRunnable;

    public RatioLoopHandler(Runnable runnable) {
        mRunnable = runnable;
    }

    public void start() {
        stop();
        sendEmptyMessageDelayed(0, 300);
    }

    public void stop() {
        removeCallbacksAndMessages(null);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        mRunnable.run();
        sendEmptyMessageDelayed(0, 300);
    }
}
