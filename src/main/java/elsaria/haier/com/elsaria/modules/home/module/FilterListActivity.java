/*
 * Filter-result screen that shows story, animation and experiment lists in a pager, set up from
 * the injected @LookUp fields, which init() reads and so must already be filled. init() sets up
 * the title bar, then mOneType either picks one list with the tab strip hidden or builds all three
 * tabs, with mType choosing the first page. The title bar's right icon and the back key both fetch
 * the current page's fragment through mAdapter and, if it implements FilterMgr.IFilterable, start
 * or hide its filter. A guide overlay is shown on the first launch only and hidden again in
 * onDestroy.
 */
package elsaria.haier.com.elsaria.modules.home.module;

import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allevia.common.x.BarUI;
import com.telvarix.component.basic.mvx.mvp.app.MvpV;
import com.telvarix.mantis.annotation.LookUp;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.app.HaierActivity;
import elsaria.haier.com.elsaria.common.beans.TabItem;
import elsaria.haier.com.elsaria.common.inject.PageInject;
import elsaria.haier.com.elsaria.common.tab.SimpleTabLayoutAdapter;
import elsaria.haier.com.elsaria.common.tab.TabFragmentPagerAdapter;
import elsaria.haier.com.elsaria.modules.filter.FilterMgr;
import elsaria.haier.com.elsaria.modules.guide.GuideViewMgr;
import elsaria.haier.com.elsaria.modules.home.module.anim.AnimListFragment;
import elsaria.haier.com.elsaria.modules.home.module.experi.ExperiFragment;
import elsaria.haier.com.elsaria.modules.home.module.story.StoryListFragment;
import elsaria.haier.com.elsaria.utils.HUtils;
import com.quamenia.app.business.util.KvUtil;
import com.quamenia.app.business.view.ScrollableViewPager;
import com.quamenia.app.business.view.TitleView;

/**
 * Describe : 筛选结果页面
 */
@PageInject(name = "筛选结果页面")
@MvpV(layout = R.layout.activity_filter_list)
@Route(path = "/home/page/filter/list")
public class FilterListActivity extends HaierActivity {

    private final String mName = "筛选结果页面";

    @BindView(R.id.title_tably)
    TabLayout                             mTitleTably;
    @BindView(R.id.content_vp)
    ScrollableViewPager                   mContentVp;
    @BindView(R.id.title_tv)
    TitleView                             mTitleView;

    @LookUp("title")
    String mTitle;
    @LookUp("id")
    int    mId;
    @LookUp("groupId")
    int    mGroupId;
    @LookUp("type")
    int    mType     = 0;
    @LookUp("oneType")
    int mOneType = 100;
    private TabItem[]                    mTabItems;
    /**
     * Set by whichever initTab method runs, and read by the filter-icon listener and onBackPressed
     * to reach the current fragment.
     */
    private TabFragmentPagerAdapter      mAdapter;
    private GuideViewMgr mGuideViewMgr;

