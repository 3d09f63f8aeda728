/*
 * Main-thread Handler that runs a Runnable again and again. start clears any pending messages and
 * sends one at once, so the first run happens immediately. Each handled message schedules the next
 * one intervalTime ms later before running the Runnable.
 */
package elsaria.haier.com.elsaria.common.playtime;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 轮询消息，每隔一段时间就发一条
 */
public class PollHandler extends Handler {

    private int intervalTime;
    private Runnable runnable;

    public PollHandler(int intervalTime, Runnable runnable) {
        super(Looper.getMainLooper());
        this.intervalTime = intervalTime;
        this.runnable = runnable;
    }


    @Override
    public void handleMessage(Message msg) {
        // The next message is queued before the run, so stop called from inside the Runnable still
        // removes it.
        sendEmptyMessageDelayed(0, intervalTime);
        if (runnable != null) {
            runnable.run();
        }
    }

    public void start() {
        stop();
        sendEmptyMessage(0);
    }

    public void stop() {
        removeCallbacksAndMessages(null);
    }

}
