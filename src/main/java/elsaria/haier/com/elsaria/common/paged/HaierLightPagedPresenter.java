/*
 * Keeps a paged list for a view and updates it as page results come in. refresh requests page 1
 * and loadMore requests the page after the last stored one. Subclasses report each result through
 * onPagedDataResponse or onPagedDataFail, which update the list, close the view's refresh and
 * load-more indicators and record the page number. Page 1 replaces the whole list, with the items
 * from onNewList placed first. Later pages are appended. Call init first, so that mPageSize comes
 * from getPageSize before a response needs a default cursor.
 */
package elsaria.haier.com.elsaria.common.paged;

import com.allevia.common.x.EmptyX;
import com.telvarix.adapter.collections.LightDiffList;
import com.telvarix.adapter.data.Diffable;

import java.util.ArrayList;
import java.util.List;

import elsaria.haier.com.elsaria.api.dtos.PageCursor;
import elsaria.haier.com.elsaria.app.HaierPresenter;
import elsaria.haier.com.elsaria.app.HaierRepository;

public abstract class HaierLightPagedPresenter<D extends Diffable, R extends HaierRepository, V extends HaierPagedContract.V>
        extends HaierPresenter<R, V> implements HaierPagedContract.P<D> {

    protected int mPageNo    = 1;
    protected int mPageSize  = 10;

    protected LightDiffList<D> mList = new LightDiffList<>();

    @Override
    public void init() {
        mPageSize = getPageSize();
    }

    @Override
    public void loadMore() {
        // mPageNo only advances when a response is handled, so a failed load is retried with the
        // same number. For example, with page 3 stored, loadMore asks for page 4, and if that
        // fails the next call asks for page 4 again.
        loadPagedDatas(mPageNo + 1);
    }

    @Override
    public void refresh() {
        // A response that reports no more data turns load-more off, so a refresh has to turn it
        // back on before page 1 arrives.
        mView.setLoadMoreEnable(true);
        loadPagedDatas(1);
    }

    @Override
    public List<D> getPagedDatas() {
        return mList;
    }

    public abstract int getPageSize();

    protected void onPagedDataFail() {
        onRequestState(7);
        onRequestState(3);
        mView.finishLoadMore(false);
        mView.finishRefresh();

    }

    protected void onPagedDataResponse(int pageNo, List<D> items, PageCursor page) {
        onPagedDataResponse(true, pageNo, items, page);
    }

    /**
     * Hook for items that appear ahead of the server items on every page-1 rebuild; the default
     * adds nothing.
     */
    protected List<D> onNewList(){
        return new ArrayList<>();
    }

    protected void onPagedDataResponse(boolean partialChangePayload, int pageNo, List<D> items, PageCursor page) {
        onRequestState(7);
        if (items == null) {
            items = new ArrayList<>();
        }
        // Without a cursor, one is built from the requested page number and mPageSize, so that
        // noMoreData and isFirstPage still have values to work from.
        if (page == null) {
            page = new PageCursor();
            page.pageNo = pageNo;
            page.pageSize = mPageSize;
        }
        page.curSize = items.size();
        List<D> list = mList.snapshot();
        // Page 1 rebuilds the list and, if an adapter exists, calls a full notifyDataSetChanged.
        // Later pages only append non-empty results and pass them to mList.update, with no adapter
        // call made here.
        if (pageNo == 1) {
            list.clear();
            list.addAll(onNewList());
            list.addAll(items);
            mList.update(list);
            if (mView.getPagedAdapter() != null) {
                mView.getPagedAdapter().notifyDataSetChanged();
            }
        } else {
            if (!EmptyX.isEmpty(items)) {
                list.addAll(items);
            }
            mList.update(list);
        }
        if (page.noMoreData()) {
            mView.setLoadMoreEnable(false);
            if (showNoMore()) {
                mView.setNoMoreData(true);
            }
        }
        mView.finishLoadMore(true);
        mView.finishRefresh();
        // The page number is stored only after the view has been finished, so it moves forward
        // only on a successful response.
        mPageNo = pageNo;
        // onRequestState(2) is raised only when the first page leaves the list empty.
        if (page.isFirstPage()) {
            if (EmptyX.isEmpty(mList)) {
                onRequestState(2);
            }
        }
    }

    protected boolean showNoMore() {
        return true;
    }
}
