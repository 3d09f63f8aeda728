/*
 * Paged screen contract: the presenter loads a page by its number and exposes items of type D, and
 * the view supplies the RecyclerView adapter for them.
 */
package com.telvarix.component.basic.mvx.mvp.contract;

import android.support.v7.widget.RecyclerView;

import java.util.List;

public interface PagedContract {

    interface V {

        RecyclerView.Adapter getPagedAdapter();

    }

    interface P<D> {

        void loadPagedDatas(int page);

        List<D> getPagedDatas();

    }
}
