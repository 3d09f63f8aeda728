/*
 * Free-content screen that lists stories, animations or experiments in a pager, set up from the
 * injected id, oneType and type. init() sets a fixed title, then mOneType 0, 1 or 2 shows one list
 * with the tab strip hidden, and any other value shows story and animation tabs with mType
 * choosing the first page. The filter icon and the back key reach the current fragment through
 * mAdapter and start or hide its filter when it implements FilterMgr.IFilterable. Unlike the
 * filter-result screen, fragments get only mId and no guide overlay is shown.
 */
package elsaria.haier.com.elsaria.modules.home.module;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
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
import elsaria.haier.com.elsaria.modules.filter.FilterMgr;
import elsaria.haier.com.elsaria.modules.home.module.anim.AnimListFragment;
import elsaria.haier.com.elsaria.modules.home.module.experi.ExperiFragment;
import elsaria.haier.com.elsaria.modules.home.module.story.StoryListFragment;
import elsaria.haier.com.elsaria.utils.HUtils;
import com.quamenia.app.business.view.ScrollableViewPager;
import com.quamenia.app.business.view.TitleView;

/**
 * Describe : 免费内容
 */
@PageInject(hideMusicBar = false, name = "免费内容")
@MvpV(layout = R.layout.activity_free_res)
@Route(path = "/home/page/freeres/detail")
public class FreeResActivity extends HaierActivity {

    private final String mName = "免费内容";

    @BindView(R.id.title_tably)
    TabLayout           mTitleTably;
    @BindView(R.id.content_vp)
    ScrollableViewPager mContentVp;
    @BindView(R.id.title_tv)
    TitleView           mTitleView;

    @LookUp("id")
    int mId;
    /**
     * 0, 1 and 2 show only stories, animations or experiments; 100 or any other value shows the
     * two tabs.
     */
    @LookUp("oneType")
    int mOneType = 100;
    /**
     * Only used in the two-tab layout: 1 opens animations, and 0 or any other value opens stories.
     */
    @LookUp("type")
    int mType = 0;

    private TabFragmentPagerAdapter mAdapter;

    @Override
    public void init() {
        // The title is the constant mName, not a launch parameter.
        mTitleView.initTitleView(mName);
        mTitleView.setClickLeftFinish(getActivity());
        mTitleView.setRightImgIconRes(R.drawable.filter_icon);
        // Any exception from fetching the fragment or starting its filter is caught and printed.
        mTitleView.getRightImgView().setOnClickListener(view -> {
            try {
                Fragment item = mAdapter.getItem(mContentVp.getCurrentItem());
                if (item instanceof FilterMgr.IFilterable) {
                    ((FilterMgr.IFilterable) item).startFilter();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        switch (mOneType) {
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
        mTitleView.getLineView().setVisibility(mTitleTably.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * Single-list variant: the tab strip is hidden and one story list for mId fills the pager. The
     * two methods below differ only in the fragment type.
     */
    private void initTabStory() {
        mTitleTably.setVisibility(View.GONE);
        TabItem[] tabItems = {
                new TabItem("故事")
        };
        mAdapter = new TabFragmentPagerAdapter(getActivity(), tabItems, tabItem -> StoryListFragment.newInstance("免费内容", mId));
        mContentVp.setAdapter(mAdapter);
    }

    private void initTabAnim() {
        mTitleTably.setVisibility(View.GONE);
        TabItem[] tabItems = {
                new TabItem("动画")
        };
        mAdapter = new TabFragmentPagerAdapter(getActivity(), tabItems, tabItem -> AnimListFragment.newInstance("免费内容", mId));
        mContentVp.setAdapter(mAdapter);
    }

    private void initTabExperi() {
        mTitleTably.setVisibility(View.GONE);
        TabItem[] tabItems = {
                new TabItem("小实验")
        };
        mAdapter = new TabFragmentPagerAdapter(getActivity(), tabItems, tabItem -> ExperiFragment.newInstance("免费内容", mId));
        mContentVp.setAdapter(mAdapter);
    }

    private void initTabView() {
        // The tab strip is made visible explicitly, and the divider check at the end of init()
        // then hides the title line.
        mTitleTably.setVisibility(View.VISIBLE);
        TabItem[] tabItems = {
                new TabItem("故事"),
                new TabItem("动画"),
        };

        SimpleTabLayoutAdapter adapter = new SimpleTabLayoutAdapter(tabItems);
        adapter.setStyle(HUtils.setTabLayoutStyle(tabItems.length));
        adapter.bindTabLayout(mTitleTably);
        adapter.setUpViewPager(mContentVp);
        // The limit equals the tab count of two, so both pages fall within it.
        mContentVp.setOffscreenPageLimit(tabItems.length);

        mAdapter = new TabFragmentPagerAdapter(getActivity(), tabItems, tabItem -> {
            switch (tabItem.index) {
                case 0:
                default:
                    // Any index other than 1 falls through to the story list.
                    return StoryListFragment.newInstance("免费内容", mId);
                case 1:
                    return AnimListFragment.newInstance("免费内容", mId);
            }
        });
        mContentVp.setAdapter(mAdapter);

        // This runs after setAdapter, so the pager has pages to select. For example, mType 1 opens
        // 动画 and mType 2 opens 故事.
        switch (mType) {
            case 0:
            default:
                mContentVp.setCurrentItem(0);
                break;
            case 1:
                mContentVp.setCurrentItem(1);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super runs first, then the current page's filter is hidden; failures are only printed.
        super.onBackPressed();
        try {
            Fragment item = mAdapter.getItem(mContentVp.getCurrentItem());
            if (item instanceof FilterMgr.IFilterable) {
                ((FilterMgr.IFilterable) item).hideFilter();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
