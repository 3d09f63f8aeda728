/*
 * Displays a category's content as fragment pages inside a ViewPager, with the page set chosen
 * from values injected from the route extras. init must run after those fields are filled, because
 * it reads mOneType to pick a layout. Values 0, 1 and 2 build a single story, animation or
 * small-experiment page with the tab bar hidden; any other value builds all three tabs and uses
 * mType to choose the starting tab. The title bar's filter icon and the back key both act on
 * whichever fragment is current, and only if it implements FilterMgr.IFilterable. onResume and
 * onPause report a story or animation page name to TkDataMgr, keyed on mType.
 */
package elsaria.haier.com.elsaria.modules.module;

import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quamenia.app.business.app.QuameniaActivity;
import com.quamenia.app.business.common.beans.TabItem;
import com.quamenia.app.business.common.tab.SimpleTabLayoutAdapter;
import com.quamenia.app.business.common.tab.TabFragmentPagerAdapter;
import com.quamenia.app.business.sdk.tkdata.TkDataMgr;
import com.quamenia.app.business.util.KvUtil;
import com.quamenia.app.business.view.ScrollableViewPager;
import com.quamenia.app.business.view.TitleView;
import com.allevia.common.x.BarUI;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.mantis.annotation.Lookup;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.filter.FilterMgr;
import elsaria.haier.com.elsaria.modules.guide.GuideViewMgr;
import elsaria.haier.com.elsaria.modules.module.anim.AnimListFragment;
import elsaria.haier.com.elsaria.modules.module.exper.ExperiFragment;
import elsaria.haier.com.elsaria.modules.module.story.StoryListFragment;
import elsaria.haier.com.elsaria.utils.HUtils;

/**
 * 分类详情列表页面--有筛选功能
 * desc   :动画和故事分类页面
 */
@Layout(extra = 1, name = "分类详情", value = R.layout.category_details_activity)
@Route(path = "/category/page/detail")
public class CategoryListActivity extends QuameniaActivity {

    /**
     * Passed as the first argument to every fragment factory in this class, in place of the
     * injected title.
     */
    private final String mName = "分类详情";
    @BindView(R.id.title_tab)
    TabLayout mTitleTably;
    @BindView(R.id.content_vp)
    ScrollableViewPager mContentVp;
    @BindView(R.id.title_tv)
    TitleView mTitleView;
    @Lookup("title")
    String mTitle = "";
    /**
     * The -1 defaults survive when the route has no such extra, because the injector passes the
     * current field value as its fallback.
     */
    @Lookup("id")
    int mId = -1;
    @Lookup("groupId")
    int mGroupId = -1;
    /**
     * 100 matches none of the cases 0, 1 or 2 in init, so with no "oneType" extra the activity
     * falls through to the three-tab layout.
     */
    @Lookup("oneType")
    int mOneType = 100;
    /**
     * Chooses the starting tab in three-tab mode and the page name reported in onResume and
     * onPause. For example, type 1 with oneType 100 opens on the animation tab and logs the
     * animation page; type 2 logs nothing.
     */
    @Lookup("type")
    int mType = 0;
    private TabItem[] mTabItems;
    /**
     * Stays null until init's switch assigns it; the filter-click and back handlers read it inside
     * try/catch blocks.
     */
    private TabFragmentPagerAdapter mAdapter;
    /**
     * Only assigned when the guide is actually shown, so it stays null on later launches;
     * onDestroy checks for that.
     */
    private GuideViewMgr mGuideViewMgr;

