/*
 * Draws a divider drawable after each item of a RecyclerView laid out in one direction, and
 * reserves room for it. getItemOffsets adds the divider's intrinsic height below each item when
 * vertical, or its intrinsic width to the right otherwise. onDraw paints the divider into that
 * gap, following each child's margin and translation. Any orientation other than VERTICAL is
 * handled as horizontal.
 */
package com.quamenia.app.business.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class LinearDividerDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL = LinearLayoutManager.HORIZONTAL;
    public static final int VERTICAL = LinearLayoutManager.VERTICAL;

    private int mOrientation;
    private Drawable mDivider;

    /**
     * Loads the divider from a drawable resource; the other constructor takes a ready drawable.
     */
    public LinearDividerDecoration(Context context, int orientation, int dividerRes) {
        this.mDivider = ContextCompat.getDrawable(context, dividerRes);
        this.mOrientation = orientation;
    }

    public LinearDividerDecoration(int orientation, Drawable divider) {
        this.mDivider = divider;
        this.mOrientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    /**
     * The divider spans the parent's width inside its padding. For example, child bottom 200 plus
     * bottom margin 8 plus translationY 0.4 (rounded to 0) gives top 208, so a 2px-high divider
     * ends at 210.
     */
    private void drawVertical(Canvas c, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Adding the translation keeps the divider attached to a child while it animates.
            int top = child.getBottom() + params.bottomMargin + Math.round(ViewCompat.getTranslationY(child));
            int bottom = top + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }

    }


    /**
     * Mirrors drawVertical: the divider spans the padded height and starts at each child's right
     * edge plus its right margin and translationX.
     */
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();
        int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getRight() + params.rightMargin + Math.round(ViewCompat.getTranslationX(child));
            int right = left + mDivider.getIntrinsicWidth();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == VERTICAL) {
            // Every item gets the gap, including the last. Its size comes from the drawable's
            // intrinsic size, which Drawable reports as -1 when it has none, so the divider should
            // report a real size.
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }
}
