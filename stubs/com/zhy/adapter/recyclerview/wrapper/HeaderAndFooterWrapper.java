/*
 * Stand-in for com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper (base-rvadapter, not
 * served by the registry): the wrapped adapter's rows between header views and footer views.
 */
package com.zhy.adapter.recyclerview.wrapper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class HeaderAndFooterWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int BASE_ITEM_TYPE_HEADER = 100000;
    private static final int BASE_ITEM_TYPE_FOOTER = 200000;

    private final List<View> mHeaderViews = new ArrayList<>();
    /**
     * Nothing here adds a footer, unlike the library's addFootView, so this list stays empty and
     * no footer rows appear.
     */
    private final List<View> mFootViews = new ArrayList<>();
    private final RecyclerView.Adapter mInnerAdapter;

    public HeaderAndFooterWrapper(RecyclerView.Adapter adapter) {
        mInnerAdapter = adapter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if (viewType >= BASE_ITEM_TYPE_FOOTER) {
            view = mFootViews.get(viewType - BASE_ITEM_TYPE_FOOTER);
        } else if (viewType >= BASE_ITEM_TYPE_HEADER) {
            view = mHeaderViews.get(viewType - BASE_ITEM_TYPE_HEADER);
        }
        if (view == null) {
            return mInnerAdapter.onCreateViewHolder(parent, viewType);
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeadersCount()) {
            return BASE_ITEM_TYPE_HEADER + position;
        }
        int innerPosition = position - getHeadersCount();
        if (innerPosition >= mInnerAdapter.getItemCount()) {
            return BASE_ITEM_TYPE_FOOTER + innerPosition - mInnerAdapter.getItemCount();
        }
        return mInnerAdapter.getItemViewType(innerPosition);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int innerPosition = position - getHeadersCount();
        if (position < getHeadersCount() || innerPosition >= mInnerAdapter.getItemCount()) {
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, innerPosition);
    }

    @Override
    public int getItemCount() {
        return getHeadersCount() + mInnerAdapter.getItemCount() + mFootViews.size();
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
    }

    /**
     * Private here; the library makes getHeadersCount public.
     */
    private int getHeadersCount() {
        return mHeaderViews.size();
    }
}
