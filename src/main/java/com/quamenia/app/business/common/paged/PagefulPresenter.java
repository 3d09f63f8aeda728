/*
 * Loads a paged list into an LxTypedList for an MVP view, with a footer row in the loading slot
 * for fetch and no-more states. refresh and loadMore call the subclass's loadDataImpl, which
 * answers through onPagedDataFail or a response method. Those methods fill the content data,
 * toggle the view's refresh and load-more controls, post footer events and raise request-state
 * codes. init must run first, since it builds the Opts that every load reads.
 */
package com.quamenia.app.business.common.paged;

import com.quamenia.app.business.adapter.bean.NoName;
import com.quamenia.app.business.api.dtos.PageCursor;
import com.quamenia.app.business.app.mvp.QuameniaPresenter;
import com.quamenia.app.business.constant.ItemTypes;
import com.quamenia.app.business.util.HToast;
import com.allevia.common.x.EmptyX;
import com.allevia.common.x.NetX;
import com.telvarix.component.basic.foundation.event.impl.NetworkEvent;
import com.telvarix.component.basic.mvx.mvp.IMvpView;
import com.telvarix.lxadapter.LxList;
import com.telvarix.lxadapter.data.LxModel;
import com.telvarix.lxadapter.helper.LxPacker;
import com.telvarix.lxadapter.list.LxTypedList;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * RecyclerView 分页布局 presenter
 */
public abstract class PagefulPresenter<D> extends QuameniaPresenter implements QuameniaPageContract.IPagefulPresenter {

    /**
     * Set on each attach; the response and failure methods dereference it, so they need an
     * attached view.
     */
    protected QuameniaPageContract.IPagefulView mView;

    private Opts mOpts;

    /**
     * Last page that arrived, and loadMore asks for the next one. After page 2 lands it requests
     * 3, and if 3 fails the next call asks for 3 again.
     */
    protected int      mPageNo = 1;
    protected LxTypedList mList   = new LxTypedList();

    @Override
    public void init() {
        LxList contentTypeData = mList.getContentTypeData();

        mList.subscribe("LOADING_NONE", (event, adapter, model) -> {
            LxList extTypeData = mList.getExtTypeData(ItemTypes.LOADING);
            extTypeData.updateClear();
        });
        mList.subscribe("LOADING_FETCHING", (event, adapter, model) -> {
            updateType(ItemTypes.LOADING, "LOADING_FETCHING");
        });
        // showNoMore is read when the event is posted, after init has built mOpts.
        mList.subscribe("LOADING_NO_MORE", (event, adapter, model) -> {
            if (mOpts.showNoMore) {
                updateType(ItemTypes.LOADING, "LOADING_NO_MORE");
            }
        });
        mOpts = newOpts();
    }

    /**
     * Keeps at most one model in the loading slot. When the slot is empty it adds a NoName
     * carrying the event string; otherwise it rewrites the status of the model at index 0 in
     * place.
     */
    private void updateType(int type, String event) {
        LxList extTypeData = mList.getExtTypeData(ItemTypes.LOADING);
        if (extTypeData.isEmpty()) {
            NoName noName = new NoName();
            noName.statusStr = event;
            extTypeData.updateAdd(LxPacker.pack(type, noName));
        } else {
            extTypeData.updateSet(0, innerModel -> {
                NoName noName = innerModel.unpack();
                noName.statusStr = event;
            });
        }
    }

    @Override
    public void onViewAttach(IMvpView iMvpView) {
        super.onViewAttach(iMvpView);
        mView = (QuameniaPageContract.IPagefulView) getView();
    }

    @Override
    public void loadMore() {
        mList.postEvent("LOADING_NONE"); // 不显示
        loadDataImpl(mPageNo + 1, mOpts.pageSize);
    }

    @Override
    public void refresh() {
        // When offline with items already on screen, nothing is reloaded and the current items
        // stay. With an empty list the load goes ahead even offline, and a failure then reports
        // 262.
        if (mList.size() > 0 && !NetX.isNetworkAvailable()) {
            HToast.show("请连接网络后重试～");
            mView.getLoadMoreRefreshView().finishRefresh();
            return;
        }
        // Clears any no-more state left by an earlier last page before page 1 is reloaded.
        mView.getLoadMoreRefreshView().setLoadMoreEnable(true);
        mView.getLoadMoreRefreshView().setNoMoreData(false);
        loadDataImpl(1, mOpts.pageSize);
    }

    protected abstract void loadDataImpl(int page, int size);

    /**
     * Code 259 is reported on every failure and 262 only when nothing is loaded, so a failed
     * load-more over existing items reports just 259.
     */
    protected void onPagedDataFail() {
        onRequestState(259);
        if(mList.size()==0) {
            onRequestState(262);
        }
        mView.getLoadMoreRefreshView().finishLoadMore(false);
        mView.getLoadMoreRefreshView().finishRefresh();
    }

