/*
 * Stand-in for com.jaeger.ninegridimageview.NineGridImageView (NineGridImageView, not served by the
 * registry): up to nine images in rows of three square cells, each made and filled by the adapter.
 * XML attributes: attrs_stubs.xml (NineGridImageView).
 */
package com.jaeger.ninegridimageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import elsaria.haier.com.elsaria.R;

public class NineGridImageView<T> extends ViewGroup {

    private static final int COLUMNS = 3;
    private static final int MAX_SIZE = 9;

    private final int mGap;
    private final List<ImageView> mImageViews = new ArrayList<>();
    private NineGridImageViewAdapter<T> mAdapter;
    private List<T> mImgDataList;
    private int mCellSize;

    public NineGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NineGridImageView);
        mGap = ta.getDimensionPixelSize(R.styleable.NineGridImageView_imgGap,
                (int) (4 * context.getResources().getDisplayMetrics().density));
        ta.recycle();
    }

    public void setAdapter(NineGridImageViewAdapter<T> adapter) {
        mAdapter = adapter;
    }

    /** Shows the first nine of the list; an empty or null list hides the grid. */
    public void setImagesData(List<T> lists) {
        if (lists == null || lists.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // The cap is fixed at nine here; the library reads it from its maxSize attribute.
        if (lists.size() > MAX_SIZE) {
            lists = lists.subList(0, MAX_SIZE);
        }
        // Rows are recycled: the grid keeps its image views and makes only the ones it lacks.
        while (mImageViews.size() < lists.size()) {
            mImageViews.add(mAdapter.generateImageView(getContext()));
        }
        removeAllViews();
        for (int i = 0; i < lists.size(); i++) {
            ImageView imageView = mImageViews.get(i);
            addView(imageView, generateDefaultLayoutParams());
            mAdapter.onDisplayImage(getContext(), imageView, lists.get(i));
        }
        mImgDataList = lists;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int inner = width - getPaddingLeft() - getPaddingRight();
        mCellSize = Math.max(0, (inner - mGap * (COLUMNS - 1)) / COLUMNS);
        int count = mImgDataList == null ? 0 : mImgDataList.size();
        // Every row holds three cells, so four images fill a row of three and a row of one; the
        // library's grid style lays four images out two by two.
        int rows = (count + COLUMNS - 1) / COLUMNS;
        int height = rows == 0 ? 0 : mCellSize * rows + mGap * (rows - 1) + getPaddingTop() + getPaddingBottom();
        int cellSpec = MeasureSpec.makeMeasureSpec(mCellSize, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int row = i / COLUMNS;
            int column = i % COLUMNS;
            int left = getPaddingLeft() + (mCellSize + mGap) * column;
            int top = getPaddingTop() + (mCellSize + mGap) * row;
            child.layout(left, top, left + mCellSize, top + mCellSize);
        }
    }
}
