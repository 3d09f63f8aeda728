/*
 * Shows a paged, pull-to-refresh list of videos. The presenter owns the data list. init wraps that
 * list in a LightAdapter with one item binder and a no-more footer, then starts the first refresh.
 * The presenter drives the view back through the finish, enable and noMore callbacks. Tapping a
 * video builds a tracking source from mPage and mId and opens the player. Filtering, through
 * FilterMgr's callback or a confirmed FilterEvent, sets the presenter's classify and refreshes.
 */
package elsaria.haier.com.elsaria.modules.home.module.anim;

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
import com.telvarix.mantis.annotation.LookUp;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.app.HaierFragment;
import elsaria.haier.com.elsaria.common.adapter.AnimUnionItemBinder1;
import elsaria.haier.com.elsaria.common.beans.VideoBean;
import elsaria.haier.com.elsaria.modules.filter.FilterEvent;
import elsaria.haier.com.elsaria.modules.filter.FilterMgr;
import elsaria.haier.com.elsaria.route.HRouter;
import elsaria.haier.com.elsaria.sdks.tkdata.TkDataMgr;
import elsaria.haier.com.elsaria.utils.HUtils;
import elsaria.haier.com.elsaria.x.HViewX;

/**
 * 动画列表页面
 */
@MvpV(layout = R.layout.anim_list_fragment, p = AnimListPresenter.class)
public class AnimListFragment extends HaierFragment<AnimListContract.P> implements AnimListContract.V, FilterMgr.IFilterable {

    /**
     * Filled from the "id" argument; it stays 0 when the one-argument newInstance is used.
     */
    @LookUp("id")
    int mId;
    /**
     * Set only by the three-argument newInstance. It is combined with mId by HUtils.filterIdStr
     * when the filter opens.
     */
    @LookUp("groupId")
    int mGroupId;


    /**
     * @param route 页面名称，eg：首页 最近更新
     */
    public static AnimListFragment newInstance(String route) {
        // Only "route" is set, so mId and mGroupId keep their default of 0.
        Bundle bundle = new Bundle();
        bundle.putString("route", route);
        AnimListFragment fragment = new AnimListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * @param route 页面名称
     * @param id    type
     */
    public static AnimListFragment newInstance(String route, int id) {
        Bundle bundle = new Bundle();
        bundle.putString("route", route);
        bundle.putInt("id", id);
        AnimListFragment fragment = new AnimListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 需要传入 groupId 时使用
     *
     * @param route 页面名称
     * @param id    tag
     */
    public static AnimListFragment newInstance(String route, int id, int groupId) {
        Bundle bundle = new Bundle();
        bundle.putString("route", route);
        bundle.putInt("id", id);
        bundle.putInt("groupId", groupId);
        AnimListFragment fragment = new AnimListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.refresh_srl)
    SmartRefreshLayout mRefreshSrl;
    @BindView(R.id.content_rv)
    RecyclerView mContentRv;

    @Override
    public void init() {

        // The first listener is for load-more and the second for pull-to-refresh, each forwarded
        // to the presenter.
        HViewX.initSmartRefresh(mRefreshSrl,
                refreshLayout -> getPresenter().loadMore(),
                refreshLayout -> getPresenter().refresh()
        );
        // When the empty layout exists, tapping it starts the same auto refresh as a pull.
        if (mEmptyLayout != null) {
            mEmptyLayout.setRefreshListener(v -> mRefreshSrl.autoRefresh());
        }

        AnimUnionItemBinder1 binder = new AnimUnionItemBinder1(0);
        binder.setClickEvent((holder, bean, extra) -> {
            // The source is computed at click time, so it reflects the current mPage and mId.
            String from = TkDataMgr.setTkEventOnUseCommFragmentOnAnim(mPage, mId);
            HRouter.startVideoPlayAct(getContext(), bean.getId(), from);
        });
        ModelTypeRegistry registry = ModelTypeRegistry.create(binder);
        // The adapter shares the presenter's paged list instead of copying it, so presenter
        // updates appear once the adapter is notified.
        mLightAdapter = new LightAdapter<>(getPresenter().getPagedDatas(), registry);
        mContentRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mContentRv.setAdapter(mLightAdapter);
        // The footer is added here but turned on or off only by setNoMoreData.
        mLightAdapter.footer().addFooterView(
                LightView.from(R.layout.no_more_layout), null
        );
        // The first load runs only after the adapter is attached, so the loaded rows have a list
        // to fill.
        HViewX.autoRefresh(mRefreshSrl, getPresenter());
    }

    private LightAdapter<VideoBean> mLightAdapter;

    @Override
    public void finishLoadMore(boolean success) {
        mRefreshSrl.finishLoadMore(success);
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        mRefreshSrl.setEnableLoadMore(enable);
    }

    @Override
    public void setNoMoreData(boolean noMore) {
        // The no-more footer shows only when the presenter reports that there are no more pages.
        if (noMore) {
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

    // 管理所有跟筛选有关的功能 startFilter,hideFilter
    private FilterMgr mFilterMgr;
    @LookUp("route")
    String mPage;

    @Override
    public void startFilter() {
        // Created on first use. hideFilter does the same, so either call can come first.
        if (mFilterMgr == null) mFilterMgr = new FilterMgr();
        mFilterMgr.showFilter((AppActivity) getActivity(), 1, mPage, HUtils.filterIdStr(mGroupId, mId), classify -> {
            // An empty result leaves the previous classify and skips the refresh.
            if (!EmptyX.isEmpty(classify)) {
                getPresenter().setClassify(classify);
                HViewX.autoRefresh(mRefreshSrl, getPresenter());
            }
        });
    }

    @Override
    public void hideFilter() {
        if (mFilterMgr == null) mFilterMgr = new FilterMgr();
        mFilterMgr.hideFilter((AppActivity) getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Released only if startFilter or hideFilter created it.
        if (mFilterMgr != null) mFilterMgr.release();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilterTagFragmentEvent(FilterEvent event) {
        // Only the confirm message is handled; any other msg is ignored.
        switch (event.msg) {

            /*
             * 确认筛选
             */
            case "FILTER_FRAGMENT_CONFIRM":
                getPresenter().setClassify(event.getClassifyStr());
                // Refreshes through the layout, which calls the refresh listener that was set in
                // init.
                mRefreshSrl.autoRefresh();
                break;
        }
    }
}
