package elsaria.haier.com.elsaria.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * ViewPager that tells when the user swipes past its ends: right on the first page (onLeftSide)
 * or left on the last page (onRightSide).
 */
public class SideViewPager extends ViewPager {

    public interface onSideListener {
        void onLeftSide();

        void onRightSide();
    }

    private final int mTouchSlop;
    private onSideListener mOnSideListener;
    private float mDownX;

    public SideViewPager(Context context) {
        this(context, null);
    }

    public SideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSideListener(onSideListener listener) {
        mOnSideListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Seen here, before a child or the pager's own drag handling takes the gesture.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - mDownX;
                if (mOnSideListener != null && getAdapter() != null && Math.abs(dx) > mTouchSlop) {
                    if (dx > 0 && getCurrentItem() == 0) {
                        mOnSideListener.onLeftSide();
                    } else if (dx < 0 && getCurrentItem() == getAdapter().getCount() - 1) {
                        mOnSideListener.onRightSide();
                    }
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