    /**
     * A null list counts as empty. A null cursor is built from the requested page and
     * Opts.pageSize, and curSize is taken from this response.
     */
    protected void onPagedDataResponse(int pageNo, List<D> respondList, PageCursor cursor) {
        onRequestState(259);
        if (respondList == null) {
            respondList = new ArrayList<>();
        }
        if (cursor == null) {
            cursor = new PageCursor();
            cursor.pageNo = pageNo;
            cursor.pageSize = mOpts.pageSize;
        }
        cursor.curSize = respondList.size();

        LxList contentTypeData = mList.getContentTypeData();

        if (pageNo == 1) {
            // The content is cleared before page 1 goes to update only when clearOnIndexPage is
            // set.
            if(mOpts.clearOnIndexPage) {
                contentTypeData.updateClear();
            }
            ArrayList<D> needUpdate = new ArrayList<>(respondList);
            List<LxModel> lxModels = LxPacker.pack(mOpts.itemType, needUpdate);
            contentTypeData.update(lxModels);
        } else {
            if (!EmptyX.isEmpty(respondList)) {
                List<LxModel> lxModels = LxPacker.pack(mOpts.itemType, respondList);
                contentTypeData.updateAddAll(lxModels);
            }
        }
        // Load-more is disabled either way, but the no-more flag and the footer change only when
        // showNoMore is set.
        if (cursor.noMoreData()) {
            mView.getLoadMoreRefreshView().setLoadMoreEnable(false);
            if (mOpts.showNoMore) {
                mView.getLoadMoreRefreshView().setNoMoreData(true);
                mList.postEvent("LOADING_NO_MORE");
            }
        } else {
            if (mOpts.showNoMore) {
                mView.getLoadMoreRefreshView().setNoMoreData(false);
                mList.postEvent("LOADING_NONE");
            }
        }

        mView.getLoadMoreRefreshView().finishLoadMore(true);
        mView.getLoadMoreRefreshView().finishRefresh();
        mPageNo = pageNo;

        // Code 261 fires only when the first page leaves the content data empty.
        if (cursor.isFirstPage() && EmptyX.isEmpty(contentTypeData)) {
            onRequestState(261);
        }
    }

    /**
     * Follows the same flow for models the caller packed itself, so Opts.itemType is not used and
     * a page may mix item types.
     */
    protected void onLxPagedDataResponse(int pageNo, List<LxModel> respondList, PageCursor cursor) {
        onRequestState(259);
        if (respondList == null) {
            respondList = new ArrayList<>();
        }
        if (cursor == null) {
            cursor = new PageCursor();
            cursor.pageNo = pageNo;
            cursor.pageSize = mOpts.pageSize;
        }
        cursor.curSize = respondList.size();

        LxList contentTypeData = mList.getContentTypeData();

        if (pageNo == 1) {
            if(mOpts.clearOnIndexPage) {
                contentTypeData.updateClear();
            }
            contentTypeData.update(respondList);
        } else {
            if (!EmptyX.isEmpty(respondList)) {
                contentTypeData.updateAddAll(respondList);
            }
        }
        if (cursor.noMoreData()) {
            mView.getLoadMoreRefreshView().setLoadMoreEnable(false);
            if (mOpts.showNoMore) {
                mView.getLoadMoreRefreshView().setNoMoreData(true);
                mList.postEvent("LOADING_NO_MORE");
            }
        } else {
            if (mOpts.showNoMore) {
                mView.getLoadMoreRefreshView().setNoMoreData(false);
                mList.postEvent("LOADING_NONE");
            }
        }

        mView.getLoadMoreRefreshView().finishLoadMore(true);
        mView.getLoadMoreRefreshView().finishRefresh();
        mPageNo = pageNo;

        if (cursor.isFirstPage() && EmptyX.isEmpty(contentTypeData)) {
            onRequestState(261);
        }
    }

    /**
     * Unpaged variant where the caller supplies the whole list and the no-more decision. mPageNo
     * is left as it is, and the 261 check looks at the whole list rather than only the content
     * data.
     */
    protected void onLxPagedDataResponse(List<LxModel> bean, boolean noMore) {
        onRequestState(259);
        mList.update(bean, 1);
        LxList contentTypeData = mList.getContentTypeData();
        contentTypeData.update(bean);
        if (noMore) {
            mView.getLoadMoreRefreshView().setLoadMoreEnable(false);
            if (mOpts.showNoMore) {
                mView.getLoadMoreRefreshView().setNoMoreData(true);
                mList.postEvent("LOADING_NO_MORE");
            }
        } else {
            if (mOpts.showNoMore) {
                mView.getLoadMoreRefreshView().setNoMoreData(false);
                mList.postEvent("LOADING_NONE");
            }
        }
        mView.getLoadMoreRefreshView().finishLoadMore(true);
        mView.getLoadMoreRefreshView().finishRefresh();
        if (EmptyX.isEmpty(mList)) {
            onRequestState(261);
        }
    }

    @Override
    public LxList getList() {
        return mList;
    }

    public abstract Opts newOpts();

    /**
     * Defaults are pages of 10, the no-more state shown, and page 1 not cleared first; itemType
     * packs the raw items.
     */
    public static class Opts {

        public int     pageSize       = 10;
        public boolean showNoMore     = true;
        public boolean clearOnIndexPage = false;
        public int itemType;

        public Opts(int itemType) {
            this.itemType = itemType;
        }
    }

    /**
     * Runs on the main thread. A NETWORK_CHANGED message triggers refresh only while nothing is
     * loaded, and an empty list also bypasses refresh's offline check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetEvent(NetworkEvent event){
        switch(event.msg){
            case "NETWORK_CHANGED":
                if(EmptyX.isEmpty(mList)) {
                    refresh();
                }
                break;
        }
    }


}
