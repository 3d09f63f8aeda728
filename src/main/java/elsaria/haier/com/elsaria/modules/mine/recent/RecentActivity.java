/*
 * Screen for recent playback with two tabs in a ViewPager: stories at index 0 and videos at index
 * 1. The header's right-hand text asks the selected tab to clear its history by posting a
 * RecentEvent. After any delete-completed event, the tab labels are rebuilt from counts in local
 * storage. The injected mType picks the first tab shown. Page start and end are reported to
 * TkDataMgr on resume and pause.
 */
package elsaria.haier.com.elsaria.modules.mine.recent;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quamenia.app.business.app.QuameniaActivity;
import com.quamenia.app.business.common.beans.TabItem;
import com.quamenia.app.business.common.tab.SimpleTabLayoutAdapter;
import com.quamenia.app.business.common.tab.TabFragmentPagerAdapter;
import com.quamenia.app.business.db.AppDB;
import com.quamenia.app.business.sdk.tkdata.TkDataMgr;
import com.quamenia.app.business.view.ScrollableViewPager;
import com.quamenia.app.business.view.TitleView;
import com.allevia.common.x.ResourceX;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.component.basic.foundation.X;
import com.telvarix.mantis.annotation.Lookup;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.mine.recent.event.RecentEvent;
import elsaria.haier.com.elsaria.modules.mine.recent.story.RecentStoryFragment;
import elsaria.haier.com.elsaria.modules.mine.recent.video.RecentVideoFragment;
import elsaria.haier.com.elsaria.modules.video.data.VideoListDbUtils;
import elsaria.haier.com.elsaria.utils.HUtils;

@Route(path = "/user/page/media/record")
@Layout(value = R.layout.recent_activity, extra = 1, name = "最近播放")
public class RecentActivity extends QuameniaActivity {

    @BindView(R.id.title_tv)
    TitleView mTitleView;

    @BindView(R.id.title_tab)
    TabLayout mTitleTably;

    @BindView(R.id.content_vp)
    ScrollableViewPager mContentVp;
    private SimpleTabLayoutAdapter mTabLayoutAdapter;
    private TabItem mStoryTabItem;
    private TabItem mAnimaTabItem;

    /**
     * Filled by RecentActivity_LOOKUP from the "type" value. 1 selects the video tab; any other
     * value selects stories.
     */
    @Lookup("type")
    int mType = 0;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, RecentActivity.class));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 页面结束时候
        TkDataMgr.onPageEnd(getActivity(), "最近播放");
    }

    @Override
    public void init() {
        mTitleView.initTitleView("历史记录");
        mTitleView.setRightText("清空");
        mTitleView.getRightTextView().setTextColor(ResourceX.getColor(R.color.color666));
        mTitleView.getRightTextView().setTextSize(13.5F);
        mTitleView.setClickLeftFinish(this);

        mTitleView.getRightTextView().setOnClickListener(v -> {
            // Tab position 1 is the video tab; every other position clears story history.
            if (1 == mTitleTably.getSelectedTabPosition()) {
                RecentEvent.postDeleteAllVideoPre();
            } else {
                RecentEvent.postDeleteAllStoryPre();
            }
        });
        initTabView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads the tab items created by init, so it depends on init having run before the first
        // resume.
        updateTabItemDesc();
        // 页面开始时候
        TkDataMgr.onPageStart(getActivity(), "最近播放");
    }

    // 初始化选项卡
    private void initTabView() {
        mTitleTably.setVisibility(View.VISIBLE);
        // Has to come first, because it creates mTabLayoutAdapter, which the next line uses.
        TabItem[] tabItems = setTabLayoutTemplate();
        mTabLayoutAdapter.setUpViewPager(mContentVp);
        // The limit equals the tab count (2), so both fragments stay alive while the user switches
        // tabs.
        mContentVp.setOffscreenPageLimit(tabItems.length);

        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getActivity(), tabItems, item -> {
            switch (item.index) {
                case 0:
                    return RecentStoryFragment.newInstance();
                case 1:
                    return RecentVideoFragment.newInstance();
            }
            // An unexpected index falls back to the story fragment.
            return RecentStoryFragment.newInstance();
        });
        mContentVp.setAdapter(adapter);

        switch (mType) {
            case 0: // 听故事
                mTabLayoutAdapter.selectItem(0);
                break;
            case 1: // 观动画
                mTabLayoutAdapter.selectItem(1);
                break;
            default:
                mTabLayoutAdapter.selectItem(0);
                break;
        }

    }

    @NonNull
    private TabItem[] setTabLayoutTemplate() {
        mStoryTabItem = new TabItem("故事");
        mAnimaTabItem = new TabItem("动画");
        TabItem[] tabItems = {mStoryTabItem, mAnimaTabItem};
        mTabLayoutAdapter = new SimpleTabLayoutAdapter(tabItems);
        SimpleTabLayoutAdapter.Style style = HUtils.setTabLayoutStyle(2);
        mTabLayoutAdapter.setStyle(style);
        mTabLayoutAdapter.bindTabLayout(mTitleTably);
        return tabItems;
    }

    // 更新历史个数
    private void updateTabItemDesc() {
        // With 3 grouped story entries the label becomes "故事3".
        mStoryTabItem.desc = "故事" + AppDB.audioHistoryDao().findAllGroupByAlbumOrderByTime().size();
        mAnimaTabItem.desc = "动画" + VideoListDbUtils.getVideoListInfo().size();
        mTabLayoutAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecentEvent(RecentEvent event){
        switch (event.msg){
            case "DELETE_ALL_STORY_AFT":
            case "DELETE_ALL_VIDEO_AFT":
            case "DELETE_ONE_STORY_AFT":
            case "DELETE_ONE_VIDEO_AFT":
                // Recounting is delayed by 100 ms through X.post for each of the four
                // delete-completed messages. Other messages are ignored.
                X.post(this,()-> updateTabItemDesc(),100L);
                break;
        }
    }
}
