/*
 * A grid layout manager whose vertical scrolling can be switched off at runtime, while layout and
 * span handling stay those of GridLayoutManager.
 */
package elsaria.haier.com.elsaria.utils;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;

public class CustomLinearLayoutManager extends GridLayoutManager {

    public CustomLinearLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public CustomLinearLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public CustomLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Starts true, so scrolling behaves normally until setScrollEnabled(false) is called.
     */
    private boolean isScrollEnabled = true;

    public void setScrollEnabled(boolean isScrollEnabled) {
        this.isScrollEnabled = isScrollEnabled;
    }

    /**
     * Both must allow it: disabling here blocks vertical scrolling, but enabling cannot add it to
     * a horizontal grid.
     */
    @Override
    public boolean canScrollVertically() {
        //Similarly you can customize "canScrollHorizontally()" for managing horizontal scroll
        return isScrollEnabled && super.canScrollVertically();
    }
}
