package elsaria.haier.com.elsaria.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that lets through one click a second: taps that follow within that time (a
 * double tap on "send code") are dropped.
 */
public abstract class OnButtonClickListerner implements View.OnClickListener {

    private static final long MIN_INTERVAL = 1000;

    private long mLastClickTime = -MIN_INTERVAL;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - mLastClickTime >= MIN_INTERVAL) {
            mLastClickTime = now;
            onMultiClick(v);
        }
    }

    public abstract void onMultiClick(View view);
}
