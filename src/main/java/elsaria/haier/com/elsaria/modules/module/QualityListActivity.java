/*
 * Shows the premium-content screen. mOneType chooses between a two-tab story/animation pager and a
 * single story or animation page, and mType chooses the opening tab and the analytics page name.
 * init() depends on the bound views and injected extras and creates mAdapter, which the filter
 * button and onBackPressed use to reach the page on screen. Only pages implementing
 * FilterMgr.IFilterable receive start-filter and hide-filter calls.
 */
package elsaria.haier.com.elsaria.modules.module;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quamenia.app.business.app.QuameniaActivity;
import com.quamenia.app.business.common.beans.TabItem;
import com.quamenia.app.business.common.tab.SimpleTabLayoutAdapter;
import com.quamenia.app.business.common.tab.TabFragmentPagerAdapter;
import com.quamenia.app.business.sdk.tkdata.TkDataMgr;
import com.quamenia.app.business.view.ScrollableViewPager;
import com.quamenia.app.business.view.TitleView;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.mantis.annotation.Lookup;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.filter.FilterMgr;
import elsaria.haier.com.elsaria.modules.module.anim.AnimListFragment;
import elsaria.haier.com.elsaria.modules.module.story.StoryListFragment;
import elsaria.haier.com.elsaria.utils.HUtils;

@Layout(value = R.layout.quality_activity, name = "精品内容", extra = 1)
@Route(path = "/quality/page/index")
public class QualityListActivity extends QuameniaActivity {

    private final String mName = "精品内容";

    @BindView(R.id.title_tab)
    TabLayout mTitleTably;
    @BindView(R.id.content_vp)
    ScrollableViewPager mContentVp;
    @BindView(R.id.title_tv)
    TitleView mTitleView;

    private TabFragmentPagerAdapter mAdapter;

    /**
     * Each initializer is the value kept when its extra is absent, since the injector falls back
     * to the current field value.
     */
    @Lookup(value = "title")
    String mTitle = "";
    @Lookup(value = "id")
    int mId = -1;
    @Lookup(value = "oneType")
    int mOneType = 100;
    @Lookup(value = "type")
    int mType = 0;

    /**
     * Brackets the visible period with the same page name that onPause uses. An mType other than 0
     * or 1 sends nothing.
     */
    @Override
    protected void onResume() {
        super.onResume();
        switch (mType) {
            case 0:
                TkDataMgr.onPageStart(getActivity(), "精品故事");
                break;
            case 1:
                TkDataMgr.onPageStart(getActivity(), "精品动画");
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        switch (mType) {
            case 0:
                TkDataMgr.onPageEnd(getActivity(), "精品故事");
                break;
            case 1:
                TkDataMgr.onPageEnd(getActivity(), "精品动画");
                break;
        }
    }

    @Override
    public void init() {
        mTitleView.setClickLeftFinish(this);
        mTitleView.initTitleView("精品内容");

        mTitleView.setRightImgIconRes(R.drawable.filter_icon);
        // Looks up the fragment at the pager's current index and starts its filter only if it is
        // filterable. Exceptions are printed, not rethrown.
        mTitleView.getRightImgView().setOnClickListener(view -> {
            try {
                Fragment fragment = mAdapter.getItem(mContentVp.getCurrentItem());
                if (fragment instanceof FilterMgr.IFilterable) {
                    ((FilterMgr.IFilterable) fragment).startFilter();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // There is no case 2 here, so mOneType 2 or any unknown value gets the two-tab view, just
        // as 100 does.
        switch (mOneType) {
            case 100:
                initTabView();
                break;
            case 0:
                initTabStory();
                break;
            case 1:
                initTabAnim();
                break;
            default:
                initTabView();
                break;
        }

    }

    private void initTabStory() {

        mTitleTably.setVisibility(View.GONE);

        TabItem[] items = new TabItem[1];
        items[0] = new TabItem("故事");

        // Single-page adapter: the factory ignores its item and builds a story list from the page
        // name alone.
        mAdapter = new TabFragmentPagerAdapter(getActivity(), items, item -> StoryListFragment.newInstance("精品内容"));
        mContentVp.setAdapter(mAdapter);
    }

    private void initTabAnim() {

        mTitleTably.setVisibility(View.GONE);

        TabItem[] items = new TabItem[1];
        items[0] = new TabItem("动画");

        mAdapter = new TabFragmentPagerAdapter(getActivity(), items, item -> AnimListFragment.newInstance("精品内容"));
        mContentVp.setAdapter(mAdapter);
    }

    private void initTabView() {

        mTitleTably.setVisibility(View.VISIBLE);

        TabItem[] items = new TabItem[2];
        items[0] = new TabItem("故事");
        items[1] = new TabItem("动画");

        // Connects the tab strip, styled for two items, to the pager before the pager's adapter is
        // set.
        SimpleTabLayoutAdapter adapter = new SimpleTabLayoutAdapter(items);
        adapter.setStyle(HUtils.setTabLayoutStyle(items.length));
        adapter.bindTabLayout(mTitleTably);
        adapter.setUpViewPager(mContentVp);
        // Keeps both pages alive off-screen, since the limit equals the tab count.
        mContentVp.setOffscreenPageLimit(items.length);

        mAdapter = new TabFragmentPagerAdapter(getActivity(), items, item -> {
            switch (item.index) {
                case 0:
                    return StoryListFragment.newInstance("精品内容");
                case 1:
                    return AnimListFragment.newInstance("精品内容");
                default:
                    return StoryListFragment.newInstance("精品内容");
            }
        });
        mContentVp.setAdapter(mAdapter);
        // Example: mType 1 opens the animation tab, while 0 or anything else opens stories.
        switch (mType) {
            case 0:
                mContentVp.setCurrentItem(0);
                break;
            case 1:
                mContentVp.setCurrentItem(1);
                break;
            default:
                mContentVp.setCurrentItem(0);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * The default back handling runs first. Then the current page, if it is filterable, is told to
     * hide its filter, with errors printed and swallowed.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        try {
            Fragment fragment = mAdapter.getItem(mContentVp.getCurrentItem());
            if (fragment instanceof FilterMgr.IFilterable) {
                ((FilterMgr.IFilterable) fragment).hideFilter();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
