/*
 * Shows the user's downloads as three tabs over a pager: stories, animations and downloads in
 * progress, each tab label carrying a count. init builds the tabs and pager, then picks a starting
 * tab from the KEY_TYPE extra. updateTabItemDesc recounts from DownloadMgr's task list once at
 * setup and again from onDownloadEvent when a task completes or the source data changes. onResume
 * and onPause report page start and end to TkDataMgr under the same page name.
 */
package elsaria.haier.com.elsaria.modules.download;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quamenia.app.business.app.QuameniaActivity;
import com.quamenia.app.business.common.beans.TabItem;
import com.quamenia.app.business.common.tab.SimpleTabLayoutAdapter;
import com.quamenia.app.business.common.tab.TabFragmentPagerAdapter;
import com.quamenia.app.business.download.beans.TaskKey;
import com.quamenia.app.business.download.event.DownloadPublishEvent;
import com.quamenia.app.business.download.service.DownloadMgr;
import com.quamenia.app.business.download.service.SourceDataPool;
import com.quamenia.app.business.model.story.bean.StoryItemBean;
import com.quamenia.app.business.model.video.bean.VideoItemBean;
import com.quamenia.app.business.sdk.tkdata.TkDataMgr;
import com.quamenia.app.business.view.ScrollableViewPager;
import com.quamenia.app.business.view.TitleView;
import com.telvarix.component.basic.app.Layout;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.download.func.anim.DownloadAnimUnionFragment;
import elsaria.haier.com.elsaria.modules.download.func.story.DownloadStoryFragment;
import elsaria.haier.com.elsaria.utils.HUtils;

@Layout(value = R.layout.download_index_activity, name = "我的下载")
@Route(path = "/download/page/index", extras = 1)
public class DownloadIndexActivity extends QuameniaActivity {

    /**
     * Passes type 2, which init does not map to any tab, so no tab is selected explicitly.
     */
    public static void startActivity(Context ctx){
        Intent intent = new Intent(ctx, DownloadIndexActivity.class);
        intent.putExtra("KEY_TYPE", 2);
        ctx.startActivity(intent);
    }

    /**
     * In init, type 1 selects the animation tab and 3 the downloading tab; any other value selects
     * nothing explicitly.
     */
    public static void startActivity(Context ctx, int type){
        Intent intent = new Intent(ctx, DownloadIndexActivity.class);
        intent.putExtra("KEY_TYPE", type);
        ctx.startActivity(intent);
    }

    @BindView(R.id.title_view)
    TitleView mTitleView;
    @BindView(R.id.title_tab)
    TabLayout mTitleTably;
    @BindView(R.id.content_vp)
    ScrollableViewPager mContentVp;

    /**
     * Kept as fields so updateTabItemDesc can rewrite their desc text after setup.
     */
    private TabItem mStoryTabItem;
    private TabItem mAnimTabItem;
    private TabItem mDownloadingTabItem;
    private SimpleTabLayoutAdapter mTabLayoutAdapter;

    @Override
    protected void onResume() {
        super.onResume();
        TkDataMgr.onPageStart(getActivity(), "我的下载");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TkDataMgr.onPageEnd(getActivity(), "我的下载");
    }

    @Override
    public void init() {
        initTabView();
    }

