/*
 * Same paging flow as the light presenter, but it holds a plain ArrayList and tells the adapter
 * about each change in steps. mLastCount counts the items the adapter has already been told about,
 * so each response inserts only the new range, shifted by the header count of a BaseQuickAdapter.
 * Page 1 clears the list and resets that counter. The view must have an adapter whenever a
 * response arrives, because getPagedAdapter is called without a null check.
 */
package elsaria.haier.com.elsaria.common.paged;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.allevia.common.x.EmptyX;

import java.util.ArrayList;
import java.util.List;

import elsaria.haier.com.elsaria.api.dtos.PageCursor;
import elsaria.haier.com.elsaria.app.HaierPresenter;
import elsaria.haier.com.elsaria.app.HaierRepository;

public abstract class HaierPagedPresenter<D, R extends HaierRepository, V extends HaierPagedContract.V>
        extends HaierPresenter<R, V> implements HaierPagedContract.P<D> {

    protected int mPageNo    = 1;
    protected int mPageSize  = 10;
    protected int mLastCount = 0;

    private List<D> mList = new ArrayList<>();

    @Override
    public void init() {
        mPageSize = getPageSize();
    }

    @Override
    public void loadMore() {
        loadPagedDatas(mPageNo + 1);
    }

    @Override
    public void refresh() {
        mView.setLoadMoreEnable(true);
        // Clears any no-more-data state left by an earlier last page before reloading from page 1.
        mView.setNoMoreData(false);
        loadPagedDatas(1);
    }

    @Override
    public List<D> getPagedDatas() {
        return mList;
    }

    public abstract int getPageSize();

    protected void onPagedDataFail() {
        // State 3 is shown only when there is nothing on screen, so a failed load-more leaves the
        // existing rows visible.
        if (EmptyX.isEmpty(mList)) {
            mView.handleRequestState(3);
        }
        mView.finishLoadMore(false);
        mView.finishRefresh();
    }

    protected void onPagedDataResponse(int pageNo, List<D> items, PageCursor page) {
        if (items == null) {
            items = new ArrayList<>();
        }
        if (page == null) {
            page = new PageCursor();
            page.pageNo = pageNo;
            page.pageSize = mPageSize;
        }
        page.curSize = items.size();
        if (pageNo == 1) {
            mView.setLoadMoreEnable(true);
            mList.clear();
            mLastCount = 0;
            // The full change notice right after clear stops the adapter from keeping old rows
            // before the range insert below.
            mView.getPagedAdapter().notifyDataSetChanged();
            mView.handleRequestState(7);
        }
        if (!EmptyX.isEmpty(items)) {
            mList.addAll(items);
            int headerCount = 0;
            if(mView.getPagedAdapter() instanceof BaseQuickAdapter){
                headerCount = ((BaseQuickAdapter)(mView.getPagedAdapter())).getHeaderLayoutCount();
            }
            // Example: 10 rows are already shown below 1 header, and 10 more arrive. The call
            // becomes notifyItemRangeInserted(11, 10), and mLastCount becomes 20.
            mView.getPagedAdapter().notifyItemRangeInserted(mLastCount + headerCount, mList.size() - mLastCount);
            mLastCount = mList.size();
        }
        if (page.isFirstPage()) {
            if (EmptyX.isEmpty(mList)) {
                mView.handleRequestState(2);
            }
        }
        // The no-more-data state is applied only after page 1, so a short first page leaves
        // load-more enabled.
        if (page.noMoreData() && pageNo != 1) {
            mView.setLoadMoreEnable(false);
            mView.setNoMoreData(true);
        }

        mView.finishLoadMore(true);
        mView.finishRefresh();
        mPageNo = pageNo;
    }
}
