/*
 * Shows a pull-to-refresh, load-more list of the items held by its presenter, rendered through
 * LxAdapter with a loading row and LxAnimUnionItemBinder1. Arguments set by one of the newInstance
 * factories come back through AnimListFragment_LOOKUP under the keys "route", "id" and "groupId",
 * and the presenter is supplied by the Mantis object provider. Refresh and load-more gestures call
 * the presenter. Both a confirmed filter event and the callback from startFilter set the
 * presenter's classify value and then trigger a refresh. The FilterMgr is created lazily and
 * released in onDestroy.
 */
package elsaria.haier.com.elsaria.modules.module.anim;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.quamenia.app.business.adapter.LoadingItemBinder;
import com.quamenia.app.business.app.QuameniaFragment;
import com.quamenia.app.business.common.paged.QuameniaPageContract;
import com.quamenia.app.business.common.paged.RefreshLoadMoreView;
import com.allevia.common.x.EmptyX;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvarix.component.basic.app.AppActivity;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.component.basic.foundation.X;
import com.telvarix.lxadapter.LxAdapter;
import com.telvarix.lxadapter.helper.LxManager;
import com.telvarix.mantis.annotation.Lookup;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.common.adapter.LxAnimUnionItemBinder1;
import elsaria.haier.com.elsaria.modules.filter.FilterEvent;
import elsaria.haier.com.elsaria.modules.filter.FilterMgr;
import elsaria.haier.com.elsaria.utils.HUtils;
import elsaria.haier.com.elsaria.x.HViewX;

@Layout(R.layout.anim_list_fragment)
public class AnimListFragment extends QuameniaFragment implements AnimListContract.V,
        FilterMgr.IFilterable {
    @BindView(R.id.content_rv)
    RecyclerView mContentRv;

    @BindView(R.id.refresh_srl)
    SmartRefreshLayout mRefreshSrl;

    /**
     * Page label read from the "route" argument; it is passed to the item binder and to the filter
     * panel.
     */
    @Lookup("route")
    String mPage;

    /**
     * Presenter instance obtained from the Mantis object provider under the key MVP_P with
     * AnimListPresenter as its class.
     */
    @Lookup(value = "MVP_P", clazz = AnimListPresenter.class)
    AnimListContract.P mPresenter;

    @Lookup("id")
    int mId;

    /**
     * Set only by the three-argument newInstance, and otherwise 0. It is combined with mId by
     * HUtils.filterIdStr for the filter panel.
     */
    @Lookup("groupId")
    int mGroupId;

    /**
     * Created on first use by startFilter or hideFilter.
     */
    private FilterMgr mFilterMgr;

    public static AnimListFragment newInstance(String page) {
        Bundle args = new Bundle();
        args.putString("route", page);
        AnimListFragment fragment = new AnimListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static AnimListFragment newInstance(String page, int id) {
        Bundle args = new Bundle();
        args.putString("route", page);
        args.putInt("id", id);
        AnimListFragment fragment = new AnimListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    public static AnimListFragment newInstance(String page, int id, int groupId) {
        Bundle args = new Bundle();
        args.putString("route", page);
        args.putInt("id", id);
        args.putInt("groupId", groupId);
        AnimListFragment fragment = new AnimListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void init() {
        // The first callback loads the next page and the second reloads from the start.
        HViewX.initSmartRefresh(mRefreshSrl,
                layout -> mPresenter.loadMore(),
                layout -> mPresenter.refresh());
        // The retry tap only calls autoRefresh, which runs the refresh listener registered above
        // and through it the presenter.
        if (mEmptyLayout != null) {
            mEmptyLayout.setRefreshListener(view -> {
                mRefreshSrl.autoRefresh();
            });
        }

        LxAnimUnionItemBinder1 itemBinder = new LxAnimUnionItemBinder1();
        itemBinder.setId(mId);
        itemBinder.setPage(mPage);

        // The adapter is bound to the presenter's own list, so changes the presenter makes to it
        // are what the list shows.
        LxAdapter.of(mPresenter.getList())
                .bindItem(new LoadingItemBinder(), itemBinder)
                .attachTo(mContentRv, LxManager.linear(getContext()));

        // Starts the first load once the list is attached.
        HViewX.autoRefresh(mRefreshSrl, mPresenter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilterTagFragmentEvent(FilterEvent event) {
        // Only the "FILTER_FRAGMENT_CONFIRM" message is handled; any other message is ignored.
        switch (event.msg) {
            case "FILTER_FRAGMENT_CONFIRM":

                mPresenter.setClassify(event.getClassifyStr());
                mRefreshSrl.autoRefresh();
                break;
        }
    }

    @Override
    public void startFilter() {
        if (mFilterMgr == null) {
            mFilterMgr = new FilterMgr();
        }
        mFilterMgr.showFilter((AppActivity) getActivity(), 1, mPage, HUtils.filterIdStr(mGroupId, mId),
                classify -> {
                    // An empty classify leaves the filter and the list unchanged. Otherwise the
                    // list scrolls to the top, and the refresh starts 800 ms after the post.
                    if (!EmptyX.isEmpty(classify)) {
                        mPresenter.setClassify(classify);
                        handleRequestState(257);
                        mContentRv.smoothScrollToPosition(0);
                        X.post(this, () -> HViewX.autoRefresh(mRefreshSrl, mPresenter), 800L);
                    }
                });
    }

    @Override
    public void hideFilter() {
        // Creates a manager even if no filter was shown, so hideFilter never sees null.
        if (mFilterMgr == null) {
            mFilterMgr = new FilterMgr();
        }
        mFilterMgr.hideFilter((AppActivity) getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the manager only if startFilter or hideFilter created one.
        if (mFilterMgr != null) {
            mFilterMgr.release();
        }
    }

    @Override
    public QuameniaPageContract.IRefreshLoadMoreView getLoadMoreRefreshView() {
        // Builds a new wrapper around the same refresh layout and list on each call.
        return new RefreshLoadMoreView(mRefreshSrl, mContentRv, this);
    }
}
