/*
 * Shows one animation ranking list inside RankingActivity's pager. newInstance stores the list
 * type in the arguments. The injected RankingListPresenter holds the item list and paging, and
 * this fragment wires pull-to-refresh, load-more and the empty layout's retry to it and draws
 * items with LxAnimUnionItemBinder. The first load starts from init through an automatic refresh.
 */
package elsaria.haier.com.elsaria.modules.ranking.anim;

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
import elsaria.haier.com.elsaria.common.adapter.LxAnimUnionItemBinder;
import elsaria.haier.com.elsaria.modules.ranking.RankingContract;
import elsaria.haier.com.elsaria.x.HViewX;

@Layout(R.layout.ranking_list_fragment)
public class RankingListFragment extends QuameniaFragment implements RankingContract.IAnimRankingView {

    @BindView(R.id.content_rv)
    RecyclerView mContentRv;
    @BindView(R.id.refresh_srl)
    SmartRefreshLayout mRefreshSrl;

    @Lookup(clazz = RankingListPresenter.class, value = "MVP_P")
    RankingContract.IAnimRankingPresenter mPresenter;

    /**
     * RankingActivity passes 0 or 1 as the type; nothing in this class reads the argument back.
     */
    public static RankingListFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        RankingListFragment fragment = new RankingListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Lazy loading is off, so init calls lazyLoad itself to start the first refresh.
     */
    @Override
    public boolean enableLazyLoad() {
        return false;
    }

    @Override
    public void init() {
        HViewX.initSmartRefresh(mRefreshSrl, refreshLayout -> mPresenter.loadMore(), refreshLayout -> mPresenter.refresh());

        // The empty layout may be absent. When present, its retry triggers the same automatic
        // refresh as the first load.
        if (mEmptyLayout != null) {
            mEmptyLayout.setRefreshListener(v -> HViewX.autoRefresh(mRefreshSrl, mPresenter));
        }

        LxAnimUnionItemBinder itemBinder = new LxAnimUnionItemBinder();
        itemBinder.setLayoutMode(0);
        itemBinder.setShowRanking(true);
        itemBinder.setShowDelete(false);
        itemBinder.setShowPlayCount(true);
        itemBinder.setShowCollect(false);
        // Reading getListType here requires mPresenter to be injected before init runs.
        itemBinder.setPageType(mPresenter.getListType());
        LxAdapter.of(mPresenter.getList())
                .bindItem(new LoadingItemBinder(), itemBinder)
                .attachTo(mContentRv, LxManager.linear(getContext()));

        lazyLoad();
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        HViewX.autoRefresh(mRefreshSrl, mPresenter);
    }

    /**
     * Builds a new RefreshLoadMoreView around mRefreshSrl on each call for the paging contract.
     */
    @Override
    public QuameniaPageContract.IRefreshLoadMoreView getLoadMoreRefreshView() {
        return new RefreshLoadMoreView(mRefreshSrl);
    }
}
