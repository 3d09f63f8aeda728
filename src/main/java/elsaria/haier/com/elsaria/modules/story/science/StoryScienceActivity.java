/*
 * Shows a paged list of science stories under a header item, with date section labels and a
 * loading item, all drawn from the list owned by the injected presenter. init sets up the status
 * bar and title, sends pull-up load-more to the presenter, hooks the empty-view retry, attaches
 * the adapter and adds a scroll listener that keeps the title and fake status bar hidden until the
 * list has scrolled 80dp. It then starts the first load. Download events flag matching story items
 * again, and the header's play-all button plays every story loaded so far.
 */
package elsaria.haier.com.elsaria.modules.story.science;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.quamenia.app.business.adapter.LoadingItemBinder;
import com.quamenia.app.business.adapter.bean.NoName;
import com.quamenia.app.business.app.QuameniaActivity;
import com.quamenia.app.business.common.paged.QuameniaPageContract;
import com.quamenia.app.business.common.paged.RefreshLoadMoreView;
import com.quamenia.app.business.constant.ItemTypes;
import com.quamenia.app.business.download.beans.TaskKey;
import com.quamenia.app.business.download.event.DownloadPublishEvent;
import com.quamenia.app.business.model.story.bean.StoryItemBean;
import com.quamenia.app.business.player.AudioWorker;
import com.quamenia.app.business.util.KvUtil;
import com.quamenia.app.business.view.TitleView;
import com.allevia.common.x.BarUI;
import com.allevia.common.x.SizeX;
import com.allevia.common.x.ViewX;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.component.basic.foundation.X;
import com.telvarix.lxadapter.LxAdapter;
import com.telvarix.lxadapter.LxItemBinder;
import com.telvarix.lxadapter.LxViewHolder;
import com.telvarix.lxadapter.data.LxContext;
import com.telvarix.lxadapter.data.TypeOpts;
import com.telvarix.lxadapter.helper.LxCache;
import com.telvarix.lxadapter.helper.LxManager;
import com.telvarix.lxadapter.helper.LxUtil;
import com.telvarix.mantis.annotation.Lookup;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.story.StoryContract;
import elsaria.haier.com.elsaria.modules.story.science.adapter.ScienceItemBinder;
import elsaria.haier.com.elsaria.modules.story.science.adapter.ScienceSectionBinder;
import elsaria.haier.com.elsaria.x.HViewX;

@Layout(
        value = R.layout.science_activity_layout,
        name = "小科普列表",
        extra = 1
)
public class StoryScienceActivity extends QuameniaActivity implements StoryContract.ScienceView {

    @BindView(R.id.title_view)
    TitleView       mTitleView;
    @BindView(R.id.recycle_view)
    RecyclerView    mRecycleView;
    @BindView(R.id.fake_status_bar_view)
    View            mStatusBarView;
    @BindView(R.id.refresh_header)
    SmartRefreshLayout mRefreshSrl;

    /**
     * Set by StoryScienceActivity_LOOKUP, which asks the object provider for a
     * StorySciencePresenter under "MVP_P"; init calls it immediately, so injection must happen
     * before init.
     */
    @Lookup(clazz = StorySciencePresenter.class, value = "MVP_P")
    StoryContract.SciencePresenter mPresenter;

    public static void startActivity(Context context) {
        Intent starter = new Intent(context, StoryScienceActivity.class);
        context.startActivity(starter);
    }

    @OnClick({R.id.back_iv})
    public void clickView(View view) {
        if (view.getId() == R.id.back_iv) {
            X.finish(this);
        }
    }

    /**
     * Estimates scroll distance as position times the first visible child's height minus its top,
     * which assumes equal item heights; with position 0 and top -120 it returns 0*h + 120 = 120.
     * It returns 0 when no view is found for that position.
     */
    public int getScrollYDistance(LinearLayoutManager manager) {
        int position = manager.findFirstVisibleItemPosition();
        View firstVisibleChildView = manager.findViewByPosition(position);
        if (firstVisibleChildView != null) {
            int itemHeight = firstVisibleChildView.getHeight();
            return (position) * itemHeight - firstVisibleChildView.getTop();
        }
        return 0;
    }

    @Override
    public void onPreInit() {
        super.onPreInit();
        BarUI.setStatusBarLightMode(getActivity());
    }

