/*
 * Shows the collected animation videos as a paged list with pull-to-refresh and load-more, acting
 * as the view side of CollectContract.AnimV. The injected presenter owns the paged list, and init
 * builds the LightAdapter over the list returned by getPagedDatas, so removals made by the
 * presenter show up once it notifies the adapter. Tapping a row opens either a course screen or a
 * play screen. Tapping a row's delete icon asks for confirmation before the presenter deletes it.
 * The remaining methods let the presenter drive refresh, load-more and footer state.
 */
package elsaria.haier.com.elsaria.modules.collect.anim;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.quamenia.app.business.app.QuameniaFragment;
import com.quamenia.app.business.dialog.MsgDialog;
import com.quamenia.app.business.model.video.bean.VideoBean;
import com.quamenia.app.business.route.HRouter;
import com.quamenia.app.business.sdk.tkdata.TkDataMgr;
import com.quamenia.app.business.util.SafeType;
import com.allevia.common.x.StringX;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvarix.adapter.LightAdapter;
import com.telvarix.adapter.ModelTypeRegistry;
import com.telvarix.adapter.model.Extra;
import com.telvarix.adapter.model.LightView;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.mantis.annotation.Lookup;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.common.adapter.AnimUnionItemBinder;
import elsaria.haier.com.elsaria.constant.Types;
import elsaria.haier.com.elsaria.modules.collect.CollectContract;
import elsaria.haier.com.elsaria.x.HViewX;

@Layout(R.layout.collect_animation_fragment)
public class CollectAnimFragment extends QuameniaFragment implements CollectContract.AnimV {

    /**
     * Filled by CollectAnimFragment_LOOKUP's inject with code -100. init dereferences it at once,
     * so injection has to happen before init.
     */
    @Lookup(clazz = CollectAnimPresenter.class, value = "MVP_P") CollectContract.AnimP mPresenter;

    /**
     * Bound by CollectAnimFragment_ViewBinding and set back to null when that binding is unbound.
     */
    @BindView(R.id.content_rv)    RecyclerView mContentRv;
    @BindView(R.id.refresh_srl)   SmartRefreshLayout mRefreshSrl;

    /**
     * Created in init; the view callbacks below dereference it, so they rely on init having run.
     */
    private LightAdapter<VideoBean> mAnimationAdapter;

    public static CollectAnimFragment newInstance() {
        Bundle args = new Bundle();
        CollectAnimFragment fragment = new CollectAnimFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void init() {
        // mEmptyLayout comes from the base fragment and may be null, in which case the empty-state
        // setup is skipped; its button opens the main screen on the animation tab.
        if (mEmptyLayout != null) {
            mEmptyLayout.setType(14);
            mEmptyLayout.setGoAnotherListener(view -> HRouter.startMainAct(getContext(), Types.HOME_TAB_ANIM));
        }

        // Only a load-more listener is supplied; the refresh listener is passed as null.
        HViewX.initSmartRefresh(mRefreshSrl, refreshLayout -> mPresenter.loadMore(), null);
        mContentRv.setLayoutManager(new LinearLayoutManager(getContext()));
        AnimUnionItemBinder itemBinder = new AnimUnionItemBinder(0);
        itemBinder.setShowCollect(true);
        itemBinder.setShowPlayCount(true);
        itemBinder.setChildViewClickEvent((holder, bean, extra) -> {
            // Only the delete icon is handled; clicks on other child views do nothing.
            if (extra.viewId == R.id.delete_iv) {
                showDeleteDialog(bean, extra);
            }
        });
        itemBinder.setClickEvent((holder, bean, extra) -> {
            // Sets the static event id in TkDataMgr before navigating, so the following view event
            // is tagged as coming from this list.
            TkDataMgr.ANIM_VIEW_EVENT_ID = "anim_view_from_collect";
            // The course tag is converted with SafeType.integer; a value of 1 opens the course
            // screen, any other value opens the plain player.
            if (SafeType.integer(bean.getCourseTag()) == 1) {
                HRouter.startVideoCourseAct(getContext(), bean.getId());
            } else {
                HRouter.startVideoPlayAct(getContext(), bean.getId());
            }
        });
        // The adapter wraps the same list that delCollect later removes entries from.
        mAnimationAdapter = new LightAdapter<>(
                mPresenter.getPagedDatas(), ModelTypeRegistry.create(itemBinder));
        mContentRv.setAdapter(mAnimationAdapter);
        // Triggers the first load through the presenter once the adapter is attached.
        HViewX.autoRefresh(mRefreshSrl, mPresenter);
    }

    /**
     * extra is passed through so delCollect can remove by extra.modelIndex and notify by
     * extra.layoutIndex.
     */
    private void showDeleteDialog(VideoBean bean, Extra extra) {
        MsgDialog.create(getContext())
                .setContent("是否删除\"" + StringX.thumb(bean.getTitle(), 7, "...") + "\"")
                .setConfirm("确认", (dialog) -> mPresenter.delCollect(bean.getId(), extra))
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
    public void setNoMoreData(boolean noMoreData) {
        // true appends a footer inflated from no_more_layout, and false removes every footer view.
        if (noMoreData) {
            LightView view = LightView.from(R.layout.no_more_layout);
            mAnimationAdapter.footer().addFooterView(view, null);
        } else {
            mAnimationAdapter.footer().removeAllFooterViews();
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

    /**
     * Handed to the presenter so it can call notifyItemRemoved after a delete.
     */
    @Override
    public RecyclerView.Adapter getPagedAdapter() {
        return mAnimationAdapter;
    }
}
