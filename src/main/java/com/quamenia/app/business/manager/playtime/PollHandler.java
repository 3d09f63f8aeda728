/*
 * Runs a Runnable over and over on the main thread: once at once on start, then every intervalTime
 * milliseconds until stop.
 */
package com.quamenia.app.business.manager.playtime;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class PollHandler extends Handler {
    private int      intervalTime;
    private Runnable runnable;

    public PollHandler(int intervalTime, Runnable runnable) {
        super(Looper.getMainLooper());
        this.intervalTime = intervalTime;
        this.runnable = runnable;
    }

    @Override
    public void handleMessage(Message msg) {
        // The next message is queued before the runnable runs, so the loop keeps going even if the
        // runnable throws.
        sendEmptyMessageDelayed(0, intervalTime);
        if (runnable != null) {
            runnable.run();
        }
    }

    public void start() {
        // Clears any pending message first, so a second start does not begin a second loop.
        stop();
        sendEmptyMessage(0);
    }

    public void stop() {
        removeCallbacksAndMessages(null);
    }

}
