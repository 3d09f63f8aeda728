/*
 * Shows the 今日新品 screen: a title bar over a pager whose content is chosen by mOneType. Values 0, 1
 * and 2 hide the tab strip and give the pager a single page: the story list, the animation list or
 * the experiment list. Any other value, including the default 100, shows a three-tab strip bound
 * to the pager and opens the page picked by mType. Every page gets the route "今日新品" and mId. init
 * needs the bound views and the looked-up ints to be set before it runs.
 */
package elsaria.haier.com.elsaria.modules.home.module;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telvarix.component.basic.mvx.mvp.app.MvpV;
import com.telvarix.mantis.annotation.LookUp;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.app.HaierActivity;
import elsaria.haier.com.elsaria.common.beans.TabItem;
import elsaria.haier.com.elsaria.common.inject.PageInject;
import elsaria.haier.com.elsaria.common.tab.SimpleTabLayoutAdapter;
import elsaria.haier.com.elsaria.common.tab.TabFragmentPagerAdapter;
import elsaria.haier.com.elsaria.modules.home.module.anim.AnimListFragment;
import elsaria.haier.com.elsaria.modules.home.module.experi.ExperiFragment;
import elsaria.haier.com.elsaria.modules.home.module.story.StoryListFragment;
import elsaria.haier.com.elsaria.utils.HUtils;
import com.quamenia.app.business.view.ScrollableViewPager;
import com.quamenia.app.business.view.TitleView;

// 今日新品/不同类型
@MvpV(layout = R.layout.activity_today_new)
@PageInject(name = "今日新品", hideMusicBar = false)
@Route(path = "/home/page/todaynew/detail")
public class TodayNewDetailActivity extends HaierActivity {

    /**
     * Passed unchanged as the id to every list fragment this screen creates.
     */
    @LookUp("id")
    int mId;

    @BindView(R.id.title_tv)
    TitleView mTitleView;

    // 标题tab
    @BindView(R.id.title_tably)
    TabLayout mTitleTably;
    @BindView(R.id.content_vp)
    ScrollableViewPager mContentVp;

    /**
     * Title text, fixed in the constructor and shown by init.
     */
    private final String mName;

    public TodayNewDetailActivity() {
        mName = "今日新品";
    }

    @Override
    public void init() {
        mTitleView.initTitleView(mName);
        mTitleView.setClickLeftFinish(getActivity());
        // Each branch sets the tab strip's visibility, and the line after the switch reads it.
        switch (mOneType) {    // 一级Tab
            case 0:
                initTabStory();
                break;
            case 1:
                initTabAnim();
                break;
            case 2:
                initTabExperi();
                break;
            default:
                initTabView();
                break;
        }

        // Must follow the switch. The divider under the title shows only when the tab strip is
        // hidden. For example, oneType 1 hides the strip, so the line is visible; oneType 100
        // shows the strip, so the line is gone.
        mTitleView.getLineView().setVisibility(mTitleTably.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }


    // 以下是 四 种不同 入口的 二级目录 --------------------------------------------------------------------------------------

    // 今日新品/故事
    private void initTabStory() {
        mTitleTably.setVisibility(View.GONE);
        TabItem[] items = new TabItem[]{
                new TabItem("故事"),
        };
        // Single-page adapter; the factory ignores the item because there is only one page.
        TabFragmentPagerAdapter adapter1 = new TabFragmentPagerAdapter(getActivity(), items,
                item -> StoryListFragment.newInstance("今日新品", mId)
        );
        mContentVp.setAdapter(adapter1);
    }

    // 今日新品/动画
    private void initTabAnim() {
        mTitleTably.setVisibility(View.GONE);
        TabItem[] items = new TabItem[]{
                new TabItem("动画"),
        };
        TabFragmentPagerAdapter adapter1 = new TabFragmentPagerAdapter(getActivity(), items,
                item -> AnimListFragment.newInstance("今日新品", mId)
        );
        mContentVp.setAdapter(adapter1);
    }

    // 今日新品/小实验
    private void initTabExperi() {
        mTitleTably.setVisibility(View.GONE);
        TabItem[] items = new TabItem[]{
                new TabItem("小实验"),
        };
        TabFragmentPagerAdapter adapter1 = new TabFragmentPagerAdapter(getActivity(), items,
                item -> ExperiFragment.newInstance("今日新品", mId)
        );
        mContentVp.setAdapter(adapter1);
    }

    /**
     * Only this entry shows tabs, so only here is the tab adapter bound to both the TabLayout and
     * the pager.
     */
    private void initTabView() {
        mTitleTably.setVisibility(View.VISIBLE);
        TabItem[] items = new TabItem[]{
                new TabItem("故事"),
                new TabItem("动画"),
                new TabItem("小实验"),
        };

        SimpleTabLayoutAdapter adapter = new SimpleTabLayoutAdapter(items);
        // The style is derived from the tab count, which is 3 here.
        adapter.setStyle(HUtils.setTabLayoutStyle(items.length));
        adapter.bindTabLayout(mTitleTably);
        adapter.setUpViewPager(mContentVp);
        // A limit of 3 keeps the other pages on either side of the current one alive, so switching
        // tabs does not recreate the lists.
        mContentVp.setOffscreenPageLimit(items.length);
        TabFragmentPagerAdapter adapter1 = new TabFragmentPagerAdapter(getActivity(), items,
                item -> {
                    // item.index maps to the fragment: 0 is stories, 1 is animation, 2 is
                    // experiments. Any other index falls back to stories.
                    switch (item.index) {
                        case 0:
                            return StoryListFragment.newInstance("今日新品", mId);
                        case 1:
                            return AnimListFragment.newInstance("今日新品", mId);
                        case 2:
                            return ExperiFragment.newInstance("今日新品", mId);
                        default:
                            return StoryListFragment.newInstance("今日新品", mId);
                    }
                }
        );
        mContentVp.setAdapter(adapter1);
        // Opens the tab requested by mType after the adapter is set, so the pages exist. Values
        // outside 0 to 2, such as 5, open the first tab.
        switch (mType) {
            case 0:
                mContentVp.setCurrentItem(0);
                break;
            case 1:
                mContentVp.setCurrentItem(1);
                break;
            case 2:
                mContentVp.setCurrentItem(2);
                break;
            default:
                mContentVp.setCurrentItem(0);
                break;
        }
    }

    // 想先进入哪个Tab页
    @LookUp("type")
    int mType = 0;

    // 今日新品 四种 入口
    @LookUp("oneType")
    int mOneType = 100;

}
