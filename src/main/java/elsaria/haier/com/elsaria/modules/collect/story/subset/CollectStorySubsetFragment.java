/*
 * Shows the user's collected single stories as a paged, pull-to-refresh list, with a header count,
 * a play-all button and a delete button on each row. The presenter supplies the list through
 * getPagedDatas. The adapter is built over that list, and after a delete the presenter removes the
 * item and calls notifyItemRemoved on the adapter returned by getPagedAdapter. The rest of the
 * view contract lets the presenter drive the refresh and load-more states and the footer. The
 * header count is rewritten from the static CollectEvent.mSubStoryCount whenever a count or delete
 * event arrives.
 */
package elsaria.haier.com.elsaria.modules.collect.story.subset;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.quamenia.app.business.app.QuameniaFragment;
import com.quamenia.app.business.dialog.MsgDialog;
import com.quamenia.app.business.model.story.bean.StoryItemBean;
import com.quamenia.app.business.player.AudioWorker;
import com.quamenia.app.business.player.HiAudioMgr;
import com.quamenia.app.business.player.source.AudioParam;
import com.quamenia.app.business.route.HRouter;
import com.quamenia.app.business.sdk.tkdata.TkDataMgr;
import com.quamenia.app.business.util.SafeType;
import com.quamenia.app.business.util.StoryUtil;
import com.allevia.common.x.StringX;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvarix.adapter.LightAdapter;
import com.telvarix.adapter.ModelTypeRegistry;
import com.telvarix.adapter.model.Extra;
import com.telvarix.adapter.model.LightView;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.mantis.annotation.Lookup;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.common.adapter.StorySubsetItemBinder;
import elsaria.haier.com.elsaria.constant.Types;
import elsaria.haier.com.elsaria.modules.collect.CollectContract;
import elsaria.haier.com.elsaria.modules.collect.event.CollectEvent;
import elsaria.haier.com.elsaria.utils.HUtils;
import elsaria.haier.com.elsaria.x.HViewX;

@Layout(R.layout.collect_story_subset_fragment)
public class CollectStorySubsetFragment extends QuameniaFragment implements CollectContract.StorySubsetV {

    /**
     * Set by the lookup injector with a CollectStorySubsetPresenter rather than constructed here,
     * so it is null until injection has run; init and every click handler dereference it.
     */
    @Lookup(value = "MVP_P", clazz = CollectStorySubsetPresenter.class)
    CollectContract.StorySubsetP   mPresenter;
    @BindView(R.id.num_tv)
    TextView                       mNumTv;
    @BindView(R.id.playall_ib)
    ImageButton                    mPlayallIb;
    @BindView(R.id.content_rv)
    RecyclerView                   mContentRv;
    @BindView(R.id.refresh_srl)
    SmartRefreshLayout             mRefreshSrl;

    /**
     * Created in init, so setNoMoreData and getPagedAdapter depend on init having run first.
     */
    private LightAdapter<StoryItemBean> mAdapter;

    public static CollectStorySubsetFragment newInstance() {
        Bundle args = new Bundle();
        CollectStorySubsetFragment fragment = new CollectStorySubsetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void init() {

        // mEmptyLayout comes from the superclass and may be null, hence the guard; its button
        // opens the main activity on the story tab.
        if (mEmptyLayout != null) {
            mEmptyLayout.setType(15);
            mEmptyLayout.setGoAnotherListener(view -> HRouter.startMainAct(getContext(), Types.HOME_TAB_STORY));
        }

        // Pulling up asks the presenter for the next page.
        HViewX.initSmartRefresh(mRefreshSrl, refreshLayout -> mPresenter.loadMore(), null);

        StorySubsetItemBinder binder = new StorySubsetItemBinder(0);
        binder.setCollectStorySubset(true);
        binder.setShowPlayCount(true);

        // Only the delete icon is handled; clicks on any other child view id are ignored.
        binder.setChildViewClickEvent((holder, data, extra) -> {
            switch (extra.viewId) {
                case R.id.delete_iv:
                    showDeleteDialog(data, extra);
                    break;
            }
        });
        binder.setClickEvent((holder, bean, extra) -> {
            if (bean == null)
                return;
            // Raises the shown play count by one locally before playback (for example 4 becomes
            // 5), then redraws just that row by its layout index.
            bean.setPlayCount(SafeType.integer(bean.getPlayCount()) + 1);
            mAdapter.notifyItemChanged(extra.layoutIndex);
            // This is a shared static field, so the value stays set after this play until other
            // code overwrites it.
            TkDataMgr.STORYPLAY_VIEW_EVENT_ID = "storyplay_view_from_collect";
            AudioWorker.playUseOneSubsetStory(bean);
        });

        // The adapter is given the presenter's paged list, which delCollect later edits by model
        // index.
        mAdapter = new LightAdapter<>(mPresenter.getPagedDatas(), ModelTypeRegistry.create(binder));

        mContentRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mContentRv.setAdapter(mAdapter);

        // Only the pages loaded so far are played; each item's source mode is set before all of
        // them are mapped into one audio sheet.
        mPlayallIb.setOnClickListener(v -> {
            List<StoryItemBean> list = mPresenter.getPagedDatas();
            for (StoryItemBean it : list) {
                StoryUtil.settingSourceMode(it);
            }
            AudioParam p = new AudioParam();
            p.sourceMode = -1;
            p.extraAudioSheet = StoryUtil.mapStory2AudioSrc(null, list, -1);
            p.jump2UI = true;
            p.sheetMode = 513;
            HiAudioMgr.getPlayer().play(p);
        });
        HUtils.setViewTouch(mPlayallIb, 0.95f);

        // Called last so the adapter, listeners and layout manager already exist when the first
        // load begins.
        HViewX.autoRefresh(mRefreshSrl, mPresenter);
    }

    // 二次确定对话框
    private void showDeleteDialog(StoryItemBean data, Extra extra) {
        // The name is shortened by StringX.thumb with a limit of 7 and a "..." marker; confirming
        // passes the row's Extra so the presenter can remove it by both model and layout index,
        // and cancel has no action attached.
        MsgDialog.create(getContext())
                 .setContent("是否删除\"" + StringX.thumb(data.getName(), 7, "...") + "\"")
                 .setConfirm("确认", dialog -> mPresenter.delCollect(data.getId(), extra))
                 .setCancel("取消")
                 .show();
    }

    /**
     * Delivered on the main thread, which the mNumTv updates below need.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCollectCountEvent(CollectEvent message) {
        switch (message.msg) {
            case "MSG_SUB_STORY_COUNT":
                mNumTv.setText("共收藏了" + CollectEvent.mSubStoryCount + "个故事");
                break;
            // Posted by the presenter after a successful delete; the count is only decremented
            // while positive (3 becomes 2, 0 stays 0).
            case "MSG_DEL_STORY_SUBSET":
                if (CollectEvent.mSubStoryCount > 0)
                    CollectEvent.mSubStoryCount--;
                mNumTv.setText("共收藏了" + CollectEvent.mSubStoryCount + "个故事");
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

    /**
     * True appends a no-more-data footer view; false removes every footer view.
     */
    @Override
    public void setNoMoreData(boolean noMoreData) {
        if (noMoreData) {
            LightView view = LightView.from(R.layout.no_more_layout);
            mAdapter.footer().addFooterView(view, null);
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

    /**
     * The presenter calls this to notify the list of a removed row.
     */
    @Override
    public RecyclerView.Adapter getPagedAdapter() {
        return mAdapter;
    }
}
