/*
 * Hosts the experiments tab of the home screen. It shows a pull-to-refresh list rendered from the
 * presenter's list through banner, experiment and loading binders, plus a filter button that opens
 * TechFilterDialogFragment, and it handles filter and go-to-top events from EventBus. mPresenter
 * is injected through the Lookup annotation, init wires the views and the adapter, and lazyLoad
 * starts the first refresh only while the list is empty. Visibility changes drive the shared
 * LifecycleMgr and page tracking, and load more stays disabled throughout.
 */
package elsaria.haier.com.elsaria.modules.home.tech;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quamenia.app.business.adapter.LoadingItemBinder;
import com.quamenia.app.business.app.QuameniaFragment;
import com.quamenia.app.business.common.paged.QuameniaPageContract;
import com.quamenia.app.business.common.paged.RefreshLoadMoreView;
import com.quamenia.app.business.sdk.tkdata.TkDataMgr;
import com.allevia.common.x.EmptyX;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.component.basic.foundation.X;
import com.telvarix.lxadapter.LxAdapter;
import com.telvarix.lxadapter.helper.LxManager;
import com.telvarix.mantis.annotation.Lookup;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.constant.Types;
import elsaria.haier.com.elsaria.common.LifecycleMgr;
import elsaria.haier.com.elsaria.modules.home.HomeContract;
import elsaria.haier.com.elsaria.modules.home.JudgeGoTopScrollListener;
import elsaria.haier.com.elsaria.modules.home.event.HomeEvent;
import elsaria.haier.com.elsaria.modules.home.tech.filter.TechFilterDialogFragment;
import elsaria.haier.com.elsaria.modules.main.GoTopEvent;
import elsaria.haier.com.elsaria.x.HViewX;

@Layout(R.layout.home_tech_fragment)
public class HomeTechFragment extends QuameniaFragment implements HomeContract.IHomeTechView {

    /**
     * Filled by the HomeTechFragment_LOOKUP injector with the object provided for
     * HomeTechPresenter under the MVP_P key.
     */
    @Lookup(clazz = HomeTechPresenter.class, value = "MVP_P")
    HomeContract.IHomeTechPresenter mPresenter;
    @BindView(R.id.refresh_srl)
    SmartRefreshLayout mRefreshSrl;
    @BindView(R.id.content_rv)
    RecyclerView       mContentRv;
    @BindView(R.id.tech_filter_iv)
    ImageView          mFilterIv;
    /**
     * Created on first use and then reused, so its selection state lasts across openings until
     * resetFilterState clears it.
     */
    private TechFilterDialogFragment mFilterDialogFragment;

    private JudgeGoTopScrollListener mJudgeGoTopScrollListener;
    private LifecycleMgr mLifecycleMgr;

    public static HomeTechFragment newInstance() {
        Bundle args = new Bundle();
        HomeTechFragment fragment = new HomeTechFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before init creates mLifecycleMgr, so resume, pause and page
        // tracking are skipped until then.
        if (mLifecycleMgr != null) {
            if (isVisibleToUser) {
                mLifecycleMgr.onResume();
                TkDataMgr.onPageStart(getActivity(), "小实验首页");
            } else {
                mLifecycleMgr.onPause();
                TkDataMgr.onPageEnd(getActivity(), "小实验首页");
            }
        }
    }

    @Override
    public void init() {
        // Created first because the banner binder and the RecyclerView watch below both depend on
        // it.
        mLifecycleMgr = new LifecycleMgr(this);
        if (mEmptyLayout != null) {
            mEmptyLayout.setRefreshListener(v -> mRefreshSrl.autoRefresh());
        }
        // Load more is turned off here and again in getLoadMoreRefreshView, so only
        // pull-to-refresh calls the presenter.
        mRefreshSrl.setEnableLoadMore(false);
        HViewX.initSmartRefresh(mRefreshSrl, null, rl -> mPresenter.refresh());
        mLifecycleMgr.watchRecyclerView(mContentRv);
        // 上下滑动控件事件
        mJudgeGoTopScrollListener = new JudgeGoTopScrollListener();
        mContentRv.addOnScrollListener(mJudgeGoTopScrollListener);
        HomeBannerItemBinder bannerItemBinder = new HomeBannerItemBinder();
        bannerItemBinder.setLifecycleMgr(mLifecycleMgr);
        // The banner, experiment and loading rows are all rendered from the single list the
        // presenter returns.
        LxAdapter.of(mPresenter.getList())
                .bindItem(bannerItemBinder, new HomeExperItemBinder(), new LoadingItemBinder())
                .attachTo(mContentRv, LxManager.linear(getContext()));
        HViewX.autoRefresh(mRefreshSrl, mPresenter);
    }