    @Override
    public void init() {
        BarUI.translucent(getActivity());
        HViewX.setStatusBarShow(getActivity(), mStatusBarView);
        // INVISIBLE rather than GONE, so the bar still takes its height and the layout does not
        // jump when the scroll listener shows it.
        mStatusBarView.setVisibility(View.INVISIBLE);
        mTitleView.initTitleView("小科普");
        mTitleView.getLineView().setVisibility(View.VISIBLE);
        mTitleView.setClickLeftFinish(this);
        // refresh-view
        HViewX.initSmartRefresh(mRefreshSrl, refreshLayout -> mPresenter.loadMore(), null);
        // empty-view
        if (mEmptyLayout != null) {
            // Retrying from the empty view reloads through the refresh layout, so its refresh
            // state is shown.
            mEmptyLayout.setRefreshListener((view) -> HViewX.autoRefresh(mRefreshSrl, mPresenter));
        }
        // adapter
        LxAdapter.of(mPresenter.getList())
                .bindItem(new ScienceItemBinder(getActivity()),
                        new ScienceSectionBinder(),
                        new HeaderItemBinder(),
                        new LoadingItemBinder())
                .attachTo(mRecycleView, LxManager.linear(getContext()));

        // The threshold is 80dp despite the variable name; at density 2 it is 160px.
        final int halfScreenHeight = SizeX.dp2px(80);
        mRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRecycleView.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }
                int firstVisibleItemPosition = LxUtil.findFirstVisibleItemPosition(recyclerView);
                // Any first visible position other than 0 means the header has scrolled away, so
                // both bars are shown without measuring.
                if (firstVisibleItemPosition != 0) {
                    ViewX.setVisibility(mTitleView, View.VISIBLE);
                    ViewX.setVisibility(mStatusBarView, View.VISIBLE);
                    return;
                }

                int scrollYDistance = getScrollYDistance(layoutManager);
                // A distance of 0, for example right at the top, returns without changing
                // visibility, so the bars keep their current state.
                if (scrollYDistance == 0) {
                    return;
                }
                // 滑动超过 80dp 之后，开始显示
                if (scrollYDistance >= halfScreenHeight) {
                    ViewX.setVisibility(mTitleView, View.VISIBLE);
                    ViewX.setVisibility(mStatusBarView, View.VISIBLE);
                } else {
                    ViewX.setVisibility(mTitleView, View.GONE);
                    ViewX.setVisibility(mStatusBarView, View.INVISIBLE);
                }

            }
        });

        // Starts the first page load only after the adapter and listeners are attached.
        HViewX.autoRefresh(null, mPresenter);
    }

    /**
     * Runs on the main thread because it changes the adapter's list. Only "UPDATE_STATE" is
     * handled and other messages are ignored. Each SCIENCE_STORY item whose id equals the task's
     * link id has its cached loading_iv entry removed and its condition set to "UPDATE_LOADING".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadEvent(DownloadPublishEvent publishEvent) {
        switch (publishEvent.msg) {
            case "UPDATE_STATE":
                TaskKey taskInfo = publishEvent.getTaskInfo();
                mPresenter.getList().updateSet(map -> {
                    if (map.getItemType() == ItemTypes.SCIENCE_STORY) {
                        StoryItemBean story = map.unpack();
                        return story.getId() == taskInfo.getLinkId();
                    }
                    return false;
                }, map -> {
                    LxCache.remove(R.id.loading_iv, map);
                    map.setCondition("UPDATE_LOADING");
                });
                break;
        }
    }

    /**
     * Returns a new wrapper around mRefreshSrl on each call, so the paging code drives the same
     * refresh layout every time.
     */
    @Override
    public QuameniaPageContract.IRefreshLoadMoreView getLoadMoreRefreshView() {
        return new RefreshLoadMoreView(mRefreshSrl);
    }

    /**
     * Inner rather than static so onBindView can use getActivity() for the header's status bar
     * spacer; it shows the title and subtitle that the presenter puts in the NoName item.
     */
    class HeaderItemBinder extends LxItemBinder<NoName> {

        @Override
        protected TypeOpts newTypeOpts() {
            return TypeOpts.make(ItemTypes.SCIENCE_HEADER, R.layout.science_top_header);
        }

        @Override
        protected void onBindView(LxContext ctx, LxViewHolder holder, NoName item) {
            holder.setText(R.id.count_tv, item.title);
            holder.setText(R.id.section_tv, item.subTitle);
            View statusView = holder.getView(R.id.status_bar_view);
            HViewX.setStatusBarShow(getActivity(), statusView);
            // The reminder icon stays visible until play-all is clicked once, because the click
            // stores "playAllShowAlready" as true in KvUtil.
            boolean remind = !KvUtil.getBool("playAllShowAlready", false);
            holder.setVisibleGone(R.id.remind_play_all_iv, remind)
                    .setClick(R.id.play_all_iv, (v) -> {
                        holder.setGone(R.id.remind_play_all_iv);
                        KvUtil.putBool("playAllShowAlready", true);
                        AudioWorker.playUseSourceMode(258);
                        // Only SCIENCE_STORY items already in the list are collected, so play-all
                        // covers the pages loaded so far and not the full total shown in the
                        // header.
                        List<StoryItemBean> items = ctx.list.query().find(StoryItemBean.class, ItemTypes.SCIENCE_STORY);
                        AudioWorker.playUseRatio(items, null, 258, true);
                    });
        }
    }
}
