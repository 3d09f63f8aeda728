/*
 * MVVM form of the paged list. refresh and loadMore ask the subclass's loadDataImpl for a page of
 * Opts.pageSize, and the subclass reports back through onPageSuccess or onPageFail. Results land
 * in liveList, with a footer row in the loading slot, while liveLoadingStatus and liveViewStatus
 * carry numeric codes for the observing view.
 */
package com.quamenia.app.business.common.paged;

import android.app.Application;
import android.support.annotation.NonNull;

import com.quamenia.app.business.adapter.bean.NoName;
import com.quamenia.app.business.api.dtos.PageBean;
import com.quamenia.app.business.api.dtos.PageCursor;
import com.quamenia.app.business.app.mvvm.QuameniaViewModel;
import com.quamenia.app.business.constant.ItemTypes;
import com.allevia.common.x.EmptyX;
import com.telvarix.adapter.data.Diffable;
import com.telvarix.component.basic.mvx.mvvm.LiveDataX;
import com.telvarix.lxadapter.LxAdapter;
import com.telvarix.lxadapter.LxList;
import com.telvarix.lxadapter.data.LxModel;
import com.telvarix.lxadapter.helper.LxPacker;
import com.telvarix.lxadapter.list.LxTypedList;

import java.util.ArrayList;
import java.util.List;

public abstract class PagefulViewModel<D extends Diffable> extends QuameniaViewModel {

    protected int                    mPageNo          = 1;

    /**
     * Starts at 1. refresh sets 11, a last page sets 12, and every success or failure ends with 13
     * then 26.
     */
    public    LiveDataX<Integer>     liveLoadingStatus = new LiveDataX<>(1);
    public    LxTypedList            liveList         = new LxTypedList();

    private Opts                     mOpts;

    public PagefulViewModel(@NonNull Application application) {
        super(application);
        liveList.subscribe("LOADING_NONE", (event, adapter, model) -> {
            LxList extTypeData = liveList.getExtTypeData(ItemTypes.LOADING);
            extTypeData.updateClear();
        });
        liveList.subscribe("LOADING_FETCHING", (event, adapter, model) -> {
            updateType(adapter, ItemTypes.LOADING, "LOADING_FETCHING");
        });
        liveList.subscribe("LOADING_NO_MORE", (event, adapter, model) -> {
            if (mOpts.showNoMore) {
                updateType(adapter, ItemTypes.LOADING, "LOADING_NO_MORE");
            }
        });
        // newOpts runs inside this constructor, before the subclass's own field initializers, so
        // it must build Opts without relying on them.
        mOpts = newOpts();
    }

    /**
     * When the loading slot is empty, the NoName is added through the adapter's data list.
     * Otherwise the model at index 0 gets its status rewritten in place.
     */
    private void updateType(LxAdapter adapter, int type, String event) {
        LxList extTypeData = liveList.getExtTypeData(ItemTypes.LOADING);
        if (extTypeData.isEmpty()) {
            NoName noName = new NoName();
            noName.statusStr = event;
            adapter.getData().updateAdd(LxPacker.pack(type, noName));
        } else {
            extTypeData.updateSet(0, innerModel -> {
                NoName noName = innerModel.unpack();
                noName.statusStr = event;
            });
        }
    }

    public void refresh() {
        liveLoadingStatus.setValue(11);
        liveList.postEvent("LOADING_NONE");
        loadPageDatas(1);
    }

    public void loadMore() {
        // Shows the fetching footer before asking for mPageNo + 1. mPageNo moves only in
        // onPageSuccess, so a failed page is requested again on the next call.
        liveList.postEvent("LOADING_FETCHING");
        loadPageDatas(mPageNo + 1);
    }

    /**
     * Fills a null list or page on the bean itself, hands page 1 to liveList.update and appends
     * non-empty later pages. There is no clearing option, and 261 goes to liveViewStatus only when
     * page 1 leaves the content data empty.
     */
    protected void onPageSuccess(int pageNo, PageBean<D> bean) {

        if (bean.list == null) {
            bean.list = new ArrayList<>();
        }
        if (bean.page == null) {
            bean.page = new PageCursor();
            bean.page.pageNo = pageNo;
            bean.page.pageSize = mOpts.pageSize;
        }
        PageCursor cursor = bean.page;
        List<D> respondList = bean.list;
        cursor.curSize = respondList.size();
        if (pageNo == 1) {
            ArrayList<D> needUpdate = new ArrayList<>(respondList);
            List<LxModel> lxModels = LxPacker.pack(mOpts.itemType, needUpdate);
            liveList.update(lxModels);
        } else if (!EmptyX.isEmpty(respondList)) {
            List<LxModel> lxModels = LxPacker.pack(mOpts.itemType, respondList);
            liveList.updateAddAll(lxModels);
        }
        if (cursor.noMoreData()) {
            liveLoadingStatus.setValue(12);
            if (mOpts.showNoMore) {
                liveList.postEvent("LOADING_NO_MORE");
            }
        }
        liveLoadingStatus.setValue(13);
        liveLoadingStatus.setValue(26);
        mPageNo = pageNo;
        if (cursor.isFirstPage() && EmptyX.isEmpty(liveList.getContentTypeData())) {
            liveViewStatus.setValue(261);
        }
    }

    /**
     * Posts 262 then 259 whether or not items are loaded, then the same 13 and 26 loading codes
     * that end a success.
     */
    protected void onPageFail() {
        liveViewStatus.setValue(262);
        liveViewStatus.setValue(259);
        liveLoadingStatus.setValue(13);
        liveLoadingStatus.setValue(26);
    }

    protected abstract void loadDataImpl(int page, int size);

    public abstract Opts newOpts();

    private void loadPageDatas(int pageNo) {
        loadDataImpl(pageNo, mOpts.pageSize);
    }

    public LxList getList() {
        return liveList;
    }

    /**
     * Has no clearOnIndexPage; the defaults are pages of 10 with the no-more footer shown.
     */
    protected static class Opts {
        public int     pageSize     = 10;
        public boolean showNoMore   = true;
        public int     itemType;

        public Opts(int itemType) {
            this.itemType = itemType;
        }
    }

}
