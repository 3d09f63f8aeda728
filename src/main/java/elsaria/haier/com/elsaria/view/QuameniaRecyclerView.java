package elsaria.haier.com.elsaria.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * RecyclerView whose finger scrolling can be switched off. Scrolls started from code
 * (scrollToPosition, smoothScrollBy, a SmoothScroller) still run, so an auto scroller can drive it.
 */
public class QuameniaRecyclerView extends RecyclerView {

    private boolean mDisableScroll;

    public QuameniaRecyclerView(Context context) {
        super(context);
    }

    public QuameniaRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public QuameniaRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDisableScroll(boolean disableScroll) {
        mDisableScroll = disableScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Children keep their clicks; only the drag is not taken over.
        return !mDisableScroll && super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return !mDisableScroll && super.onTouchEvent(e);
    }
}
