/*
 * Loads paged search results and keeps the rows in one list that the view's adapter also reads.
 * loadDatas requests the page held in mTempPageNo and commits it to mPageNo only on success.
 * loadMore and refresh just set those numbers before calling loadDatas. A first page puts a
 * grouped block row ahead of the mapped item rows, while later pages only append item rows.
 */
package elsaria.haier.com.elsaria.modules.search.anim;

import com.quamenia.app.business.app.mvp.QuameniaPresenter;
import com.quamenia.app.business.manager.UserMgr;
import com.allevia.common.x.EmptyX;
import com.allevia.common.x.ListX;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.mantis.annotation.Lookup;

import java.util.ArrayList;
import java.util.List;

import elsaria.haier.com.elsaria.modules.search.SearchRepository;
import elsaria.haier.com.elsaria.modules.search.beans.SearchAnimBean;
import elsaria.haier.com.elsaria.modules.search.event.SearchEvent;

public class SearchAnimPresenter extends QuameniaPresenter implements SearchAnimContract.P {
    @Lookup("MVP_V") SearchAnimContract.V mMyView;
    @Lookup("REPO") SearchRepository mMyRepo;

    /**
     * Shared with the fragment's adapter through getListDatas, so every clear or add here has to
     * be followed by a notify on the view's adapter.
     */
    private List<SearchAnimBean> mVideoBeans = new ArrayList<>();
    private int                                   mPageNo      = 1;
    /**
     * mTempPageNo is the page being requested and mPageNo the last page that loaded. For example,
     * after page 2 succeeds loadMore asks for 3. If that fails mPageNo stays 2, so the next
     * loadMore asks for 3 again.
     */
    private int                                   mTempPageNo  = 1;

    @Override
    public void init() {

    }

    @Override
    public void loadDatas() {

        String value = UserMgr.getUser().getRecentSearchWd();

        mMyView.handleRequestState(260);
        mMyRepo.search(2, value, mTempPageNo)
                .subscribe(Observers.make(mMyView,
                        searchResultDTO -> {
                            SearchEvent.postDismissLoading();
                            mMyView.handleRequestState(259);
                            mMyView.handleRequestState(263);
                            SearchAnimBean unionBean = null;
                            // Only a first-page response adds the block row, which puts it at
                            // index 0 ahead of the item rows.
                            if (mTempPageNo == 1) {
                                unionBean = new SearchAnimBean(searchResultDTO.video);
                                mVideoBeans.add(unionBean);
                            }
                            mVideoBeans.addAll(ListX.map(searchResultDTO.videoItems, SearchAnimBean::new));

                            // A first page with no grouped videos and no items would leave only
                            // the empty block row. Emptying the list lets the following check
                            // report the empty state.
                            if(EmptyX.isEmpty(searchResultDTO.video) && mVideoBeans.size() == 1){
                                mVideoBeans.clear();
                            }

                            mMyView.getContentAdapter().notifyDataSetChanged();

                            if (mTempPageNo == 1 && EmptyX.isEmpty(mVideoBeans)) {
                                mMyView.handleRequestState(261);
                            }

                            // An empty page of items switches load-more off, which in the fragment
                            // also adds the no-more footer.
                            if (EmptyX.isEmpty(searchResultDTO.videoItems)) {
                                mMyView.setLoadMoreEnable(false);
                            }

                            mMyView.finishLoadMore(true);
                            mMyView.finishRefresh();
                            mPageNo = mTempPageNo;

                            // 没有记录不用 分类和更多标题
                            if(unionBean != null){
                                if(mPageNo == 1 && EmptyX.isEmpty(mVideoBeans)){
                                    mMyView.handleRequestState(261);
                                    unionBean.hasSubset = false;
                                }else{
                                    unionBean.hasSubset = true;
                                }
                            }
                        }
                        , e -> {
                            mMyView.handleRequestState(262);
                            mMyView.finishLoadMore(false);
                            mMyView.finishRefresh();
                            SearchEvent.postDismissLoading();
                        }));
    }

    @Override
    public List<SearchAnimBean> getListDatas() {
        return mVideoBeans;
    }

    @Override
    public void loadMore() {
        mTempPageNo = mPageNo + 1;
        loadDatas();
    }

    @Override
    public void refresh() {
        mMyView.setLoadMoreEnable(true);
        mTempPageNo = 1;
        // With mPageNo at 0, a failed page 1 means the next loadMore requests page 1 again (0 + 1)
        // instead of page 2.
        mPageNo = 0;
        mVideoBeans.clear();
        mMyView.getContentAdapter().notifyDataSetChanged();
        loadDatas();
    }
}
