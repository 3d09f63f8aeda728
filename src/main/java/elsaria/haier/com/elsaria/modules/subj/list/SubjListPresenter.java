/*
 * Loads subject pages from SubjRepository by page number and keeps them in one list that the
 * view's adapter shows. refresh restarts at page 1 and replaces the list, and loadMore asks for
 * the next page and appends it. fetchDatas makes the request and does the success and error
 * handling that both share. mLastCount records the list size after each success so that an append
 * can notify only the new range.
 */
package elsaria.haier.com.elsaria.modules.subj.list;

import com.quamenia.app.business.api.dtos.PageBean;
import com.quamenia.app.business.app.mvp.QuameniaPresenter;
import com.quamenia.app.business.model.story.bean.StorySubjectBean;
import com.allevia.common.funcs.Consumer;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.mantis.annotation.Lookup;

import java.util.ArrayList;
import java.util.List;

import elsaria.haier.com.elsaria.modules.subj.SubjContract;
import elsaria.haier.com.elsaria.modules.subj.SubjRepository;

public class SubjListPresenter extends QuameniaPresenter implements SubjContract.IListPresenter {

    @Lookup("MVP_V")
    SubjContract.IListView      mView;
    @Lookup("REPO")
    SubjRepository              mRepo;

    private List<StorySubjectBean>  mSubjectBeansList;
    private int                     mPageNo = 1;
    /**
     * List size after the last successful load; it is the start of the range that loadMore reports
     * as inserted.
     */
    private int                     mLastCount;

    @Override
    public void init() {
        mSubjectBeansList = new ArrayList<>();
    }

    @Override
    public void loadDatas() {

    }

    @Override
    public List<StorySubjectBean> getListDatas() {
        return mSubjectBeansList;
    }

    @Override
    public void loadMore() {
        mPageNo++;
        fetchDatas((bean) -> {
            mView.finishLoadMore(true);
            mSubjectBeansList.addAll(bean.getList());
            // With 10 items shown and a page of 10 arriving, this notifies 10 items inserted at
            // position 10; fetchDatas then sets mLastCount to 20.
            mView.getContentAdapter().notifyItemRangeInserted(mLastCount, getListDatas().size() - mLastCount);
        });
    }

    @Override
    public void refresh() {
        mPageNo = 1;
        mView.setRefreshEnable(true);
        mLastCount = getListDatas().size();
        fetchDatas((bean) -> {
            mView.finishRefresh();
            mSubjectBeansList.clear();
            mSubjectBeansList.addAll(bean.getList());
            mView.getContentAdapter().notifyDataSetChanged();
            // Repeats the end-of-data check for refresh, so a first page with more to come turns
            // load-more back on and hides the footer.
            mView.setLoadMoreEnable(!bean.page.noMoreData());
        });
    }

    private void fetchDatas(Consumer<PageBean<StorySubjectBean>> consumer) {
        mRepo.getSubjectList(mPageNo)
                .subscribe(Observers.make(mView, bean -> {
                    mView.handleRequestState(259);
                    if (bean.page.noMoreData()) {
                        mView.setLoadMoreEnable(false);
                    }
                    consumer.accept(bean);
                    // The empty state is chosen only for page 1, after the consumer has filled the
                    // list.
                    if (mPageNo == 1) {
                        if (getListDatas().isEmpty()) {
                            mView.handleRequestState(261);
                        }
                    }
                    mLastCount = getListDatas().size();
                }, e -> {
                    report(e);
                    // Errors change the page state only on the first page. A failed later page
                    // steps mPageNo back and ends load-more.
                    if (mPageNo == 1) {
                        mView.handleRequestState(262);
                        mView.finishRefresh();
                    } else {
                        mView.finishLoadMore(false);
                        mPageNo--;
                    }
                }));
    }
}
