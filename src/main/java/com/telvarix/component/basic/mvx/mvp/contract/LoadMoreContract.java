/*
 * Load-more contract: the presenter loads more items, while the view is told whether loading
 * succeeded, can have load-more switched on or off and can be told no more data exists.
 */
package com.telvarix.component.basic.mvx.mvp.contract;

public interface LoadMoreContract {

    interface V {

        void finishLoadMore(boolean loadSuc);

        void setLoadMoreEnable(boolean enable);

        /**
         * Optional: the default ignores the flag, so a view only overrides this if it shows an
         * end-of-data state.
         */
        default void setNoMoreData(boolean noMoreData) {

        }
    }

    interface P {
        void loadMore();
    }
}
