/*
 * Refresh contract: the presenter refreshes, and the view is told when refreshing ends and whether
 * refresh is enabled.
 */
package com.telvarix.component.basic.mvx.mvp.contract;

public interface RefreshContract {

    interface V {
        void finishRefresh();

        void setRefreshEnable(boolean enable);
    }

    interface P {
        void refresh();
    }
}
