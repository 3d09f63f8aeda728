/*
 * Mutable paging state for a page view model: requested and last loaded page, page size, loading
 * status code and loaded item count.
 */
package com.quamenia.app.business.app.mvvm;

public class LoadingStatus {

    public static final int LOADING_INIT        = 0;
    public static final int LOADING_START       = 1;
    public static final int LOADING_FINISH      = 2;
    public static final int LOADING_NO_MORE_DATA = 4;

    public static final int START_REFRESH  = 1;
    public static final int START_LOADMORE = 1;

    /**
     * -1 means nothing requested yet.
     */
    public int pageNo   = -1;
    // 当前页
    public int curPageNo   = 1;
    public int pageSize = 10;

    public int status = LOADING_INIT;

    public boolean noMoreData = false;

    public int dataSize = 0;

}
