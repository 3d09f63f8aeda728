/*
 * Holds one page of results and its paging cursor; getList replaces a null list with an empty one,
 * so callers never get null from it.
 */
package elsaria.haier.com.elsaria.api.dtos;

import java.util.ArrayList;
import java.util.List;

public class PageBean<D> {
    public List<D> list = new ArrayList<>();

    public List<D> getList() {
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        return list;
    }

    public void setList(List<D> list) {
        this.list = list;
    }

    public PageCursor page;

    public PageCursor getPage() {
        return page;
    }

    public void setPage(PageCursor page) {
        this.page = page;
    }
}
