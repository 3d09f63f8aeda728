/*
 * Forwards the refresh and load-more control calls to a SmartRefreshLayout and scrolling to a
 * RecyclerView, skipping any call whose target is null. finishRefresh also reports code 258 to an
 * optional RequestContract.V, which only the three-argument constructor sets.
 */
package com.quamenia.app.business.common.paged;

import android.support.v7.widget.RecyclerView;

import com.quamenia.app.business.common.contract.RequestContract;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvarix.component.basic.mvx.mvp.contract.LoadMoreContract$V$$CC;

public  class RefreshLoadMoreView implements QuameniaPageContract.IRefreshLoadMoreView {

    private SmartRefreshLayout mSmartRefreshLayout;
    private RecyclerView       mRecyclerView;

    private RequestContract.V  mView;

    /**
     * This form has no RequestContract.V, so finishRefresh sends no state code.
     */
    public RefreshLoadMoreView(SmartRefreshLayout smartRefreshLayout, RecyclerView recyclerView) {
        mSmartRefreshLayout = smartRefreshLayout;
        mRecyclerView = recyclerView;
    }

    /**
     * Without a RecyclerView, scrollToPosition does nothing.
     */
    public RefreshLoadMoreView(SmartRefreshLayout smartRefreshLayout) {
        mSmartRefreshLayout = smartRefreshLayout;
    }

    public RefreshLoadMoreView(SmartRefreshLayout smartRefreshLayout, RecyclerView recyclerView, RequestContract.V view) {
        mSmartRefreshLayout = smartRefreshLayout;
        mRecyclerView = recyclerView;
        mView = view;
    }

    @Override
    public void finishLoadMore(boolean success) {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishLoadMore(success);
        }
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.setEnableLoadMore(enable);
        }
    }

    /**
     * Stops the layout's refresh first, then sends 258 to the view if one was given.
     */
    @Override
    public void finishRefresh() {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishRefresh();
        }
        if (mView != null) {
            mView.handleRequestState(258);
        }
    }

    @Override
    public void scrollToPosition(int pos) {
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(pos);
        }
    }

    @Override
    public void setRefreshEnable(boolean enable) {
        if(mSmartRefreshLayout != null){
            mSmartRefreshLayout.setEnableRefresh(enable);
        }
    }

    /**
     * Goes through the LoadMoreContract.V helper rather than calling the layout directly.
     */
    @Override
    public void setNoMoreData(boolean noMore) {
        LoadMoreContract$V$$CC.setNoMoreData(this, noMore);
    }
}
