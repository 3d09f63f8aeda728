/*
 * Stand-in for com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack (XRecyclerView, not served by
 * the registry): tells a caller's own footer view when loading more starts and ends.
 */
package com.jcodecraeer.xrecyclerview;

import android.view.View;

public interface CustomFooterViewCallBack {

    void onLoadingMore(View yourFooter);

    void onLoadMoreComplete(View yourFooter);

    void onSetNoMore(View yourFooter, boolean noMore);
}
