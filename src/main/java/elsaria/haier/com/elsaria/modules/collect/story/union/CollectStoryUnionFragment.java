/*
 * Shows the user's collected story unions as a paged list, with row taps and a delete action. init
 * sets up the empty view, the load-more handler, an item binder for row and delete-icon taps, and
 * an adapter over the presenter's paged list. It then hands control to the presenter. The injected
 * presenter drives paging and calls back through the StoryUnionV methods below to finish loads,
 * switch load-more and refresh on or off, and show or drop the no-more footer.
 */
package elsaria.haier.com.elsaria.modules.collect.story.union;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.quamenia.app.business.app.QuameniaFragment;
import com.quamenia.app.business.dialog.MsgDialog;
import com.quamenia.app.business.model.story.bean.StoryBean;
import com.quamenia.app.business.route.HRouter;
import com.quamenia.app.business.sdk.tkdata.TkDataMgr;
import com.allevia.common.x.StringX;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvarix.adapter.LightAdapter;
import com.telvarix.adapter.ModelTypeRegistry;
import com.telvarix.adapter.model.Extra;
import com.telvarix.adapter.model.LightView;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.mantis.annotation.Lookup;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.common.adapter.StoryUnionItemBinder;
import elsaria.haier.com.elsaria.constant.Types;
import elsaria.haier.com.elsaria.modules.collect.CollectContract;
import elsaria.haier.com.elsaria.x.HViewX;

@Layout(R.layout.collect_story_union_fragment)
public class CollectStoryUnionFragment extends QuameniaFragment implements
        CollectContract.StoryUnionV {

    /**
     * Factory with an empty argument bundle; nothing here reads it.
     */
    public static CollectStoryUnionFragment newInstance() {
        Bundle bundle = new Bundle();
        CollectStoryUnionFragment fragment = new CollectStoryUnionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.content_rv)
    RecyclerView            mContentRv;
    @BindView(R.id.refresh_srl)
    SmartRefreshLayout      mRefreshSrl;

    /**
     * Set by the lookup injector under key "MVP_P" with a CollectStoryUnionPresenter; init calls
     * it directly, so it must be filled before init runs.
     */
    @Lookup(clazz = CollectStoryUnionPresenter.class, value = "MVP_P")
    CollectContract.StoryUnionP mPresenter;

    private LightAdapter<StoryBean> mAdapter;

    @Override
    public void init() {
        // The empty view's other-destination button opens the main screen on the story tab.
        if (mEmptyLayout != null) {
            mEmptyLayout.setType(16);
            mEmptyLayout.setGoAnotherListener(v -> {
                HRouter.startMainAct(getContext(), Types.HOME_TAB_STORY);
            });
        }
        // Only a load-more handler is supplied; the refresh handler argument is null.
        HViewX.initSmartRefresh(mRefreshSrl, refreshLayout -> mPresenter.loadMore(), null);

        StoryUnionItemBinder unionItemBinder = new StoryUnionItemBinder(0);
        unionItemBinder.setCollectStoryUnion(true);
        unionItemBinder.setShowPlayCount(true);
        // Only taps on the view with id delete_iv react; other child-view clicks are ignored.
        unionItemBinder.setChildViewClickEvent((holder, argData, extra) -> {
            if (extra.viewId == R.id.delete_iv) {
                showDeleteDialog(argData, extra);
            }
        });
        unionItemBinder.setClickEvent((holder, argData, extra) -> {
            // Sets the shared static event id before routing, so the next reader of that field
            // sees the collect value.
            TkDataMgr.STORYCOVER_VIEW_EVENT_ID = "storycover_view_from_collect";
            HRouter.startStoryCoverAct(getContext(), argData.getId(),argData.getDescTag());
        });
        // The adapter is built on the presenter's paged list; the presenter's delCollect removes
        // from that list and then notifies this adapter by position.
        mAdapter = new LightAdapter<>(mPresenter.getPagedDatas(),
                ModelTypeRegistry.create(unionItemBinder));

        mContentRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mContentRv.setAdapter(mAdapter);

        // Runs after mAdapter is assigned and attached, so presenter callbacks such as
        // setNoMoreData and getPagedAdapter find it set.
        HViewX.autoRefresh(mRefreshSrl, mPresenter);
    }

    private void showDeleteDialog(StoryBean data, Extra extra) {
        // The confirm text wraps the name in quotes after StringX.thumb with limit 7 and suffix
        // "..."; confirm passes the id and the row's Extra to delCollect, and cancel has no
        // handler.
        MsgDialog.create(getContext())
                .setContent("是否删除" + "\"" + StringX.thumb(data.getName(), 7, "...") + "\"")
                .setConfirm("确认", dialog -> mPresenter.delCollect(data.getId(),extra))
                .setCancel("取消")
                .show();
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
    public void setNoMoreData(boolean noMore) {
        // True adds a no_more_layout footer; false removes every footer.
        if (noMore) {
            LightView light = LightView.from(R.layout.no_more_layout);
            mAdapter.footer().addFooterView(light, null);
        } else {
            mAdapter.footer().removeAllFooterViews();
        }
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
    public RecyclerView.Adapter getPagedAdapter() {
        return mAdapter;
    }
}
