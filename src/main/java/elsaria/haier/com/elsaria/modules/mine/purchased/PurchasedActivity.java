/*
 * Shows the user's purchased stories and animations as two swipeable pages under a TabLayout, and
 * opens on the animation page when the injected "type" value is 1. init sets up the title bar and
 * then builds the tabs. The tab adapter and the pager adapter share one TabItem array, so tab
 * positions and fragment positions line up. Count updates arrive as PurchasedEvent on the main
 * thread. They are written into the shared TabItem objects, and the tab adapter is then told to
 * redraw.
 */
package elsaria.haier.com.elsaria.modules.mine.purchased;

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
import com.quamenia.app.business.view.ScrollableViewPager;
import com.quamenia.app.business.view.TitleView;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.mantis.annotation.Lookup;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.mine.purchased.event.PurchasedEvent;
import elsaria.haier.com.elsaria.modules.mine.purchased.story.PurchasedStoryFragment;
import elsaria.haier.com.elsaria.modules.mine.purchased.video.PurchasedVideoFragment;
import elsaria.haier.com.elsaria.utils.HUtils;

@Route(path = "/user/page/buy", extras = 1)
@Layout(name = "我的购买", value = R.layout.purchased_activity, extra = 1)
public class PurchasedActivity extends QuameniaActivity {


    @BindView(R.id.purchased_titleView)
    TitleView           mTitleView;
    @BindView(R.id.title_tab)
    TabLayout           mTitleTably;
    @BindView(R.id.content_vp)
    ScrollableViewPager mContentVp;

    /**
     * Kept as fields so onPurchasedEvent can rewrite their desc text after the tabs exist; they
     * stay null until initTabView runs.
     */
    private TabItem              mStoryTabItem; // 故事
    private TabItem              mVideoTabItem; // 动画
    private SimpleTabLayoutAdapter mTabLayoutAdapter;

    /**
     * Written by PurchasedActivity_LOOKUP.inject when its action is -100. initTabView reads it to
     * pick the starting page: 1 opens animations, and any other value opens stories.
     */
    @Lookup("type")
    int mTabType;

    /**
     * Adds no "type" extra to the Intent, so this entry point itself never asks for the animation
     * page.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, PurchasedActivity.class));
    }

    @Override
    public void init() {
        mTitleView.initTitleView("我的购买");
        mTitleView.setClickLeftFinish(this);
        mTitleView.getLineView().setVisibility(View.GONE);
        initTabView();
    }

    private void initTabView() {
        mContentVp.setScrollable(true);
        mStoryTabItem = new TabItem("故事");
        mVideoTabItem = new TabItem("动画");
        final TabItem[] tabBooks = {
            mStoryTabItem,
            mVideoTabItem
        };  // 所有标签

        mTabLayoutAdapter = new SimpleTabLayoutAdapter(tabBooks);
        SimpleTabLayoutAdapter.Style style = HUtils.setTabLayoutStyle(2);
        mTabLayoutAdapter.setStyle(style);

        mTabLayoutAdapter.bindTabLayout(mTitleTably);
        mTabLayoutAdapter.setUpViewPager(mContentVp);
        // A limit equal to the tab count (2) keeps both fragments alive while the user switches
        // tabs.
        mContentVp.setOffscreenPageLimit(tabBooks.length);
        // Maps the tab index to a fragment: 0 gives stories and 1 gives animations. Any other
        // index also falls back to stories, so this order must match tabBooks.
        TabFragmentPagerAdapter fragmentPagerAdapter = new TabFragmentPagerAdapter(getActivity(), tabBooks, tab -> {

            switch (tab.index) {
                case 0:
                    return PurchasedStoryFragment.newInstance();
                case 1:
                    return PurchasedVideoFragment.newInstance();
                default:
                    return PurchasedStoryFragment.newInstance();
            }

        });
        mContentVp.setAdapter(fragmentPagerAdapter);

        // Runs after setAdapter so the pager has pages to select. For example, mTabType 1 opens
        // page 1 (animations), while 0 or 2 opens page 0 (stories).
        if (mTabType != 1) {
            mContentVp.setCurrentItem(0);
        } else {
            mContentVp.setCurrentItem(1);
        }
    }

    /**
     * The message string picks which label to rebuild; for example, a story count of 5 gives the
     * label "故事5". Unmatched messages change no label but still reach the redraw. The redraw is
     * skipped while mTabLayoutAdapter is still null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPurchasedEvent(PurchasedEvent purchasedEvent) {
        switch (purchasedEvent.msg) {
            case "PURCHASED_STORY_COUNT":
                mStoryTabItem.desc = "故事"+purchasedEvent.getStoryCount();
                break;
            case "PURCHASED_VIDEO_COUNT":
                mVideoTabItem.desc = "动画"+purchasedEvent.getVideoCount();
                break;
        }
        if (mTabLayoutAdapter != null) {
            mTabLayoutAdapter.notifyDataSetChanged();
        }
    }
}
