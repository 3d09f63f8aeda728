/*
 * Keeps the paged items in a plain ArrayList and notifies the view's adapter by hand. Page 1
 * clears the list and resets the adapter, and each non-empty page is appended with a range insert.
 * mLastCount tracks how many items the adapter has already been told about, and getHeaderCount
 * shifts insert positions past leading rows.
 */
package com.quamenia.app.business.common.paged;

import android.support.v7.widget.RecyclerView;

import com.quamenia.app.business.api.dtos.PageCursor;
import com.quamenia.app.business.app.mvp.QuameniaPresenter;
import com.allevia.common.x.EmptyX;
import com.telvarix.component.basic.mvx.mvp.IMvpView;

import java.util.ArrayList;
import java.util.List;

public abstract class QuameniaPagePresenter<D> extends QuameniaPresenter implements QuameniaPageContract.IPresenter<D> {

    protected QuameniaPageContract.IView mView;

    protected int                       mPageNo          = 1;
    protected int                       mPageSize        = 10;
    /**
     * Counts the items already reported to the adapter; the next insert starts here.
     */
    protected int                       mLastCount       = 0;
    private   List<D>                   mList            = new ArrayList<>();

    @Override
    public void init() {
        mPageSize = getPageSize();
        mView = (QuameniaPageContract.IView) getView();
    }


    @Override
    public void onViewAttach(IMvpView iMvpView) {
        super.onViewAttach(iMvpView);
        mView = (QuameniaPageContract.IView) getView();
    }

    @Override
    public void loadMore() {
        loadPagedDatas(mPageNo + 1);
    }

    @Override
    public void refresh() {
        mView.setLoadMoreEnable(true);
        mView.setNoMoreData(false);
        loadPagedDatas(1);
    }

    @Override
    public List<D> getPagedDatas() {
        return mList;
    }

    // 分页接口调用失败
    protected void onPagedDataFail() {
        if(EmptyX.isEmpty(mList)) {
            mView.handleRequestState(262);
        }
        mView.finishLoadMore(false);
        mView.finishRefresh();
    }

    // 分页接口回调
    protected void onPagedDataResponse(int pageNo, List<D> respondList, PageCursor cursor) {
        if (respondList == null) {
            respondList = new ArrayList<>();
        }
        if (cursor == null) {
            cursor = new PageCursor();
            cursor.pageNo = pageNo;
            cursor.pageSize = mPageSize;
        }
        cursor.curSize = respondList.size();
        // Page 1 resets the list and the count, re-enables load-more, and needs a non-null
        // adapter.
        if (pageNo == 1) {
            mView.setLoadMoreEnable(true);
            mList.clear();
            mLastCount = 0;
            mView.getPagedAdapter().notifyDataSetChanged();
            mView.handleRequestState(259);
        }
        if (!EmptyX.isEmpty(respondList)) {
            mList.addAll(respondList);
            // For example, with 10 items already shown, 1 header row and 10 new items, the insert
            // covers positions 11 to 20 and mLastCount becomes 20.
            int start = mLastCount + getHeaderCount(mView.getPagedAdapter());
            int needFetchCount = mList.size() - mLastCount;
            mView.getPagedAdapter().notifyItemRangeInserted(start, needFetchCount);
            mLastCount = mList.size();
        }

        if (cursor.isFirstPage() && EmptyX.isEmpty(mList)) {
            mView.handleRequestState(261);
        }

        // Only pages after 1 close load-more, so a first page that is also the last keeps
        // load-more enabled.
        if (cursor.noMoreData()) {
            if(pageNo!=1) {
                mView.setLoadMoreEnable(false);
                mView.setNoMoreData(true);
            }
        }
        mView.finishLoadMore(true);
        mView.finishRefresh();
        mPageNo = pageNo;
    }

    /**
     * Hook for leading adapter rows; returning 0 means inserts start at the list index.
     */
    protected int getHeaderCount(RecyclerView.Adapter adapter) {
        return 0;
    }


    public abstract int getPageSize();


}