    @Override
    public void init() {
        mTitleView.initTitleView(mTitle);
        mTitleView.setClickLeftFinish(getActivity());
        mTitleView.setRightImgIconRes(R.drawable.filter_icon);
        mTitleView.getRightImgView().setOnClickListener(view -> {
            // Any exception from fetching the fragment or starting its filter is caught and
            // printed, so a failed tap does not propagate.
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
        // The title's divider line is shown only while the tab strip is not visible, so the
        // single-list layouts get the line and the tabbed one does not.
        mTitleView.getLineView().setVisibility(mTitleTably.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        showGuideView();
    }

    /**
     * Single-list variant: the tab strip is hidden and the pager gets one story list built from
     * mId and mGroupId. The two methods below differ only in the fragment type.
     */
    private void initTabStory() {
        mTitleTably.setVisibility(View.GONE);
        mTabItems = new TabItem[]{
                new TabItem(0, "故事")
        };
        // The factory ignores its tab item because this pager has only one page.
        mAdapter = new TabFragmentPagerAdapter(getActivity(), mTabItems, tabItem -> StoryListFragment.newInstance("筛选结果页面", mId, mGroupId));
        mContentVp.setAdapter(mAdapter);
    }

    private void initTabAnim() {
        mTitleTably.setVisibility(View.GONE);
        mTabItems = new TabItem[]{
                new TabItem(1, "动画")
        };
        mAdapter = new TabFragmentPagerAdapter(getActivity(), mTabItems, tabItem -> AnimListFragment.newInstance("筛选结果页面", mId, mGroupId));
        mContentVp.setAdapter(mAdapter);
    }

    private void initTabExperi() {
        mTitleTably.setVisibility(View.GONE);
        mTabItems = new TabItem[]{
                new TabItem(2, "小实验")
        };
        mAdapter = new TabFragmentPagerAdapter(getActivity(), mTabItems, tabItem -> ExperiFragment.newInstance("筛选结果页面", mId, mGroupId));
        mContentVp.setAdapter(mAdapter);
    }

    /**
     * Three-tab variant: tab index 0, 1 and 2 maps to the story, animation and experiment
     * fragments.
     */
    private void initTabView() {
        mContentVp.setScrollable(true);
        mTabItems = new TabItem[]{
                new TabItem(0, "故事"),
                new TabItem(1, "动画"),
                new TabItem(2, "小实验")
        };
        SimpleTabLayoutAdapter adapter = new SimpleTabLayoutAdapter(mTabItems);
        adapter.setStyle(HUtils.setTabLayoutStyle(mTabItems.length));
        adapter.bindTabLayout(mTitleTably);
        adapter.setUpViewPager(mContentVp);
        // The limit equals the tab count, so with three tabs no page falls outside it.
        mContentVp.setOffscreenPageLimit(mTabItems.length);
        mAdapter = new TabFragmentPagerAdapter(getActivity(), mTabItems, tabItem -> {
            switch (tabItem.index) {
                case 0:
                // Any index other than 1 or 2 falls through to the story list.
                default:
                    return StoryListFragment.newInstance("筛选结果页面", mId, mGroupId);
                case 1:
                    return AnimListFragment.newInstance("筛选结果页面", mId, mGroupId);
                case 2:
                    return ExperiFragment.newInstance("筛选结果页面", mId, mGroupId);
            }
        });
        mContentVp.setAdapter(mAdapter);

        // This runs after setAdapter, so the pager already has pages to select. For example, mType
        // 2 opens 小实验 and mType 7 opens 故事.
        switch (mType) {
            case 0:
            default:
                mContentVp.setCurrentItem(0);
                break;
            case 1:
                mContentVp.setCurrentItem(1);
                break;
            case 2:
                mContentVp.setCurrentItem(2);
                break;
        }

    }

    /**
     * The KV flag is written before the overlay is built, so every later call returns early even
     * if this one is closed abruptly. mGuideViewMgr stays null on those calls.
     */
    public void showGuideView() {
        if (KvUtil.getBool("KEY_GUIDE_CATEGORY", false)) {
            return;
        }
        KvUtil.putBool("KEY_GUIDE_CATEGORY", true);

        mGuideViewMgr = new GuideViewMgr.Builder()
                .setLayoutId(R.layout.guide_category_filter)
                .setCloseViewId(R.id.guide_i_know)
                .onUpdateRootView(view -> {
                    ImageView filterIv = view.findViewById(R.id.filter_icon_iv);
                    // The cast requires the icon's parent in guide_category_filter to be a
                    // ConstraintLayout, otherwise it throws ClassCastException.
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) filterIv.getLayoutParams();
                    // The icon's top margin is set to the status bar height and its other margins
                    // to zero.
                    layoutParams.setMargins(0, BarUI.getStatusbarHeight(getContext()), 0, 0);
                    filterIv.setLayoutParams(layoutParams);
                })
                .build();
        mGuideViewMgr.showView(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null value means the guide was not shown during this launch, so there is nothing to
        // hide.
        if (mGuideViewMgr != null) {
            mGuideViewMgr.hideView(this);
        }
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
