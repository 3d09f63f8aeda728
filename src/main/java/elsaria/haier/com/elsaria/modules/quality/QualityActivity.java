/*
 * Shows story and/or animation lists under one title, choosing the layout from route extras that
 * @LookUp injects into the fields. init wires the title bar first: its right icon forwards a
 * filter request to the fragment on the current pager page. It then builds one of three pager
 * layouts from mOneType. onBackPressed likewise asks that fragment to hide its filter. mAdapter is
 * assigned only inside the tab builders; both handlers wrap their lookup in a catch that prints
 * any exception, including a null adapter.
 */
package elsaria.haier.com.elsaria.modules.quality;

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
import elsaria.haier.com.elsaria.modules.home.module.story.StoryListFragment;
import elsaria.haier.com.elsaria.utils.HUtils;
import com.quamenia.app.business.view.ScrollableViewPager;
import com.quamenia.app.business.view.TitleView;

/**
 * 精品内容页
 */
@PageInject(hideMusicBar = false, name = "精品内容")
@MvpV(layout = R.layout.quality_activity)
@Route(path = "/quality/page/index")
public class QualityActivity extends HaierActivity {
    @LookUp("title")
    String mTitle = "";
    @LookUp("id")
    int mId = -1;
    /**
     * Selects the layout in init: 0 gives a story-only page, 1 an animation-only page, and any
     * other value, including the default 100, gives both tabs.
     */
    @LookUp("oneType")
    int mOneType = 100;
    /**
     * Read only in the two-tab layout: 1 opens on the animation tab, and every other value opens
     * on the story tab.
     */
    @LookUp("type")
    int mType = 0;

    @BindView(R.id.title_tv)
    TitleView mTitleView;
    @BindView(R.id.title_tably)
    TabLayout mTitleTably;
    @BindView(R.id.content_vp)
    ScrollableViewPager mContentVp;
    private TabFragmentPagerAdapter mAdapter;
    private final String mName = "精品内容";

    @Override
    public void init() {
        mTitleView.setClickLeftFinish(this);
        mTitleView.initTitleView(mName);
        mTitleView.setRightImgIconRes(R.drawable.filter_icon);
        // Resolves the fragment at the pager's current index through the adapter; only fragments
        // implementing IFilterable react to the tap.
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
        switch (mOneType) {
            case 0:
                // 故事
                initTabStory();
                break;
            case 1:
                // 动画
                initTabAnim();
                break;
            default:
                // 故事和动画
                initTabView();
                break;
        }
    }

    /**
     * Single-page layout: the tab strip is hidden and the factory ignores its item, always
     * building a story list labelled with mName.
     */
    private void initTabStory() {
        mTitleTably.setVisibility(View.GONE);
        TabItem[] tabItems = new TabItem[]{
                new TabItem("故事"),
        };
        mAdapter = new TabFragmentPagerAdapter(getActivity(), tabItems, item -> {
            return StoryListFragment.newInstance(mName);
        });
        mContentVp.setAdapter(mAdapter);
    }

    /**
     * Same as the story-only layout, but the single page is an animation list.
     */
    private void initTabAnim() {
        mTitleTably.setVisibility(View.GONE);
        TabItem[] tabItems = new TabItem[]{
                new TabItem("动画"),
        };
        mAdapter = new TabFragmentPagerAdapter(getActivity(), tabItems, item -> {
            return AnimListFragment.newInstance(mName);
        });
        mContentVp.setAdapter(mAdapter);
    }

    /**
     * Binds the tab strip to the pager before the adapter is set. The offscreen limit equals the
     * tab count, 2, so both pages stay alive while switching.
     */
    private void initTabView() {
        mTitleTably.setVisibility(View.VISIBLE);
        TabItem[] tabItems = new TabItem[]{
                new TabItem("故事"),
                new TabItem("动画"),
        };
        SimpleTabLayoutAdapter tabLayoutAdapter = new SimpleTabLayoutAdapter(tabItems);
        tabLayoutAdapter.setStyle(HUtils.setTabLayoutStyle(2));
        tabLayoutAdapter.bindTabLayout(mTitleTably);
        tabLayoutAdapter.setUpViewPager(mContentVp);
        mContentVp.setOffscreenPageLimit(tabItems.length);
        mAdapter = new TabFragmentPagerAdapter(getActivity(), tabItems, (item) -> {
            // Index 0 builds the story list and 1 the animation list; any other index falls back
            // to a story list.
            switch (item.index) {
                case 0:
                    return StoryListFragment.newInstance(mName);
                case 1:
                    return AnimListFragment.newInstance(mName);
            }
            return StoryListFragment.newInstance(mName);
        });
        mContentVp.setAdapter(mAdapter);
        switch (mType) {
            case 0:
                mContentVp.setCurrentItem(0);
                break;
            case 1:
                mContentVp.setCurrentItem(1);
                break;
            default:
                mContentVp.setCurrentItem(0);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, so the filter is hidden only after it, while the
        // activity may already be finishing.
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
