/*
 * Base view model for paged lists: refresh or loadMore picks a page number, marks loading as
 * started and hands the shared LoadingStatus to the subclass's loadDataImpl, which must answer
 * with onPageSuccess or onPageFail. On success, page 1 replaces the list and any other page is
 * appended; status and view-status changes are then published. The same LoadingStatus instance is
 * changed in place and posted again each time, so observers always receive one object.
 */
package com.quamenia.app.business.app.mvvm;

import android.app.Application;
import android.support.annotation.NonNull;

import com.quamenia.app.business.api.dtos.PageBean;
import com.allevia.common.x.EmptyX;
import com.telvarix.adapter.collections.LightDiffList;
import com.telvarix.adapter.collections.LightList;
import com.telvarix.adapter.data.Diffable;
import com.telvarix.component.basic.mvx.mvvm.LiveDataX;

import java.util.ArrayList;
import java.util.List;

public abstract class QuameniaPageViewModel<D extends Diffable> extends QuameniaViewModel {

    /**
     * Built from getLoadingStatus while the object is being constructed, before subclass fields
     * are initialized, so that method must not rely on them.
     */
    public LiveDataX<LoadingStatus> liveLoadingStatus = new LiveDataX<>(getLoadingStatus());
    public LightList<D>             liveList          = new LightDiffList<>();

    public QuameniaPageViewModel(@NonNull Application application) {
        super(application);
    }

    protected abstract LoadingStatus getLoadingStatus();

    protected abstract void loadDataImpl(LoadingStatus loadingStatus);

    public void refresh() {
        LoadingStatus loadingStatus = liveLoadingStatus.value();
        loadingStatus.pageNo = LoadingStatus.START_REFRESH;
        loadPageDatas();
    }

    public void loadMore() {
        LoadingStatus loadingStatus = liveLoadingStatus.value();
        if (loadingStatus.pageNo == -1) {
            loadingStatus.pageNo = LoadingStatus.START_LOADMORE;
        } else {
            // curPageNo only advances on success, so after page 2 loads this asks for 3, and after
            // a failed request the same number is asked for again.
            loadingStatus.pageNo = loadingStatus.curPageNo + 1;
        }
        loadPageDatas();
    }

    protected void onPageSuccess(PageBean<D> data) {
        LoadingStatus loadingStatus = liveLoadingStatus.value();
        List<D>       datas         = data.list;
        if (datas == null) {
            datas = new ArrayList<>();
        }
        // Any pageNo of 1, whether from refresh or a first loadMore, replaces the whole list
        // through a snapshot instead of appending.
        if (loadingStatus.pageNo == LoadingStatus.START_REFRESH) {
            List<D> snapshot = liveList.snapshot();
            snapshot.clear();
            snapshot.addAll(datas);
            liveList.update(snapshot);
        } else {
            liveList.updateAddAll(datas);
        }
        loadingStatus.dataSize = liveList.size();
        // data.page is dereferenced without a check, unlike data.list.
        if (data.page.noMoreData()) {
            loadingStatus.status = LoadingStatus.LOADING_NO_MORE_DATA;
        } else {
            loadingStatus.status = LoadingStatus.LOADING_FINISH;
        }
        liveLoadingStatus.setValue(loadingStatus);
        liveViewStatus.setValue(263);
        liveViewStatus.setValue(259);
        // Recorded only here, after observers have been notified.
        loadingStatus.curPageNo = loadingStatus.pageNo;
        if (loadingStatus.pageNo == LoadingStatus.START_REFRESH) {
            if (EmptyX.isEmpty(liveList))
                liveViewStatus.setValue(261);
        }
    }

    protected void onPageFail() {
        liveViewStatus.setValue(262);
        liveViewStatus.setValue(259);
        LoadingStatus loadingStatus = liveLoadingStatus.value();
        loadingStatus.status = LoadingStatus.LOADING_FINISH;
        liveLoadingStatus.setValue(loadingStatus);
    }

    /**
     * The started status is published before loadDataImpl runs, so observers see loading even if
     * the subclass answers synchronously.
     */
    private void loadPageDatas() {
        LoadingStatus loadingStatus = liveLoadingStatus.value();
        loadingStatus.status = LoadingStatus.LOADING_START;
        liveLoadingStatus.setValue(loadingStatus);
        loadDataImpl(loadingStatus);
    }
}
