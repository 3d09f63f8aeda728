package elsaria.haier.com.elsaria.view.VerticalRecyclerView;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A list whose middle item is shown at full size and opacity; the farther an item is from the
 * middle, the smaller (down to minScale) and the more transparent (down to minAlpha) it is, one
 * item's length away reaching both limits. itemSpace is added between items (negative: they
 * overlap), moveSpeed scales how far a drag scrolls, and with bringCenterToFront the middle item
 * is drawn over its neighbours.
 */
public class ScaleLayoutManager extends LinearLayoutManager {

    private int     mItemSpace;
    private float   mMinScale = 0.8f;
    private float   mMaxAlpha = 1f;
    private float   mMinAlpha = 1f;
    private float   mMoveSpeed = 1f;
    private boolean mInfinite;
    private boolean mEnableBringCenterToFront;
    private RecyclerView mRecyclerView;

    private final RecyclerView.ItemDecoration mSpaceDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (parent.getChildAdapterPosition(view) <= 0) {
                return;
            }
            if (getOrientation() == VERTICAL) {
                outRect.top = mItemSpace;
            } else {
                outRect.left = mItemSpace;
            }
        }
    };

    public ScaleLayoutManager(Context context, int itemSpace) {
        super(context);
        mItemSpace = itemSpace;
    }

    public void setItemSpace(int itemSpace) {
        mItemSpace = itemSpace;
        if (mRecyclerView != null) {
            mRecyclerView.invalidateItemDecorations();
        }
        requestLayout();
    }

    public void setMinScale(float minScale) {
        mMinScale = minScale;
        requestLayout();
    }

    public void setMaxAlpha(float maxAlpha) {
        mMaxAlpha = maxAlpha;
        requestLayout();
    }

    public void setMinAlpha(float minAlpha) {
        mMinAlpha = minAlpha;
        requestLayout();
    }

    public void setMoveSpeed(float moveSpeed) {
        mMoveSpeed = moveSpeed;
    }

    /**
     * Whether scrolling past the last item goes on with the first. Only a list with ends is
     * laid out here: true is kept but the list still stops at its ends.
     */
    public void setInfinite(boolean infinite) {
        mInfinite = infinite;
    }

    public void setEnableBringCenterToFront(boolean enable) {
        mEnableBringCenterToFront = enable;
        requestLayout();
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mRecyclerView = view;
        view.removeItemDecoration(mSpaceDecoration);
        view.addItemDecoration(mSpaceDecoration);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        view.removeItemDecoration(mSpaceDecoration);
        mRecyclerView = null;
        super.onDetachedFromWindow(view, recycler);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        transformChildren();
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int wanted = (int) (dy * mMoveSpeed);
        int scrolled = super.scrollVerticallyBy(wanted, recycler, state);
        transformChildren();
        // The whole distance counts as used unless the list hit its end.
        return scrolled == wanted ? dy : (mMoveSpeed == 0 ? 0 : (int) (scrolled / mMoveSpeed));
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int wanted = (int) (dx * mMoveSpeed);
        int scrolled = super.scrollHorizontallyBy(wanted, recycler, state);
        transformChildren();
        return scrolled == wanted ? dx : (mMoveSpeed == 0 ? 0 : (int) (scrolled / mMoveSpeed));
    }

    private void transformChildren() {
        boolean vertical = getOrientation() == VERTICAL;
        float center = vertical
                ? (getPaddingTop() + getHeight() - getPaddingBottom()) / 2f
                : (getPaddingLeft() + getWidth() - getPaddingRight()) / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childCenter = vertical
                    ? (getDecoratedTop(child) + getDecoratedBottom(child)) / 2f
                    : (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f;
            float length = vertical ? child.getHeight() + mItemSpace : child.getWidth() + mItemSpace;
            float fraction = length <= 0 ? 1f : Math.min(1f, Math.abs(childCenter - center) / length);
            float scale = 1f - (1f - mMinScale) * fraction;
            child.setScaleX(scale);
            child.setScaleY(scale);
            child.setAlpha(mMaxAlpha - (mMaxAlpha - mMinAlpha) * fraction);
            if (mEnableBringCenterToFront) {
                ViewCompat.setZ(child, 1f - fraction);
            }
        }
    }
}
