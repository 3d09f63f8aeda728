/*
 * Loads story search results page by page for the user's most recent search word into one list
 * that the fragment's adapter shows directly. mTempPageNo is the page being requested and mPageNo
 * the last page that succeeded, so a failed load-more leaves mPageNo unchanged and the next
 * loadMore asks for the same page again. Results and errors go back through view callbacks and a
 * DISMISS_LOADING bus event.
 */
package elsaria.haier.com.elsaria.modules.search.story;

import com.quamenia.app.business.app.mvp.QuameniaPresenter;
import com.quamenia.app.business.manager.UserMgr;
import com.allevia.common.x.EmptyX;
import com.allevia.common.x.ListX;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.mantis.annotation.Lookup;

import java.util.ArrayList;
import java.util.List;

import elsaria.haier.com.elsaria.modules.search.SearchRepository;
import elsaria.haier.com.elsaria.modules.search.beans.SearchStoryBean;
import elsaria.haier.com.elsaria.modules.search.event.SearchEvent;

public class SearchStoryPresenter extends QuameniaPresenter implements SearchStoryContract.P {

    @Lookup("REPO") SearchRepository   mMyRepo;
    @Lookup("MVP_V") SearchStoryContract.V mMyView;

    private List<SearchStoryBean> mStoryItemBeans = new ArrayList<>();
    private int mPageNo     = 1;
    private int mTempPageNo = 1;

    @Override
    public void loadDatas() {
        String keyword = UserMgr.getUser().getRecentSearchWd();
        mMyView.handleRequestState(260);
        mMyRepo.search(3, keyword, mTempPageNo)
                .subscribe(Observers.make(mMyView, dto -> {
                        //关闭loading
                        SearchEvent.postDismissLoading();
                        //隐藏loading
                        mMyView.handleRequestState(259);
                        mMyView.handleRequestState(263);//保证blankview已消失
                        //联合
                        SearchStoryBean unionBean = null;
                        // Only page one gets a union bean, added first and built from dto.story
                        // even when that is empty.
                        if (mTempPageNo == 1) {
                            unionBean = new SearchStoryBean(dto.story);
                            mStoryItemBeans.add(unionBean);
                        }

                        //普通类型
                        mStoryItemBeans.addAll(ListX.map(dto.storyItems, SearchStoryBean::new));

                        //如果联合为空且只有这一项，则全部清空
                        if (EmptyX.isEmpty(dto.story) && mStoryItemBeans.size() == 1) {
                            // Example: page one with an empty union and no story items leaves only
                            // the union bean, size 1, so the list is cleared and the empty check
                            // below finds nothing.
                            mStoryItemBeans.clear();
                        }



                        mMyView.getContentAdapter().notifyDataSetChanged();
                        //是否展示空页面
                        if (mTempPageNo == 1 && EmptyX.isEmpty(mStoryItemBeans)) {
                            mMyView.handleRequestState(261);
                        }

                        //是否支持加载更多
                        if (EmptyX.isEmpty(dto.storyItems)){
                            // An empty page of items turns load-more off, which also makes the
                            // fragment add its no-more footer.
                            mMyView.setLoadMoreEnable(false);
                        }
                        mMyView.finishLoadMore(true);
                        mMyView.finishRefresh();
                        mPageNo = mTempPageNo;
                        // unionBean is set only on page one; when the list ended up empty it gets
                        // hasSubset false, otherwise true, which the fragment uses to show the
                        // union's divider and title.
                        if(unionBean!=null){
                            if(mPageNo == 1 && EmptyX.isEmpty(mStoryItemBeans)){
                                mMyView.handleRequestState(261);
                                unionBean.hasSubset = false;
                            }else {
                                unionBean.hasSubset = true;
                            }
                        }
                }, e -> {
                        mMyView.handleRequestState(262);
                        mMyView.finishLoadMore(false);
                        mMyView.finishRefresh();
                        SearchEvent.postDismissLoading();
                }));

    }

    @Override
    public List<SearchStoryBean> getListDatas() {
        return mStoryItemBeans;
    }

    @Override
    public void loadMore() {
        mTempPageNo = mPageNo + 1;
        loadDatas();
    }

    @Override
    public void init() {

    }

    @Override
    public void refresh() {
        mMyView.setLoadMoreEnable(true);
        // loadDatas requests mTempPageNo, so page one is fetched; clearing and notifying first
        // removes the old rows before the reply arrives.
        mTempPageNo = 1;
        mPageNo = 0;
        mStoryItemBeans.clear();
        mMyView.getContentAdapter().notifyDataSetChanged();
        loadDatas();
    }
}
