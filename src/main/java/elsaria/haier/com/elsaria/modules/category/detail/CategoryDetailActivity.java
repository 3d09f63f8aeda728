/*
 * A category detail screen that shows story, animation and small-experiment lists for one category
 * id and group id. init first wires the title bar and its filter button. It then uses mOneType to
 * choose between a single page with the tab bar hidden (0, 1 or 2) and a three-tab pager (any
 * other value), where mType picks the starting tab. The filter click and the back press both look
 * up the visible page's fragment through mAdapter and call it only if it implements
 * FilterMgr.IFilterable. A one-time guide overlay is shown last, and its shown flag persists in
 * KvUtil.
 */
package elsaria.haier.com.elsaria.modules.category.detail;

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

@PageInject(name = "分类详情", hideMusicBar = false)
@Route(path = "/category/page/detail")
@MvpV(layout = R.layout.category_details_activity)
public class CategoryDetailActivity extends HaierActivity {

    @BindView(R.id.title_tably)
    TabLayout               mTitleTably;
    @BindView(R.id.content_vp)
    ScrollableViewPager     mContentVp;
    @BindView(R.id.title_tv)
    TitleView               mTitleView;

    /**
     * The injector overwrites these fields only when the matching key is present; otherwise the
     * defaults below remain.
     */
    @LookUp("title")
    String mTitle = "";
    @LookUp("id")
    int    mId    = -1;
    @LookUp("groupId")
    int    mGroupId    = -1;

    @LookUp("oneType")
    int mOneType = 100;
    @LookUp("type")
    int mType    = 0;

    private TabItem[]               mTabItems;
    private TabFragmentPagerAdapter mAdapter;

    private GuideViewMgr mGuideViewMgr;

    /**
     * Used as the title text and passed as the first argument to every list fragment.
     */
    private final String mName = "分类详情";