    @Override
    protected void onResume() {
        super.onResume();
        // The page names here must match those in onPause so each start has a matching end. Values
        // other than 0 and 1 report nothing.
        switch (mType) {
            case 0:
                TkDataMgr.onPageStart(getActivity(), "分类列表（故事）");
                break;
            case 1:
                TkDataMgr.onPageStart(getActivity(), "分类列表（动画）");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        switch (mType) {
            case 0:
                TkDataMgr.onPageEnd(getActivity(), "分类列表（故事）");
                break;
            case 1:
                TkDataMgr.onPageEnd(getActivity(), "分类列表（动画）");
                break;
            default:
                break;
        }
    }

    @Override
    public void init() {

        mTitleView.setClickLeftFinish(this);
        mTitleView.initTitleView("分类详情");
        mTitleView.setRightImgIconRes(R.drawable.filter_icon);
        // Asks the adapter for the fragment at the pager's current index. Exceptions are printed
        // and swallowed, so a tap never crashes the screen.
        mTitleView.getRightImgView().setOnClickListener(v -> {
            try {
                Fragment fragment = mAdapter.getItem(mContentVp.getCurrentItem());
                if (fragment instanceof FilterMgr.IFilterable) {
                    ((FilterMgr.IFilterable) fragment).startFilter();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // 0, 1 and 2 select a single fixed page with the tabs hidden; anything else, including the
        // default 100, shows all three tabs.
        switch (mOneType) {
            case 0:
                //故事页面
                initTabStory();
                break;

            case 1:
                //动画页面
                initTabAnim();
                break;

            case 2:
                //小实验页面
                initTabExperi();
                break;

            default:
                initTabView();
                break;
        }

        // The divider under the title is shown only when the tab bar is hidden. For example,
        // oneType 1 sets the tabs to GONE, so the line becomes VISIBLE.
        mTitleView.getLineView().setVisibility(mTitleTably.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

        // Runs last, after the pager is populated.
        showGuideView();

    }

    /**
     * The tab bar is hidden and the adapter gets one item, so the pager holds a single page. The
     * factory ignores the item it is given.
     */
    private void initTabStory() {
        mTitleTably.setVisibility(View.GONE);
        mTabItems = new TabItem[]{
                new TabItem(0, "故事"),
        };
        mAdapter = new TabFragmentPagerAdapter(getActivity(), mTabItems, item -> StoryListFragment.newInstance(mName, mId, mGroupId));
        mContentVp.setAdapter(mAdapter);

    }

    private void initTabAnim() {

        mTitleTably.setVisibility(View.GONE);
        mTabItems = new TabItem[]{
                new TabItem(1, "动画"),
        };
        mAdapter = new TabFragmentPagerAdapter(getActivity(), mTabItems, item -> AnimListFragment.newInstance(mName, mId, mGroupId));
        mContentVp.setAdapter(mAdapter);

    }

    private void initTabExperi() {

        mTitleTably.setVisibility(View.GONE);
        mTabItems = new TabItem[]{
                new TabItem(2, "小实验"),
        };
        mAdapter = new TabFragmentPagerAdapter(getActivity(), mTabItems, item -> ExperiFragment.newInstance(mName, mId, mGroupId));
        mContentVp.setAdapter(mAdapter);

    }

    private void initTabView() {

        // Swiping is enabled explicitly only in this three-tab mode; the single-page methods never
        // call setScrollable.
        mContentVp.setScrollable(true);
        mTabItems = new TabItem[]{
                new TabItem(0, "故事"),
                new TabItem(1, "动画"),
                new TabItem(2, "小实验"),
        };

        SimpleTabLayoutAdapter tabLayoutAdapter = new SimpleTabLayoutAdapter(mTabItems);
        // The style is derived from the tab count, which is 3 here.
        tabLayoutAdapter.setStyle(HUtils.setTabLayoutStyle(mTabItems.length));
        tabLayoutAdapter.bindTabLayout(mTitleTably);
        tabLayoutAdapter.setUpViewPager(mContentVp);
        // A limit equal to the tab count (3) keeps every page alive once created, so switching
        // tabs does not rebuild fragments.
        mContentVp.setOffscreenPageLimit(mTabItems.length);

        mAdapter = new TabFragmentPagerAdapter(getActivity(), mTabItems, item -> {
            // The index maps to the fragment type: 0 story, 1 animation, 2 experiment. Any other
            // index falls back to story.
            switch (item.index) {
                case 0:
                    return StoryListFragment.newInstance(mName, mId, mGroupId);

                case 1:
                    return AnimListFragment.newInstance(mName, mId, mGroupId);

                case 2:
                    return ExperiFragment.newInstance(mName, mId, mGroupId);

                default:
                    return StoryListFragment.newInstance(mName, mId, mGroupId);
            }
        });
        mContentVp.setAdapter(mAdapter);

        // Must run after setAdapter so the pages exist. mType 0 to 2 maps directly to the page
        // index; other values open page 0.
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


    /**
     * The flag is written before the overlay is built, so the guide appears at most once for the
     * stored key, even if showing it fails. FilterListActivity reads and writes the same key.
     */
    public void showGuideView() {
        boolean isGuide = KvUtil.getBool("KEY_GUIDE_CATEGORY", false);

        if (isGuide) {
            return;
        } else {
            KvUtil.putBool("KEY_GUIDE_CATEGORY", true);
        }


        mGuideViewMgr = new GuideViewMgr.Builder()
                .setLayoutId(R.layout.guide_category_filter)
                .setCloseViewId(R.id.guide_i_know)
                .onUpdateRootView(rootView -> {
                    // Shifts the overlay's filter icon down by the status bar height via its top
                    // margin. The cast requires that the icon sits in a ConstraintLayout.
                    ImageView imageView = rootView.findViewById(R.id.filter_icon_iv);
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
                    layoutParams.setMargins(0, BarUI.getStatusbarHeight(getContext()), 0, 0);
                    imageView.setLayoutParams(layoutParams);
                }).build();

        mGuideViewMgr.showView(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the guide was skipped because the flag was already set.
        if (mGuideViewMgr != null) {
            mGuideViewMgr.hideView(this);
        }
    }

    @Override
    public void onBackPressed() {
        // The activity's own back handling runs first; afterwards the current fragment, if
        // filterable, is asked to hide its filter. Errors, such as a null adapter, are printed and
        // ignored.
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
