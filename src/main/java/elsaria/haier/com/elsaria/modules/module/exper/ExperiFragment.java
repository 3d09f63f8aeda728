/*
 * Shows a paged grid of experience items for one routed page and lets the user narrow it through a
 * filter panel. The two views are bound from the layout and the route, id, group id and presenter
 * fields are filled from lookup. init reads mPage and mPresenter, so both must already be set when
 * it runs. It ties pull-to-refresh and load-more to the presenter, builds the adapter over the
 * presenter's paged list, and starts the first refresh. The presenter reports back through the
 * view methods to end refresh or load-more and to toggle the no-more footer. A filter selection,
 * from the panel callback or from a FilterEvent, goes to the presenter through setClassify and is
 * followed by a new refresh.
 */
package elsaria.haier.com.elsaria.modules.module.exper;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.quamenia.app.business.app.QuameniaFragment;
import com.quamenia.app.business.sdk.tkdata.TkDataMgr;
import com.allevia.common.x.EmptyX;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvarix.adapter.LightAdapter;
import com.telvarix.adapter.ModelTypeRegistry;
import com.telvarix.adapter.model.LightView;
import com.telvarix.component.basic.app.AppActivity;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.mantis.annotation.Lookup;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.common.LifecycleMgr;
import elsaria.haier.com.elsaria.common.adapter.TechExperItemBinder;
import elsaria.haier.com.elsaria.modules.filter.FilterEvent;
import elsaria.haier.com.elsaria.modules.filter.FilterMgr;
import elsaria.haier.com.elsaria.modules.home.beans.HomeItem;
import elsaria.haier.com.elsaria.utils.HUtils;
import elsaria.haier.com.elsaria.x.HViewX;

