/*
 * Keeps the paged items in a LightDiffList and rebuilds it from a snapshot on every response,
 * driving the refresh and load-more controls on an IView. refresh and loadMore go through
 * loadPagedDatas, and the subclass answers with onPagedDataFail or onPagedDataResponse. mPageNo
 * moves only on a response.
 */
package com.quamenia.app.business.common.paged;

import com.quamenia.app.business.api.dtos.PageCursor;
import com.quamenia.app.business.app.mvp.QuameniaPresenter;
import com.allevia.common.x.EmptyX;
import com.telvarix.adapter.collections.LightDiffList;
import com.telvarix.adapter.data.Diffable;
import com.telvarix.component.basic.mvx.mvp.IMvpView;

import java.util.ArrayList;
import java.util.List;

public abstract class QuameniaLightPagePresenter<D extends Diffable> extends QuameniaPresenter
        implements QuameniaPageContract.IPresenter<D> {

    protected QuameniaPageContract.IView mView;


    protected int mPageNo    = 1;
    protected int mPageSize  = 10;
    protected LightDiffList<D> mList = new LightDiffList<>();

    @Override
    public void init() {
        // getPageSize is read once here and only feeds the cursors built when a response has no
        // cursor.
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
        onRequestState(259);
        onRequestState(262);
        mView.finishLoadMore(false);
        mView.finishRefresh();
    }

    // 分页接口回调
    protected void onPagedDataResponse(int pageNo, List<D> respondList, PageCursor cursor) {
        onPagedDataResponse(true, pageNo, respondList, cursor);
    }

    /**
     * Page 1 rebuilds the list as onNewList's items followed by the response, so with 2 leading
     * items and 10 fetched it holds 12; later pages append. A non-empty onNewList keeps code 261
     * from firing. enableLoadMore set to false closes load-more even when the cursor says more
     * data exists.
     */
    protected void onPagedDataResponse(boolean enableLoadMore, int pageNo, List<D> respondList, PageCursor cursor) {
        onRequestState(259);
        if (respondList == null) {
            respondList = new ArrayList<>();
        }
        if (cursor == null) {
            cursor = new PageCursor();
            cursor.pageNo = pageNo;
            cursor.pageSize = mPageSize;
        }
        cursor.curSize = respondList.size();
        List<D> snapshot = mList.snapshot();
        if (pageNo == 1) {
            snapshot.clear();
            List<D> newList = onNewList();
            snapshot.addAll(newList);
            snapshot.addAll(respondList);
            mList.update(snapshot);
            // A full adapter reset follows page 1 only when the view has an adapter.
            if (mView.getPagedAdapter() != null) {
                mView.getPagedAdapter().notifyDataSetChanged();
            }
        } else {
            if (!EmptyX.isEmpty(respondList)) {
                snapshot.addAll(respondList);
            }
            mList.update(snapshot);
        }
        if (cursor.noMoreData()) {
            mView.setLoadMoreEnable(false);
            if (showNoMore()) {
                mView.setNoMoreData(true);
            }
        }
        if (!enableLoadMore) {
            mView.setLoadMoreEnable(false);
        }
        mView.finishLoadMore(true);
        mView.finishRefresh();
        mPageNo = pageNo;

        if (cursor.isFirstPage() && EmptyX.isEmpty(mList)) {
            onRequestState(261);
        }
    }

    /**
     * These are the hooks for the leading items of page 1, the page size read in init, and whether
     * the no-more state is shown.
     */
    protected List<D> onNewList() {
        return new ArrayList<>();
    }

    public int getPageSize() {
        return 10;
    }

    protected boolean showNoMore() {
        return true;
    }
}
