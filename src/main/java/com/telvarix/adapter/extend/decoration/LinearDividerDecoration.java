/*
 * Reserves a gap after every row except the adapter's last item and paints the divider drawable
 * into it: below the row in vertical lists, and to its right for any other orientation value.
 * getItemOffsets and onDraw share the isLast test and the drawable's intrinsic size, so the space
 * reserved and the area painted match.
 */
package com.telvarix.adapter.extend.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a drawable between the rows of a linear list: below each row for
 * LinearLayoutManager.VERTICAL, right of each column for HORIZONTAL. The last row gets none.
 */
public class LinearDividerDecoration extends RecyclerView.ItemDecoration {

    private final int      mOrientation;
    private final Drawable mDivider;

    public LinearDividerDecoration(Context context, int orientation, int dividerRes) {
        mOrientation = orientation;
        mDivider = ContextCompat.getDrawable(context, dividerRes);
    }

    private boolean isLast(View view, RecyclerView parent) {
        // With 5 items, only the child at adapter position 4 counts as last.
        return parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isLast(view, parent)) {
            // The last item gets no gap, so the list ends flush.
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only attached children are visited, so dividers are drawn for the rows now laid out.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                // The divider starts after the bottom margin, inside the gap from getItemOffsets;
                // a child with bottom 200, margin 8 and a divider 2 high paints from 208 to 210,
                // across the parent's width minus its side padding.
                int top = child.getBottom() + lp.bottomMargin;
                mDivider.setBounds(parent.getPaddingLeft(), top,
                        parent.getWidth() - parent.getPaddingRight(), top + mDivider.getIntrinsicHeight());
            } else {
                // Same rule sideways: it starts after the right margin and spans the height minus
                // the top and bottom padding.
                int left = child.getRight() + lp.rightMargin;
                mDivider.setBounds(left, parent.getPaddingTop(),
                        left + mDivider.getIntrinsicWidth(), parent.getHeight() - parent.getPaddingBottom());
            }
            mDivider.draw(c);
        }
    }
}
