/*
 * Stand-in for com.scwang.smartrefresh.layout.api.RefreshFooter (SmartRefreshLayout 1.x, not served
 * by the registry): a footer that SmartRefreshLayout shows below its content while pulled up.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    View getView();
}