    @Override
    public void resetFilterState() {
        if (mFilterDialogFragment != null) {
            mFilterDialogFragment.setUnSelected();
        }
        mFilterIv.setImageResource(R.drawable.home_tech_unfilter);
    }

    @Override
    public void lazyLoad() {
        handleRequestState(260);
        // Shows request state 260 first, then starts an automatic refresh 1000 ms later.
        X.post(this, () -> HViewX.autoRefresh(mRefreshSrl, mPresenter), 1000);
        TkDataMgr.onHomeUv(Types.HOME_TAB_TECH);
    }

    @Override
    public boolean enableLazyLoad() {
        // Lazy loading runs only while the presenter's list is empty, so returning to a filled tab
        // does not reload it.
        return EmptyX.isEmpty(mPresenter.getList());
    }

    public void showTechFilterDialog() {
        if (mFilterDialogFragment == null) {
            mFilterDialogFragment = new TechFilterDialogFragment();
        }
        mFilterDialogFragment.showAsDialog(getChildFragmentManager());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeEvent(HomeEvent event) {
        // Both filter messages scroll the list to the top, show request state 257 and wait 800 ms
        // before loading. Any other message is ignored.
        switch (event.msg) {
            case "HOME_TECH_UNFILTER_EVENT":
                // home: 未筛选
                mFilterIv.setImageResource(R.drawable.home_tech_unfilter);
                mContentRv.scrollToPosition(0);
                handleRequestState(257);
                mContentRv.postDelayed(() -> mPresenter.refresh(), 800);
                break;
            case "HOME_TECH_FILTERED_EVENT":
                // home: 已筛选
                mFilterIv.setImageResource(R.drawable.home_tech_filtered);
                mContentRv.scrollToPosition(0);
                handleRequestState(257);
                // event.id selects which filter classification the presenter fetches.
                mContentRv.postDelayed(() -> mPresenter.fetchTechFilterClassifyList(event.id), 800);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoTopEvent(GoTopEvent event) {
        switch (event.msg) {
            // GO_TOP_NOW has no break. After scrolling, which happens only while this tab is
            // visible, it also runs the status publish below when the event's type is the tech
            // tab.
            case "GO_TOP_NOW":
                if (getUserVisibleHint()) {
                    mContentRv.smoothScrollToPosition(0);
                }
            case "TELL_PUBLISH_CURRENT_GOP_TOP_STATUS":
                if (event.type == Types.HOME_TAB_TECH) {
                    mJudgeGoTopScrollListener.publishGoTopStatus(mContentRv);
                }
                break;
        }
    }

    @OnClick({R.id.tech_filter_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tech_filter_iv:
                TkDataMgr.onEvent("tech_home_filter_btn");
                showTechFilterDialog();
                break;
        }
    }

    @Override
    public QuameniaPageContract.IRefreshLoadMoreView getLoadMoreRefreshView() {
        // setLoadMoreEnable ignores its argument and keeps load more off, so paging requests never
        // turn it on.
        return new RefreshLoadMoreView(mRefreshSrl) {
            @Override
            public void setLoadMoreEnable(boolean isLoadMoreEnable) {
                HomeTechFragment.this.mRefreshSrl.setEnableLoadMore(false);
            }

            @Override
            public void finishRefresh() {
                super.finishRefresh();
            }
        };
    }
}
