/*
 * Sets the gap around each item of a RecyclerView list. getItemOffsets finds a gap before and
 * after the item from its adapter position and the adapter's item count. It puts them on left and
 * right only for a horizontal LinearLayoutManager, and on top and bottom for any other layout
 * manager.
 */
package com.quamenia.app.business.view;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Space between the items of a linear list, along its orientation; with includeEdge the first
 * and last items also get it on their outer side.
 */
public class LinearSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int     mSpace;
    private final boolean mIncludeEdge;

    public LinearSpaceItemDecoration(int space, boolean includeEdge) {
        mSpace = space;
        mIncludeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position returns here before any offset is set.
        if (position < 0) {
            return;
        }
        boolean first = position == 0;
        boolean last = parent.getAdapter() != null && position == parent.getAdapter().getItemCount() - 1;
        // Example with space 8 and three items: without includeEdge, items 0 and 1 get 0 before
        // and 8 after, and item 2 gets 0 and 0; with includeEdge, item 0 also gets 8 before and
        // item 2 gets 8 after.
        int before = first ? (mIncludeEdge ? mSpace : 0) : 0;
        int after = last ? (mIncludeEdge ? mSpace : 0) : mSpace;
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        boolean horizontal = lm instanceof LinearLayoutManager
                && ((LinearLayoutManager) lm).getOrientation() == LinearLayoutManager.HORIZONTAL;
        if (horizontal) {
            outRect.left = before;
            outRect.right = after;
        } else {
            outRect.top = before;
            outRect.bottom = after;
        }
    }
}
