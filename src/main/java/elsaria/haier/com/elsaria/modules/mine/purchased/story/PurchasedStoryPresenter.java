/*
 * Presenter for the purchased-story list. It owns the list that the view's adapter displays, the
 * current page number and the list size before the latest append. refresh and loadMore both go
 * through fetchDatas. On success, fetchDatas posts the total count, updates the view's state, runs
 * the caller's consumer and then records the new size.
 */
package elsaria.haier.com.elsaria.modules.mine.purchased.story;

import com.quamenia.app.business.api.dtos.PageBean;
import com.quamenia.app.business.app.mvp.QuameniaPresenter;
import com.quamenia.app.business.model.story.bean.StoryBean;
import com.allevia.common.funcs.Consumer;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.mantis.annotation.Lookup;

import java.util.ArrayList;
import java.util.List;

import elsaria.haier.com.elsaria.modules.mine.purchased.PurchasedContract;
import elsaria.haier.com.elsaria.modules.mine.purchased.PurchasedRepository;
import elsaria.haier.com.elsaria.modules.mine.purchased.event.PurchasedEvent;

public class PurchasedStoryPresenter extends QuameniaPresenter implements PurchasedContract.PurchasedStoryP {


    @Lookup("REPO")
    PurchasedRepository mRepo;
    @Lookup("MVP_V")
    PurchasedContract.PurchasedStoryV mView;

    private List<StoryBean> mList;
    private int mPageNo    = 1;
    /**
     * Start position for the next load-more insertion; it is updated after every successful fetch.
     */
    private int mLastCount = 0;

    @Override
    public void init() {
        mList = new ArrayList<>();
    }

    @Override
    public List<StoryBean> getListDatas() {
        return mList;
    }

    @Override
    public void loadMore() {
        // The page advances before the request and is rolled back if the request fails.
        mPageNo++;
        fetchDatas((bean) -> {
            mList.addAll(bean.getList());
            // With 20 rows and a page of 10, this inserts 10 items at position 20.
            mView.getContentAdapter().notifyItemRangeInserted(mLastCount, getListDatas().size() - mLastCount);
            mView.finishLoadMore(true);
        });
    }



    @Override
    public void loadDatas() {

    }

    @Override
    public void refresh() {
        mPageNo = 1;
        // The old list stays visible while the request runs; it is cleared only when the response
        // arrives.
        mLastCount = getListDatas().size();
        fetchDatas((bean) -> {
            mView.finishRefresh();
            mList.clear();
            mList.addAll(bean.getList());
            mView.getContentAdapter().notifyDataSetChanged();
            mView.setLoadMoreEnable(!bean.page.noMoreData());
        });
    }

    private void fetchDatas(Consumer<PageBean<StoryBean>> consumer) {
        mRepo.getPurchasedStory(mPageNo).subscribe(Observers.make(mView, (bean) -> {
            PurchasedEvent.postUpdateStoryCount( bean.page.totalRecord );
            mView.handleRequestState(259);
            // Runs before the consumer. Refresh's consumer then sets load-more from the same flag
            // afterwards.
            if (bean.page.noMoreData()) {
                mView.setLoadMoreEnable(false);
            }
            consumer.accept(bean);
            // An empty first page switches the view to its empty state, after the consumer has
            // filled the list.
            if (mPageNo == 1 && getListDatas().isEmpty()) {
                mView.handleRequestState(261);
            }
            mLastCount = getListDatas().size();
        }, (e) -> {
            report(e);
            // Failures past page 1 roll the page back and end the load-more state.
            if (mPageNo == 1) {
                mView.handleRequestState(262);
            } else {
                mPageNo--;
                mView.finishLoadMore(false);
            }
        }));
    }
}