    private void initTabView() {
        mTitleView.initTitleView("我的下载");
        mTitleView.setClickLeftFinish(getActivity());
        mTitleView.getLineView().setVisibility(View.GONE);

        mContentVp.setScrollable(true);

        mStoryTabItem = new TabItem("故事");
        mAnimTabItem = new TabItem("动画");
        mDownloadingTabItem = new TabItem("下载中");

        TabItem[] tabItems = new TabItem[]{
                mStoryTabItem,
                mAnimTabItem,
                mDownloadingTabItem
        };

        mTabLayoutAdapter = new SimpleTabLayoutAdapter(tabItems);
        SimpleTabLayoutAdapter.Style style = HUtils.setTabLayoutStyle(tabItems.length);
        mTabLayoutAdapter.setStyle(style);
        mTabLayoutAdapter.bindTabLayout(mTitleTably);
        mTabLayoutAdapter.setUpViewPager(mContentVp);

        // With the limit equal to the tab count, all three pages stay alive once created instead
        // of being rebuilt when swiped away.
        mContentVp.setOffscreenPageLimit(tabItems.length);
        // Indexes follow the order of tabItems. A new tab needs its own case, or the factory returns
        // null for it.
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), tabItems, item -> {
            switch (item.index) {
                case 0:
                    return DownloadStoryFragment.newInstance();
                case 1:
                    return DownloadAnimUnionFragment.newInstance();
                case 2:
                    return DownloadingFragment.newInstance();
                default:
                    return null;
            }
        });
        mContentVp.setAdapter(adapter);

        // The default of 2 matches what the no-argument startActivity passes.
        int type = getData().getInt("KEY_TYPE", 2);
        if(type == 1) {
            mTabLayoutAdapter.selectItem(1);
        } else if(type == 3) {
            mTabLayoutAdapter.selectItem(2);
        }

        updateTabItemDesc();
    }

    /**
     * Runs on the main thread, so tab labels can be updated directly. A state change only moves
     * the counts when a task reaches STATE_COMPLETE, because every other state is counted alike as
     * downloading. Other messages are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadEvent(DownloadPublishEvent event) {
        TaskKey taskInfo = event.getTaskInfo();
        switch (event.msg)
        {
            case "UPDATE_STATE":
                // An UPDATE_STATE event without task info is dropped.
                if (taskInfo == null) {
                    return;
                }

                if (taskInfo.getDownloadState() == TaskKey.STATE_COMPLETE) {
                    updateTabItemDesc();
                }

                break;
            case "UPDATE_SOURCE":
                updateTabItemDesc();
                break;
        }
    }

    /**
     * Rebuilds all three counts from scratch. Every task that is not complete adds one to the
     * downloading count. A complete task with link type 1 adds its video's parent id, so several
     * episodes of one series count once. A complete task with link type 2 adds the story's own id,
     * but only when the story has a parent. A complete task is counted nowhere if its source item
     * can't be found or its link type is something else. Example: 2 pending tasks, complete
     * episodes under parents 7, 7 and 9, and story 42 give downloading 2, animations 2 and stories
     * 1.
     */
    public void updateTabItemDesc(){
        int downloadingCount = 0;
        // Sets drop repeated ids, so a count is the number of distinct ids rather than the number
        // of tasks.
        Set<Integer> videoParentIds = new HashSet<>();
        Set<Integer> storyIds = new HashSet<>();

        List<TaskKey> taskKeys = DownloadMgr.tasks4Read();
        for(TaskKey taskKey : taskKeys){
            if(taskKey.getDownloadState() != TaskKey.STATE_COMPLETE) {
                downloadingCount++;
                continue;
            }

            if(taskKey.getLinkType() == 1){
                VideoItemBean video = SourceDataPool.findVideoItem(taskKey);
                if(video != null && video.getParentBean() != null) {
                    videoParentIds.add(video.getParentBean().getId());
                }
            } else if(taskKey.getLinkType() == 2){
                StoryItemBean storyItemBean = SourceDataPool.findStoryItem(taskKey);
                if(storyItemBean != null && storyItemBean.getParentBean() != null) {
                    storyIds.add(storyItemBean.getId());
                }
            }
        }

        mStoryTabItem.desc = "故事" + storyIds.size();
        mAnimTabItem.desc = "动画" + videoParentIds.size();
        mDownloadingTabItem.desc = "下载中" + downloadingCount;

        // Without this notify the tab views keep showing the old labels.
        mTabLayoutAdapter.notifyDataSetChanged();
    }

}
