/*
 * Shows a pull-to-refresh list of StoryBean rows for one route. init connects the refresh layout's
 * load-more and refresh callbacks to the presenter, sets up the single row binder from the
 * injected route, builds the adapter over the presenter's paged list and starts an automatic
 * refresh. The presenter then drives the view through the paged contract callbacks, which end
 * loading, enable or disable refresh and load-more, and toggle the no-more footer. The filter
 * panel hands a classify string to the presenter and refreshes again. The newInstance factories
 * put the route, id and groupId into the arguments that injection reads.
 */
package elsaria.haier.com.elsaria.modules.home.module.story;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.allevia.common.x.EmptyX;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvarix.adapter.LightAdapter;
import com.telvarix.adapter.ModelTypeRegistry;
import com.telvarix.adapter.model.LightView;
import com.telvarix.component.basic.app.AppActivity;
import com.telvarix.component.basic.mvx.mvp.app.MvpV;
import com.telvarix.component.basic.mvx.mvp.contract.RefreshContract;
import com.telvarix.mantis.annotation.LookUp;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.app.HaierFragment;
import elsaria.haier.com.elsaria.common.adapter.StoryUnionItemBinder1;
import elsaria.haier.com.elsaria.common.beans.StoryBean;
import elsaria.haier.com.elsaria.modules.filter.FilterMgr;
import elsaria.haier.com.elsaria.sdks.tkdata.TkDataMgr;
import elsaria.haier.com.elsaria.utils.HUtils;
import elsaria.haier.com.elsaria.x.HViewX;

@MvpV(p = StoryListPresenter.class, layout = R.layout.recommend_details_story_fragment)
public class StoryListFragment extends HaierFragment<StoryListContract.P> implements StoryListContract.V, FilterMgr.IFilterable {

    @BindView(R.id.content_rv)
    RecyclerView           mContentRv;
    @BindView(R.id.refresh_srl)
    SmartRefreshLayout     mRefreshSrl;
    private LightAdapter<StoryBean> mLightAdapter;

    /**
     * Filled from the id argument by injection; passed to the tracking ids and the filter id
     * string.
     */
    @LookUp("id")
    int    mId;
    @LookUp("groupId")
    int    mGroupId;
    /**
     * Route name from the arguments. init switches on it, so it must be non-null by then.
     */
    @LookUp("route")
    String mPage;
    /**
     * Created lazily by startFilter or hideFilter and released in onDestroy.
     */
    private FilterMgr mFilterMgr;

    @Override
    public void init() {
        // The two lambdas forward to the presenter's loadMore and refresh.
        HViewX.initSmartRefresh(mRefreshSrl, refreshLayout -> ((StoryListContract.P) getPresenter()).loadMore()
                , refreshLayout -> ((StoryListContract.P) getPresenter()).refresh());
        // The empty-state retry calls autoRefresh on the layout, so it goes through the same
        // refresh callback as a pull.
        if (mEmptyLayout != null) {
            mEmptyLayout.setRefreshListener(v -> {
                mRefreshSrl.autoRefresh();
            });
        }
        StoryUnionItemBinder1 binder = new StoryUnionItemBinder1();
        // Three routes get hasDrams true; every other route, including the filter-result route,
        // gets false.
        switch (mPage) {
            case "\u5206\u7c7b\u8be6\u60c5":
            case "\u514d\u8d39\u5185\u5bb9":
            case "\u7cbe\u54c1\u5185\u5bb9":
                binder.setHasDrams(true);
                break;
            default:
                binder.setHasDrams(false);
                break;
        }
        binder.setClickEvent((holder, model, extra) -> {
            // The two tracking ids are rebuilt from the route and mId on every click, before the
            // story opens.
            model.setTkEventId(TkDataMgr.setTkEventOnUseCommFragmentOnStoryPlayer(this.mPage,mId),
                    TkDataMgr.setTkEventOnUseCommFragmentOnStoryCover(this.mPage,mId));
            HUtils.openStory(getContext(), model);
        });
        ModelTypeRegistry registry = ModelTypeRegistry.create(
                binder
        );
        // The adapter is built over the list returned by getPagedDatas, not over a copy made here.
        mLightAdapter = new LightAdapter<>(((StoryListContract.P) getPresenter()).getPagedDatas(), registry);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mContentRv.setLayoutManager(linearLayoutManager);
        mContentRv.setAdapter(mLightAdapter);
        // The footer is added once here; after that, setNoMoreData only enables or disables it.
        mLightAdapter.footer().addFooterView(LightView.from(R.layout.no_more_layout), null);
        // This runs last so the adapter and layout manager are in place before the first load.
        HViewX.autoRefresh(mRefreshSrl, getPresenter());
    }

    @Override
    public void finishLoadMore(boolean isSuccess) {
        mRefreshSrl.finishLoadMore(isSuccess);
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        mRefreshSrl.setEnableLoadMore(enable);
    }

    /**
     * 设置没有更多数据了
     */
    @Override
    public void setNoMoreData(boolean noMoreData) {
        // True shows the no-more footer, and false hides it.
        if (noMoreData) {
            mLightAdapter.footer().setFooterEnable(true);
        } else {
            mLightAdapter.footer().setFooterEnable(false);
        }
    }

    @Override
    public RecyclerView.Adapter getPagedAdapter() {
        return mLightAdapter;
    }

    @Override
    public void finishRefresh() {
        mRefreshSrl.finishRefresh();
    }

    @Override
    public void setRefreshEnable(boolean enable) {
        mRefreshSrl.setEnableRefresh(enable);
    }

    @Override
    public void startFilter() {
        // Created on first use and then reused, so later calls share one FilterMgr.
        if (mFilterMgr == null) {
            mFilterMgr = new FilterMgr();
        }
        mFilterMgr.showFilter((AppActivity) getActivity(), 0, mPage, HUtils.filterIdStr(mGroupId, mId), (classifyStr) -> {
            // An empty result leaves the presenter's classify and the list unchanged.
            if (!EmptyX.isEmpty(classifyStr)) {
                ((StoryListContract.P) getPresenter()).setClassify(classifyStr);
                // Starts a refresh so the presenter loads again with the new classify.
                HViewX.autoRefresh(mRefreshSrl, (RefreshContract.P) getPresenter());
            }
        });
    }

    @Override
    public void hideFilter() {
        // Also created here, so hideFilter works even before startFilter has run.
        if (mFilterMgr == null) {
            mFilterMgr = new FilterMgr();
        }
        mFilterMgr.hideFilter((AppActivity) getActivity());
    }

    /**
     * Sets only the route argument; the id and groupId arguments are not put.
     */
    public static StoryListFragment newInstance(String page) {
        Bundle bundle = new Bundle();
        bundle.putString("route", page);
        StoryListFragment fragment = new StoryListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static StoryListFragment newInstance(String page, int id) {
        Bundle bundle = new Bundle();
        bundle.putString("route", page);
        bundle.putInt("id", id);
        StoryListFragment fragment = new StoryListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static StoryListFragment newInstance(String page, int id, int groupId) {
        Bundle bundle = new Bundle();
        bundle.putString("route", page);
        bundle.putInt("id", id);
        bundle.putInt("groupId", groupId);
        StoryListFragment fragment = new StoryListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // release is called only if the filter was ever created.
        if (mFilterMgr != null) {
            mFilterMgr.release();
        }
    }

}
