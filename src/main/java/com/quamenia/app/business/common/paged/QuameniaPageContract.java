/*
 * Groups the paging interfaces. IView and IPresenter combine the request, load-more, refresh and
 * paged roles for list-based presenters. IPagefulView only hands out an IRefreshLoadMoreView, and
 * IPagefulPresenter exposes its LxList.
 */
package com.quamenia.app.business.common.paged;

import com.quamenia.app.business.common.contract.RequestContract;
import com.telvarix.component.basic.mvx.mvp.IMvpContract;
import com.telvarix.component.basic.mvx.mvp.IMvpPresenter;
import com.telvarix.component.basic.mvx.mvp.IMvpView;
import com.telvarix.component.basic.mvx.mvp.contract.LoadMoreContract;
import com.telvarix.component.basic.mvx.mvp.contract.PagedContract;
import com.telvarix.component.basic.mvx.mvp.contract.RefreshContract;
import com.telvarix.lxadapter.LxList;

public interface QuameniaPageContract extends IMvpContract {


    /**
     * Covers the load-more and refresh controls plus scrolling, as implemented by
     * RefreshLoadMoreView.
     */
    interface IRefreshLoadMoreView extends LoadMoreContract.V, RefreshContract.V {

        void scrollToPosition(int pos);
    }

    interface IView extends RequestContract.V, LoadMoreContract.V, RefreshContract.V, PagedContract.V, IMvpView {
    }

    interface IPresenter<D> extends RequestContract.P, LoadMoreContract.P, RefreshContract.P, PagedContract.P<D>, IMvpPresenter {
    }



    interface IPagefulView extends IMvpView {

        IRefreshLoadMoreView getLoadMoreRefreshView();
    }

    /**
     * getList returns the whole typed list, loading slot included.
     */
    interface IPagefulPresenter extends RequestContract.P, LoadMoreContract.P, RefreshContract.P, IMvpPresenter {

        LxList getList();
    }

}