@Layout(R.layout.experi_fragment)
public class ExperiFragment
        extends QuameniaFragment
        implements ExperiContract.V, FilterMgr.IFilterable {

    @BindView(R.id.content_rv)
    RecyclerView                       mContentRv;
    @BindView(R.id.refresh_srl)
    SmartRefreshLayout mRefreshSrl;

    /**
     * Read from the "route" argument. init switches on it and the filter panel receives it, so it
     * must be non-null when init runs.
     */
    @Lookup("route")
    String              mPage;
    @Lookup("id")
    int                 mId;
    /**
     * Only the three-argument factory puts "groupId". Otherwise the field keeps the int default 0,
     * and that 0 is what filterIdStr receives in startFilter.
     */
    @Lookup("groupId")
    int                 mGroupId;
    /**
     * Looked up under "MVP_P" with ExperPresenter as the class. It supplies the list the adapter
     * shows and handles refresh, load-more and classify.
     */
    @Lookup(value = "MVP_P", clazz = ExperPresenter.class)
    ExperiContract.P    mPresenter;

    /**
     * Created in init. setNoMoreData dereferences it, so that method must not be called before
     * init; getPagedAdapter returns null until then.
     */
    private LightAdapter<HomeItem> mLightAdapter;

    /**
     * Created lazily by startFilter or hideFilter. onDestroy releases it only if one of them
     * created it.
     */
    private FilterMgr               mFilterMgr;

    /**
     * groupId is left out of the bundle, so for example newInstance(p, 5) yields mId 5 and
     * mGroupId 0.
     */
    public static ExperiFragment newInstance(String page, int id) {
        Bundle bundle = new Bundle();
        bundle.putString("route", page);
        bundle.putInt("id", id);
        ExperiFragment experFragment = new ExperiFragment();
        experFragment.setArguments(bundle);
        return experFragment;
    }

    public static ExperiFragment newInstance(String page, int id, int groupId) {
        Bundle bundle = new Bundle();
        bundle.putString("route", page);
        bundle.putInt("id", id);
        bundle.putInt("groupId", groupId);
        ExperiFragment experFragment = new ExperiFragment();
        experFragment.setArguments(bundle);
        return experFragment;
    }

    @Override
    public void init() {
        // Load-more is passed first and refresh second, and each simply forwards to the presenter.
        HViewX.initSmartRefresh(mRefreshSrl, layout -> mPresenter.loadMore(), layout -> mPresenter.refresh());
        // The empty layout may be absent. When present, its retry action reruns the
        // pull-to-refresh, which reaches mPresenter.refresh through the listener above.
        if (mEmptyLayout != null) {
            mEmptyLayout.setRefreshListener(view -> mRefreshSrl.autoRefresh());
        }
        // the "new today" page uses its own item type
        int itemType;
        // A switch on a null String throws NullPointerException. Every page other than the single
        // case gets item type 1.
        switch (mPage) {
            case "\u4eca\u65e5\u65b0\u54c1":
                itemType = 21;
                break;
            default:
                itemType = 1;
                break;
        }
        TechExperItemBinder techExperItemBinder = new TechExperItemBinder(itemType);
        // The tracking event id is derived from the page and module id, so it follows the
        // arguments the fragment was created with.
        techExperItemBinder.setTkEventId(TkDataMgr.setTkEventOnUseCommFragmentOnExper(mPage, mId));
        techExperItemBinder.setShowPlayed(true);
        techExperItemBinder.setSource("home");
        techExperItemBinder.setLifecycleMgr(new LifecycleMgr(this));
        ModelTypeRegistry registry = ModelTypeRegistry.create(techExperItemBinder);

        // The adapter is given the presenter's paged list and a registry holding the single
        // configured binder.
        mLightAdapter = new LightAdapter<>(mPresenter.getPagedDatas(), registry);
        mContentRv.setLayoutManager(new GridLayoutManager(getContext(), 10));
        mContentRv.setAdapter(mLightAdapter);
        // The no-more footer is added once here. After that, setNoMoreData only switches it on or
        // off.
        mLightAdapter.footer().addFooterView(LightView.from(R.layout.no_more_layout), null);
        // Starts the first load only after the listeners, adapter and footer are in place.
        HViewX.autoRefresh(mRefreshSrl, mPresenter);
    }

    /**
     * Delivered on the main thread. Only the "FILTER_FRAGMENT_CONFIRM" message acts; any other
     * message string falls through and is ignored. The classify string goes to the presenter
     * exactly as getClassifyStr returns it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilterTagFragmentEvent(FilterEvent msg) {
        switch (msg.msg) {
            case "FILTER_FRAGMENT_CONFIRM":
                mPresenter.setClassify(msg.getClassifyStr());
                mRefreshSrl.autoRefresh();
                break;
        }
    }

    @Override
    public void finishLoadMore(boolean success) {
        mRefreshSrl.finishLoadMore(success);
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        mRefreshSrl.setEnableLoadMore(enable);
    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
        // The footer is enabled exactly when noMoreData is true: true shows the footer added in
        // init, and false hides it.
        if (noMoreData) {
            mLightAdapter.footer()
                         .setFooterEnable(true);
        } else {
            mLightAdapter.footer()
                         .setFooterEnable(false);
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
        // The manager is created on first use and kept for every later call.
        if (mFilterMgr == null) {
            mFilterMgr = new FilterMgr();
        }
        // With the two-argument factory, mGroupId is 0 at this point.
        String id = HUtils.filterIdStr(mGroupId, mId);
        mFilterMgr.showFilter((AppActivity) getActivity(), 2, mPage, id, s -> {
            // When EmptyX.isEmpty reports the selection empty, the classify and the data stay as
            // they were. Otherwise the new classify is set before the refresh so that refresh
            // loads with it.
            if (!EmptyX.isEmpty(s)) {
                mPresenter.setClassify(s);
                HViewX.autoRefresh(mRefreshSrl, mPresenter);
            }
        });
    }

    @Override
    public void hideFilter() {
        // Creating the manager here lets hiding work even before startFilter has run.
        if (mFilterMgr == null) {
            mFilterMgr = new FilterMgr();
        }
        mFilterMgr.hideFilter((AppActivity) getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a manager that startFilter or hideFilter created is released.
        if (mFilterMgr != null) {
            mFilterMgr.release();
        }
    }
}
