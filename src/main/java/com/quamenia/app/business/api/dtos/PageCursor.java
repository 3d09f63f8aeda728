/*
 * Paging position used to decide whether more pages follow.
 */
package com.quamenia.app.business.api.dtos;

public class PageCursor {
    public int totalRecord;
    public int totalPage;
    public int pageSize;
    public int pageNo;
    public int cursor;
    public int curSize;

    public boolean noMoreData() {
        // With a known page count it compares pages (pageNo 3, totalPage 3 gives no more); with
        // totalPage 0 a short page ends it (curSize 7 < pageSize 20 gives no more).
        return totalPage != 0 ?
                pageNo >= totalPage :
                curSize < pageSize;
    }

    public boolean isFirstPage() {
        return pageNo == 1;
    }

    /**
     * Sets a page count of 1 or 2, with pageNo 1, so noMoreData returns true or false.
     */
    public void setNoMore(boolean noMore) {
        if (noMore) {
            totalPage = 1;
            pageNo = 1;
        } else {
            totalPage = 2;
            pageNo = 1;
        }
    }
}
