/*
 * Replaces RecyclerView's automatic measuring with its own onMeasure. Each adapter position is
 * fetched from the recycler, measured against the parent's spec and handed back. Sizes are summed
 * along the orientation and the largest is kept across it. Padding is added last, and chooseSize
 * fits the total to the spec.
 */
package elsaria.haier.com.elsaria.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * LinearLayoutManager for a list inside a scrolling parent: it measures every item, so the list
 * is as long (vertical) or as wide (horizontal) as all its items together, within what the parent
 * allows.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        // Returning false makes RecyclerView call the onMeasure below instead of measuring itself.
        return false;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int width = 0;
        int height = 0;
        // Every item is bound and measured on each pass, so cost grows with the item count. An
        // empty list measures as padding alone, or the minimum size.
        int count = state.getItemCount();
        for (int i = 0; i < count; i++) {
            View view = recycler.getViewForPosition(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                    getPaddingLeft() + getPaddingRight(), lp.width);
            int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                    getPaddingTop() + getPaddingBottom(), lp.height);
            if (getOrientation() == VERTICAL) {
                // Along the scroll direction the child is measured unbounded, so it takes its
                // natural size instead of being cut to the parent's.
                childHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            } else {
                childWidthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            }
            view.measure(childWidthSpec, childHeightSpec);
            int childWidth = view.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = view.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Returns the view to the pool so the following layout pass can reuse it.
            recycler.recycleView(view);
            if (getOrientation() == VERTICAL) {
                height += childHeight;
                width = Math.max(width, childWidth);
            } else {
                width += childWidth;
                height = Math.max(height, childHeight);
            }
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        // chooseSize takes the spec size under EXACTLY, caps the total under AT_MOST, and takes
        // the larger of total and minimum under UNSPECIFIED. For example, three vertical items of
        // 100px with 8px top and bottom padding give 316, which AT_MOST 250 cuts to 250.
        setMeasuredDimension(chooseSize(widthSpec, width, getMinimumWidth()),
                chooseSize(heightSpec, height, getMinimumHeight()));
    }
}
