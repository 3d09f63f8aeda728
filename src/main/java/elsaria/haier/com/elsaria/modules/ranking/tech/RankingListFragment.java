/*
 * Shows a paged, pull-to-refresh list of ranked small-experiment items. The presenter owns both
 * the item list and the paging. init hands that list to a LightAdapter, wires the refresh layout's
 * two listeners to the presenter, then starts the first load. The presenter reports back through
 * the TechRankingView callbacks below, which only switch refresh-layout states and the "no more"
 * footer. mPresenter must be filled before init runs, because init reads it straight away.
 */
package elsaria.haier.com.elsaria.modules.ranking.tech;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.quamenia.app.business.app.QuameniaFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvarix.adapter.LightAdapter;
import com.telvarix.adapter.ModelTypeRegistry;
import com.telvarix.adapter.model.LightView;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.mantis.annotation.Lookup;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.common.LifecycleMgr;
import elsaria.haier.com.elsaria.common.adapter.TechExperItemBinder;
import elsaria.haier.com.elsaria.modules.home.beans.HomeItem;
import elsaria.haier.com.elsaria.modules.ranking.RankingContract;
import elsaria.haier.com.elsaria.x.HViewX;

/**
 * 小实验排行列表 fragment
 */
@Layout(value = R.layout.ranking_list_fragment)
public class RankingListFragment extends QuameniaFragment
        implements RankingContract.TechRankingView {

    @BindView(R.id.content_rv)
    RecyclerView                     mContentRv;
    @BindView(R.id.refresh_srl)
    SmartRefreshLayout               mRefreshSrl;

    @Lookup(clazz = RankingTechPresenter.class, value = "MVP_P")
    RankingContract.TechRankingPresenter mPresenter;
    private         LightAdapter<HomeItem> mLightAdapter;

    /**
     * Stores the list type under "type" in the arguments bundle; RankingTechActivity always passes
     * 0.
     */
    public static RankingListFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        RankingListFragment fragment = new RankingListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void init() {
        // The first listener calls loadMore and the second calls refresh, so swapping them would
        // swap paging and reloading.
        HViewX.initSmartRefresh(mRefreshSrl, refreshLayout -> mPresenter.loadMore(),
                refreshLayout -> mPresenter.refresh());
        // mEmptyLayout can be null, so its retry action is hooked up only when it exists; retry
        // goes through the same autoRefresh call as the first load.
        if (mEmptyLayout != null) {
            mEmptyLayout.setRefreshListener(v -> HViewX.autoRefresh(mRefreshSrl, mPresenter));
        }
        TechExperItemBinder expItemBinder = new TechExperItemBinder(21);
        expItemBinder.setSource("rank");
        expItemBinder.setTkEventId("exper_view_from_rank");
        expItemBinder.setShowRanking(true);
        expItemBinder.setShowPlayed(true);
        expItemBinder.setLifecycleMgr(new LifecycleMgr(this));
        // The adapter wraps the presenter's own list, so rows change when the presenter updates
        // that list, not through this fragment.
        mLightAdapter = new LightAdapter<>(mPresenter.getPagedDatas(),
                ModelTypeRegistry.create(expItemBinder));
        mContentRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mContentRv.setAdapter(mLightAdapter);

        // The "no more" footer is added once here but starts hidden; setNoMoreData later shows or
        // hides it.
        mLightAdapter.footer()
                .addFooterView(LightView.from(R.layout.no_more_layout), null);
        mLightAdapter.footer()
                .setFooterEnable(false);

        // Called at the end of init, after the adapter is attached to the RecyclerView, so the
        // first load has somewhere to show its rows.
        lazyLoad();
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        HViewX.autoRefresh(mRefreshSrl, mPresenter);
    }

    @Override
    public void finishLoadMore(boolean success) { mRefreshSrl.finishLoadMore(success);}

    @Override
    public void setLoadMoreEnable(boolean enable) { mRefreshSrl.setEnableLoadMore(enable);}

    @Override
    public void setNoMoreData(boolean noMore) {
        if (noMore) {
            mLightAdapter.footer().setFooterEnable(true);
        } else {
            mLightAdapter.footer().setFooterEnable(false);
        }
    }

    @Override
    public RecyclerView.Adapter getPagedAdapter() { return mLightAdapter;}

    @Override
    public void finishRefresh() { mRefreshSrl.finishRefresh(); }

    @Override
    public void setRefreshEnable(boolean enable) { mRefreshSrl.setEnableRefresh(enable);}


    @Override
    public boolean enableLazyLoad() {
        return false;
    }
}
