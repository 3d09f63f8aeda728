/*
 * List screen contract: the view exposes its RecyclerView adapter, and the presenter exposes a
 * list of items of type D.
 */
package com.telvarix.component.basic.mvx.mvp.contract;

import android.support.v7.widget.RecyclerView;

import java.util.List;

public interface ListContract {

    interface V {
        RecyclerView.Adapter getContentAdapter();
    }

    interface P<D> {
        List<D> getListDatas();
    }
}