    @Override
    public void init() {
        mTitleView.setClickLeftFinish(this);
        mTitleView.initTitleView(mName);

        mTitleView.setRightImgIconRes(R.drawable.filter_icon);
        // Opens the filter of the fragment on the visible page; any exception from the lookup is
        // caught and printed instead of propagating.
        mTitleView.getRightImgView().setOnClickListener(view -> {
            try {
                Fragment fragment = mAdapter.getItem(mContentVp.getCurrentItem());
                if (fragment instanceof FilterMgr.IFilterable) {
                    FilterMgr.IFilterable item = ((FilterMgr.IFilterable) fragment);
                    item.startFilter();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Example: mOneType 1 runs initTabAnim, which hides the tab bar and shows only the
        // animation list; mOneType 7 falls to the default and builds all three tabs.
        switch (mOneType){
            case 0:
                initTabStory();
                break;
            case 1:
                initTabAnim();
                break;
            case 2:
                initTabExperi();
                break;
            case 100:
            default:
                initTabView();
                break;
        }

        // The divider under the title is shown only when the tab bar is hidden, so it appears in
        // the three single-list layouts.
        mTitleView.getLineView().setVisibility(mTitleTably.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        showGuideView();
    }

    private void initTabStory(){
        // The single-list layouts hide the tab bar; the TabItem index here matches the index that
        // initTabView uses for the same list.
        mTitleTably.setVisibility(View.GONE);
        mTabItems = new TabItem[]{
                new TabItem(0, "故事"),
        };
        // This factory ignores its item and always builds a story list for mId and mGroupId.
        mAdapter = new TabFragmentPagerAdapter(getActivity(), mTabItems, item -> {
            return StoryListFragment.newInstance(mName, mId,mGroupId);
        });
        mContentVp.setAdapter(mAdapter);
    }

    private void initTabAnim(){
        mTitleTably.setVisibility(View.GONE);
        mTabItems = new TabItem[]{
                new TabItem(1, "动画"),
        };
        mAdapter = new TabFragmentPagerAdapter(getActivity(), mTabItems, item -> {
            return AnimListFragment.newInstance(mName, mId,mGroupId);
        });
        mContentVp.setAdapter(mAdapter);
    }

    private void initTabExperi(){
        mTitleTably.setVisibility(View.GONE);
        mTabItems = new TabItem[]{
                new TabItem(2, "小实验"),
        };
        mAdapter = new TabFragmentPagerAdapter(getActivity(), mTabItems, item -> {
            return ExperiFragment.newInstance(mName, mId, mGroupId);
        });
        mContentVp.setAdapter(mAdapter);
    }

    private void initTabView() {
        // Swiping is enabled explicitly only in this multi-tab layout; the single-page layouts
        // leave the pager's own setting.
        mContentVp.setScrollable(true);
        mTabItems = new TabItem[]{
                new TabItem(0, "故事"),
                new TabItem(1, "动画"),
                new TabItem(2, "小实验"),
        };
        SimpleTabLayoutAdapter tabLayoutAdapter = new SimpleTabLayoutAdapter(mTabItems);
        tabLayoutAdapter.setStyle(HUtils.setTabLayoutStyle(mTabItems.length));
        tabLayoutAdapter.bindTabLayout(mTitleTably);
        tabLayoutAdapter.setUpViewPager(mContentVp);
        // The offscreen limit equals the tab count (3), so all three fragments can stay alive
        // while the user switches tabs.
        mContentVp.setOffscreenPageLimit(mTabItems.length);
        // Maps item.index 0, 1 and 2 to the story, animation and experiment lists; any other index
        // falls back to a story list.
        mAdapter = new TabFragmentPagerAdapter(getActivity(), mTabItems, item -> {
            switch (item.index) {
                case 0:
                    return StoryListFragment.newInstance(mName, mId,mGroupId);
                case 1:
                    return AnimListFragment.newInstance(mName, mId,mGroupId);
                case 2:
                    return ExperiFragment.newInstance(mName, mId,mGroupId);
                default:
                    return StoryListFragment.newInstance(mName, mId,mGroupId);
            }
        });
        mContentVp.setAdapter(mAdapter);

        // Example: mType 2 opens on the experiment tab, while a value outside 0 to 2, such as 5,
        // opens on the first tab.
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

    public void showGuideView(){
        // Once KEY_GUIDE_CATEGORY is true the method returns at once, so later visits never build
        // a guide and mGuideViewMgr stays null.
        boolean showGuide = KvUtil.getBool("KEY_GUIDE_CATEGORY", false);
        if (showGuide) return;
        // mark as shown before displaying, so the guide appears only once
        KvUtil.putBool("KEY_GUIDE_CATEGORY", true);

        mGuideViewMgr = new GuideViewMgr.Builder()
                .setLayoutId(R.layout.guide_category_filter)
                .setCloseViewId(R.id.guide_i_know)
                .onUpdateRootView(rootView -> {
                    // Moves the overlay's filter icon down by the status bar height through its
                    // top margin; the cast requires its layout params to be ConstraintLayout
                    // params.
                    ImageView filterIconIv = rootView.findViewById(R.id.filter_icon_iv);
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) filterIconIv.getLayoutParams();
                    layoutParams.setMargins(0, BarUI.getStatusbarHeight(getContext()), 0, 0);
                    filterIconIv.setLayoutParams(layoutParams);
                }).build();
        mGuideViewMgr.showView(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check is needed because mGuideViewMgr is set only on the visit that actually
        // showed the guide.
        if (mGuideViewMgr != null) {
            mGuideViewMgr.hideView(this);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, this asks the visible page's fragment to close its
        // filter; lookup errors are printed, not thrown.
        try {
            Fragment fragment = mAdapter.getItem(mContentVp.getCurrentItem());
            if (fragment instanceof FilterMgr.IFilterable) {
                FilterMgr.IFilterable item = ((FilterMgr.IFilterable) fragment);
                item.hideFilter();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
