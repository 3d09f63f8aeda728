/*
 * Shows one story ranking list, selected by the "type" argument, in a RecyclerView under a
 * pull-to-refresh layout. The injected presenter holds the list the adapter displays. It is driven
 * by the refresh layout's refresh and load-more callbacks and by the empty layout's retry. init
 * wires these up and then starts the first refresh itself through lazyLoad.
 */
package elsaria.haier.com.elsaria.modules.ranking.story;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.quamenia.app.business.adapter.LoadingItemBinder;
import com.quamenia.app.business.app.QuameniaFragment;
import com.quamenia.app.business.common.paged.QuameniaPageContract;
import com.quamenia.app.business.common.paged.RefreshLoadMoreView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.lxadapter.LxAdapter;
import com.telvarix.lxadapter.helper.LxManager;
import com.telvarix.mantis.annotation.Lookup;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.common.adapter.LxStoryUnionItemBinder2;
import elsaria.haier.com.elsaria.modules.ranking.RankingContract;
import elsaria.haier.com.elsaria.x.HViewX;

@Layout(R.layout.ranking_list_fragment)
public class RankingListFragment extends QuameniaFragment implements RankingContract.RankingListV {

    @Lookup("type")                                    int             mListType;
    @Lookup(value = "MVP_P", clazz = RankingListPresenter.class) RankingContract.RankingListP mPresenter;

    @BindView(R.id.content_rv)   RecyclerView      mContentRv;
    @BindView(R.id.refresh_srl)  SmartRefreshLayout mRefreshSrl;

    /**
     * Stores the type in the arguments under "type", the key the lookup injector reads into
     * mListType.
     */
    public static RankingListFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        RankingListFragment fragment = new RankingListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns false, so loading is not deferred; init calls lazyLoad directly instead.
     */
    @Override public boolean enableLazyLoad() {
        return false;
    }

    @Override public void init() {
        HViewX.initSmartRefresh(
                mRefreshSrl,
                layout -> mPresenter.loadMore(),
                layout -> mPresenter.refresh());

        // The empty layout may be absent. When present, its retry runs the same auto refresh used
        // for the first load.
        if (mEmptyLayout != null) {
            mEmptyLayout.setRefreshListener(view -> {
                HViewX.autoRefresh(mRefreshSrl, mPresenter);
            });
        }

        LxStoryUnionItemBinder2 itemBinder2 = new LxStoryUnionItemBinder2();
        itemBinder2.setShowRanking(true);
        // The binder marks items with ranking and takes its page type from the presenter's list
        // type.
        itemBinder2.setPageType(mPresenter.getListType());

        // The adapter is built over the presenter's list with a loading binder first and the story
        // binder second, in a linear layout.
        LxAdapter
                .of(mPresenter.getList())
                .bindItem(
                        new LoadingItemBinder(),
                        itemBinder2)
                .attachTo(mContentRv, LxManager.linear(getContext()));
        lazyLoad();
    }

    /**
     * Runs the base lazyLoad and then an auto refresh through the presenter, which fetches the
     * first page.
     */
    @Override public void lazyLoad() {
        super.lazyLoad();
        HViewX.autoRefresh(mRefreshSrl, mPresenter);
    }

    /**
     * Returns a new wrapper around mRefreshSrl on each call.
     */
    @Override public QuameniaPageContract.IRefreshLoadMoreView getLoadMoreRefreshView() {
        return new RefreshLoadMoreView(mRefreshSrl);
    }
}
