/*
 * Holds the paged list of purchased videos, the current page number and the list size after the
 * last successful fetch. refresh resets to page 1 and clears the list; loadMore advances the page.
 * Both go through fetchDatas, which subscribes to the repository, appends the results and then
 * runs a caller-specific consumer that notifies the adapter. On success the total record count is
 * posted as an event. On failure, page 1 reports an error state, while a later page rolls the
 * counter back so it can be fetched again.
 */
package elsaria.haier.com.elsaria.modules.mine.purchased.video;

import com.quamenia.app.business.api.dtos.PageBean;
import com.quamenia.app.business.app.mvp.QuameniaPresenter;
import com.quamenia.app.business.model.video.bean.VideoBean;
import com.allevia.common.funcs.Consumer;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.mantis.annotation.Lookup;

import java.util.ArrayList;
import java.util.List;

import elsaria.haier.com.elsaria.modules.mine.purchased.PurchasedContract;
import elsaria.haier.com.elsaria.modules.mine.purchased.PurchasedRepository;
import elsaria.haier.com.elsaria.modules.mine.purchased.event.PurchasedEvent;

public class PurchasedvideoPresenter extends QuameniaPresenter implements PurchasedContract.PurchasedvideoP {

    @Lookup("MVP_V")
    PurchasedContract.PurchasedvideoV mView;

    @Lookup("REPO")
    PurchasedRepository mRepo;

    private int mPageNo = 1;                    // 请求第几页
    private List<VideoBean> mList;              // 数据列表
    /**
     * After each successful fetch this equals the list size. loadMore uses it as the start index
     * of the inserted range.
     */
    private int mLastCount;                     // 最后的一次记录个数

    @Override
    public void init() {
        // getListDatas returns null until init has created the list.
        mList = new ArrayList<>();
    }

    @Override
    public void loadDatas() {

    }

    @Override
    public List<VideoBean> getListDatas() {
        return mList;
    }

    @Override
    public void loadMore() {
        mPageNo++;
        fetchDatas(bean -> {
            // If mLastCount is 20 and the page adds 10 rows, the list holds 30 and this call
            // notifies an insertion at (20, 10).
            mView.getContentAdapter().notifyItemRangeInserted(mLastCount, getListDatas().size() - mLastCount);
            mView.finishLoadMore(true);
        });
    }

    @Override
    public void refresh() {
        mPageNo = 1;
        mList.clear();
        // The list was just cleared, so this sets mLastCount to 0.
        mLastCount = getListDatas().size();
        fetchDatas(bean -> {
            mView.getContentAdapter().notifyDataSetChanged();
            mView.finishRefresh();
            // Load-more is turned back on only when the server still reports further data.
            mView.setLoadMoreEnable(!bean.page.noMoreData());
        });
    }


    private void fetchDatas(Consumer<PageBean<VideoBean>> consumer) {
        mRepo.getPurchasedVideo(mPageNo)
                .subscribe(Observers.make(mView, bean -> {
                    PurchasedEvent.postUpdateVideoCount(bean.page.totalRecord);
                    mView.handleRequestState(259);
                    if (bean.page.noMoreData()) {
                        mView.setLoadMoreEnable(false);
                    }
                    // Rows are appended before the consumer runs so that it sees the new size.
                    // mLastCount is updated only after the consumer, because loadMore's consumer
                    // needs the old count as its insert start.
                    mList.addAll(bean.getList());
                    consumer.accept(bean);
                    // An empty result on the first page switches the view to state 261 after the
                    // adapter has been notified.
                    if (mPageNo == 1 && getListDatas().isEmpty()) {
                        mView.handleRequestState(261);
                    }
                    mLastCount = getListDatas().size();
                }, e -> {
                    report(e);
                    if (mPageNo == 1) {
                        mView.handleRequestState(262);
                    } else {
                        // Rolling the page back lets a retry ask for the same page. If page 3
                        // fails, mPageNo returns to 2, and the next loadMore requests page 3
                        // again.
                        mPageNo--;
                        mView.finishLoadMore(false);
                    }
                }));
    }

}
