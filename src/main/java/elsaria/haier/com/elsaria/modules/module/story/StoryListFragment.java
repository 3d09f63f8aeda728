/*
 * Shows a vertical list of story items for a routed page, reloaded by pull-to-refresh, extended by
 * load-more and narrowed through a filter panel. The route, id, groupId and presenter arrive
 * through the lookup fields. init reads the route to set setHasDrams on the item binder, attaches
 * an adapter over the presenter's list, and starts the first refresh. Refresh and paging feedback
 * go through the RefreshLoadMoreView from getLoadMoreRefreshView. Choosing a filter sets the
 * presenter's classify, switches the request state, scrolls to the top and posts a refresh.
 */
package elsaria.haier.com.elsaria.modules.module.story;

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

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.common.adapter.LxStoryUnionItemBinder1;
import elsaria.haier.com.elsaria.modules.filter.FilterMgr;
import elsaria.haier.com.elsaria.utils.HUtils;
import elsaria.haier.com.elsaria.x.HViewX;

@Layout(R.layout.recommend_details_story_fragment)
public class StoryListFragment
        extends QuameniaFragment
        implements StoryListContract.V, FilterMgr.IFilterable {

    @BindView(R.id.content_rv)
    RecyclerView           mContentRv;
    @BindView(R.id.refresh_srl)
    SmartRefreshLayout mRefreshSrl;

    @Lookup("id")
    int                 mId;
    @Lookup("groupId")
    int                 mGroupId;
    @Lookup("route")
    String              mPage;
    @Lookup(clazz = StoryListPresenter.class, value = "MVP_P")
    StoryListContract.P mPresenter;

    /**
     * Created lazily by startFilter or hideFilter, and released in onDestroy only if it exists.
     */
    private FilterMgr mFilterMgr;

    /**
     * Only the route is set, so mId and mGroupId keep the int default 0 and the binder receives id
     * 0.
     */
    public static StoryListFragment newInstance(String page) {
        Bundle bundle = new Bundle();
        bundle.putString("route", page);
        StoryListFragment storyFragment = new StoryListFragment();
        storyFragment.setArguments(bundle);
        return storyFragment;
    }

    public static StoryListFragment newInstance(String page, int id) {
        Bundle bundle = new Bundle();
        bundle.putString("route", page);
        bundle.putInt("id", id);
        StoryListFragment storyFragment = new StoryListFragment();
        storyFragment.setArguments(bundle);
        return storyFragment;
    }

    public static StoryListFragment newInstance(String page, int id, int groupId) {
        Bundle bundle = new Bundle();
        bundle.putString("route", page);
        bundle.putInt("id", id);
        bundle.putInt("groupId", groupId);
        StoryListFragment storyFragment = new StoryListFragment();
        storyFragment.setArguments(bundle);
        return storyFragment;
    }

    /**
     * Each call returns a new wrapper around the refresh layout, the list and this view.
     */
    @Override
    public QuameniaPageContract.IRefreshLoadMoreView getLoadMoreRefreshView() {
        return new RefreshLoadMoreView(mRefreshSrl, mContentRv,this);
    }

    @Override
    public void init() {
        // Load-more is passed first and refresh second, both forwarding to the presenter. The
        // empty layout's retry action, when that layout exists, reruns the same refresh.
        HViewX.initSmartRefresh(mRefreshSrl, layout -> mPresenter.loadMore(), layout -> mPresenter.refresh());
        if (mEmptyLayout != null) {
            mEmptyLayout.setRefreshListener(view -> mRefreshSrl.autoRefresh());
        }

        LxStoryUnionItemBinder1 binder = new LxStoryUnionItemBinder1();
        // Six routes set setHasDrams(true) and every other route sets it false. mPage must be
        // non-null, since a switch on a null String throws NullPointerException.
        switch (mPage) {
            case "\u5206\u7c7b\u8be6\u60c5":
            case "\u514d\u8d39\u5185\u5bb9":
            case "\u7cbe\u54c1\u5185\u5bb9":
            case "\u4eca\u65e5\u65b0\u54c1":
            case "\u7cbe\u5fc3\u63a8\u8350":
            case "\u81ea\u5b9a\u4e49\u6a21\u677f\u5217\u8868":
                binder.setHasDrams(true);
                break;
            default:
                binder.setHasDrams(false);
                break;
        }

        // The binder gets the same id and route the fragment was created with.
        binder.setId(mId);
        binder.setPage(mPage);
        // A LoadingItemBinder is registered next to the story binder, and the adapter reads from
        // the presenter's list.
        LxAdapter adapter = LxAdapter.of(mPresenter.getList()).bindItem(
                new LoadingItemBinder(),
                binder
        );
        adapter.attachTo(mContentRv, LxManager.linear(getContext()));

        // The first load starts only after the adapter is attached.
        HViewX.autoRefresh(mRefreshSrl, mPresenter);
    }

    @Override
    public void startFilter() {
        if (mFilterMgr == null) {
            mFilterMgr = new FilterMgr();
        }
        String id = HUtils.filterIdStr(mGroupId, mId);
        // The second argument is 0 here, where ExperiFragment passes 2. The id combines groupId
        // and id, with groupId 0 unless the three-argument factory was used.
        mFilterMgr.showFilter((AppActivity) getActivity(), 0, mPage, id, s -> {
            // Empty selections are ignored. Otherwise the classify is set first, request state 257
            // is applied, and the list scrolls back to position 0. The refresh is then posted
            // through X.post with 800L rather than run at once.
            if (!EmptyX.isEmpty(s)) {
                mPresenter.setClassify(s);
                handleRequestState(257);
                mContentRv.smoothScrollToPosition(0);
                X.post(this, () -> HViewX.autoRefresh(mRefreshSrl, mPresenter),800L);
            }
        });
    }

    @Override
    public void hideFilter() {
        if (mFilterMgr == null) {
            // Creating the manager here lets hiding work before any startFilter call.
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
