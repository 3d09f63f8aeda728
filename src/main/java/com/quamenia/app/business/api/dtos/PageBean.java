/*
 * A page of results: the item list and its PageCursor.
 */
package com.quamenia.app.business.api.dtos;

import java.util.ArrayList;
import java.util.List;

public class PageBean<D> {

    public List<D>      list = new ArrayList<>();
    public PageCursor   page;

    public List<D> getList() {
        // A null list, for example one passed to setList, is replaced by a new empty list, so this
        // never returns null.
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public void setList(List<D> list) {
        this.list = list;
    }


    public PageCursor getPage() {
        return page;
    }

    public void setPage(PageCursor page) {
        this.page = page;
    }
}
