/*
 * Steps an attached RecyclerView forward one item every 2000 ms on the main thread, with a slow
 * smooth scroll that lines the target item up with the list's start. start() schedules the
 * runnable, which bumps index, scrolls and reposts itself; stop() cancels it, resets index to 0
 * and jumps back to the top. The view is held weakly, so scrolling quietly stops doing anything
 * once the view is gone.
 */
package elsaria.haier.com.elsaria.common;

import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

import java.lang.ref.WeakReference;

public class AutoScrollManager {

    /**
     * Starts empty, so until setView is called every tick returns early.
     */
    private WeakReference<RecyclerView> viewRef = new WeakReference<>(null);
    private Handler                     handler = new Handler(Looper.getMainLooper());
    private int index;

    public AutoScrollManager() {
    }

    public void setView(RecyclerView view) {
        viewRef = new WeakReference<>(view);
    }

    public void start() {
        // Removing first keeps a single pending tick even if start() is called repeatedly; index
        // is not reset, so a restart continues from the last position.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 2000);
    }

    public void stop() {
        RecyclerView recyclerView = viewRef.get();
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
        index = 0;
        handler.removeCallbacks(runnable);
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // index only grows while running and goes back to 0 only in stop().
            index++;
            smoothScrollToPosition(viewRef.get(), index);
            handler.removeCallbacks(this);
            handler.postDelayed(this, 2000);
        }
    };

    private void smoothScrollToPosition(RecyclerView recyclerView, int position) {
        if (viewRef.get() == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        // Any layout manager other than a LinearLayoutManager makes this cast throw
        // ClassCastException.
        LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return manager.computeScrollVectorForPosition(targetPosition);
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // 越大越慢
                return 3f;
            }

            @Override
            protected int getVerticalSnapPreference() {
                // SNAP_TO_START stops the scroll with the target item's leading edge at the list's
                // top.
                return SNAP_TO_START;
            }
        };
        scroller.setTargetPosition(position);
        manager.startSmoothScroll(scroller);
    }
}
