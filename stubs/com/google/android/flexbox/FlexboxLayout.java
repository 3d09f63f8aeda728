/*
 * Stand-in for com.google.android.flexbox.FlexboxLayout (FlexboxLayout; the registry serves only
 * 3.0.0, built on AndroidX). Lays its children out in a row, left to right; with flexWrap="wrap" a
 * child that doesn't fit starts a new row. justifyContent spreads each row's children, alignItems
 * places them within the row's height. XML attributes: attrs_stubs.xml (FlexboxLayout).
 */
package com.google.android.flexbox;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import elsaria.haier.com.elsaria.R;

/**
 * This stub always lays out one row, left to right, in child order. It reads no flexDirection,
 * alignContent or dividers, and any nonzero flexWrap, wrap_reverse included, wraps forward, unlike
 * the library.
 */
public class FlexboxLayout extends ViewGroup {

    private static final int NOWRAP = 0;
    private static final int JUSTIFY_FLEX_START = 0;
    private static final int JUSTIFY_FLEX_END = 1;
    private static final int JUSTIFY_CENTER = 2;
    private static final int JUSTIFY_SPACE_BETWEEN = 3;
    private static final int JUSTIFY_SPACE_AROUND = 4;
    private static final int ALIGN_FLEX_START = 0;
    private static final int ALIGN_FLEX_END = 1;
    private static final int ALIGN_CENTER = 2;
    private static final int ALIGN_STRETCH = 4;

    private final int mFlexWrap;
    private final int mJustifyContent;
    private final int mAlignItems;
    /** The rows of the last measure: each row's children, width used and height. */
    private final List<Row> mRows = new ArrayList<>();

    private static class Row {
        final List<View> views = new ArrayList<>();
        int width;
        int height;
    }

    public FlexboxLayout(Context context) {
        this(context, null);
    }

    public FlexboxLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FlexboxLayout);
        mFlexWrap = ta.getInt(R.styleable.FlexboxLayout_flexWrap, NOWRAP);
        mJustifyContent = ta.getInt(R.styleable.FlexboxLayout_justifyContent, JUSTIFY_FLEX_START);
        mAlignItems = ta.getInt(R.styleable.FlexboxLayout_alignItems, ALIGN_STRETCH);
        ta.recycle();
    }

    private static int outerWidth(View child) {
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        return child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
    }

    private static int outerHeight(View child) {
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        return child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        mRows.clear();
        Row row = new Row();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            int w = outerWidth(child);
            // Children keep their measured widths here. No flex-grow or flex-shrink is applied, so
            // an unwrapped row that overflows is not shrunk and spare width goes to no child,
            // unlike the library.
            if (mFlexWrap != NOWRAP && !row.views.isEmpty() && row.width + w > maxWidth) {
                mRows.add(row);
                row = new Row();
            }
            row.views.add(child);
            row.width += w;
            row.height = Math.max(row.height, outerHeight(child));
        }
        if (!row.views.isEmpty()) {
            mRows.add(row);
        }
        int usedWidth = 0;
        int usedHeight = 0;
        for (Row r : mRows) {
            usedWidth = Math.max(usedWidth, r.width);
            usedHeight += r.height;
            if (mAlignItems == ALIGN_STRETCH) {
                for (View child : r.views) {
                    MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                    int h = r.height - lp.topMargin - lp.bottomMargin;
                    // Only children without a fixed height stretch.
                    if (child.getMeasuredHeight() != h && lp.height < 0) {
                        child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY),
                                MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
                    }
                }
            }
        }
        setMeasuredDimension(
                resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(usedHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int innerWidth = r - l - getPaddingLeft() - getPaddingRight();
        int top = getPaddingTop();
        for (Row row : mRows) {
            int free = Math.max(0, innerWidth - row.width);
            int count = row.views.size();
            float left = getPaddingLeft();
            float gap = 0;
            switch (mJustifyContent) {
                case JUSTIFY_FLEX_END:
                    left += free;
                    break;
                case JUSTIFY_CENTER:
                    left += free / 2f;
                    break;
                case JUSTIFY_SPACE_BETWEEN:
                    gap = count > 1 ? free / (float) (count - 1) : 0;
                    break;
                case JUSTIFY_SPACE_AROUND:
                    gap = free / (float) count;
                    left += gap / 2;
                    break;
                default:
                    break;
            }
            for (View child : row.views) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int childTop = top + lp.topMargin;
                int space = row.height - outerHeight(child);
                // Baseline alignment is not done here, so it places children at the row's top.
                if (mAlignItems == ALIGN_FLEX_END) {
                    childTop += space;
                } else if (mAlignItems == ALIGN_CENTER) {
                    childTop += space / 2;
                }
                int childLeft = Math.round(left) + lp.leftMargin;
                child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(),
                        childTop + child.getMeasuredHeight());
                left += outerWidth(child) + gap;
            }
            top += row.height;
        }
    }

    /**
     * The library's own LayoutParams are never made, so layout_flexGrow, layout_alignSelf and
     * layout_order on children are ignored.
     */
    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new MarginLayoutParams((MarginLayoutParams) p);
        }
        return new MarginLayoutParams(p);
    }
}
