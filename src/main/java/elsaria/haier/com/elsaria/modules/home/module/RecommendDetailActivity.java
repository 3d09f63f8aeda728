/*
 * Shows the recommended-content list. Route values decide whether it is a single story, animation
 * or experiment tab, or a three-tab pager. Unlike the custom-template list, it takes no title from
 * the route: the title bar and every fragment use the fixed mName, and only mId, mOneType and
 * mType are injected. Fragments are built on demand by a lambda handed to TabFragmentPagerAdapter.
 * init depends on views bound and fields injected beforehand.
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
import elsaria.haier.com.elsaria.modules.home.module.anim.AnimListFragment;
import elsaria.haier.com.elsaria.modules.home.module.experi.ExperiFragment;
import elsaria.haier.com.elsaria.modules.home.module.story.StoryListFragment;
import elsaria.haier.com.elsaria.utils.HUtils;
import com.quamenia.app.business.view.ScrollableViewPager;
import com.quamenia.app.business.view.TitleView;

@PageInject(hideMusicBar = false, name = "精心推荐")
@Route(path = "/home/page/recommend/detail")
@MvpV(layout = R.layout.recommend_detail_list_activity)
public class RecommendDetailActivity extends HaierActivity {

    /**
     * Constant used both as the title bar text and as the label handed to each child fragment.
     */
    private final String mName;

    @BindView(R.id.title_view)
    TitleView mTitleView;

    @BindView(R.id.title_tably)
    TabLayout mTitleTably;

    @BindView(R.id.content_vp)
    ScrollableViewPager mContentVp;

    /**
     * Route key "id"; 0 if absent, passed to every fragment this page builds.
     */
    @LookUp("id")
    int mId;

    // 100: show all tabs
    @LookUp("oneType")
    int mOneType = 100;

    @LookUp("type")
    int mType = 0; // 0 story  1 anim 2 experi


    public RecommendDetailActivity() {
        mName = "精心推荐";
    }

    @Override
    public void init() {
        // The title is always the fixed mName here, whatever the route carries.
        mTitleView.initTitleView(mName);
        mTitleView.setClickLeftFinish(getActivity());

        // Values 0, 1 and 2 select one fixed tab; the default 100, or any unlisted value, shows
        // all three.
        switch (mOneType) {
            case 0:
                // 故事
                initTabStory();
                break;
            case 1:
                // 动画
                initTabAnim();
                break;
            case 2:
                // 实验
                initTabExperi();
                break;
            default:
                initTabView();
                break;
        }

        // Divider under the title shows only when the tab strip is hidden, so single-tab pages
        // keep a separator and tabbed pages do not.
        mTitleView.getLineView().setVisibility(mTitleTably.getVisibility() == View.VISIBLE?View.GONE:View.VISIBLE);

    }

    /**
     * The strip is hidden and the factory never looks at its item, always returning a story list.
     */
    private void initTabStory() {
        mTitleTably.setVisibility(View.GONE);

        TabItem[] tabItems = {new TabItem("故事")};
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(
                getActivity(), tabItems, item -> {
            return StoryListFragment.newInstance(mName, mId);
        });

        mContentVp.setAdapter(adapter);
    }

    private void initTabAnim() {
        mTitleTably.setVisibility(View.GONE);

        TabItem[] tabItems = {new TabItem("动画")};
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(
                getActivity(), tabItems, item -> {
            return AnimListFragment.newInstance(mName, mId);
        });
        mContentVp.setAdapter(adapter);
    }

    private void initTabExperi() {
        mTitleTably.setVisibility(View.GONE);

        // This single tab uses the same "小实验" label as the third tab of the full layout.
        TabItem[] tabItems = {new TabItem("小实验")};
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(
                getActivity(), tabItems, item -> {
            return ExperiFragment.newInstance(mName, mId);
        });
        mContentVp.setAdapter(adapter);
    }


    /**
     * Full layout: the strip is styled for three items, bound to the pager, and pages are built
     * per item.index.
     */
    private void initTabView() {
        mTitleTably.setVisibility(View.VISIBLE);

        TabItem[] tabItems = {new TabItem("故事"), new TabItem("动画"), new TabItem("小实验")};
        SimpleTabLayoutAdapter tabLayoutAdapter = new SimpleTabLayoutAdapter(tabItems);
        tabLayoutAdapter.setStyle(HUtils.setTabLayoutStyle(tabItems.length));
        tabLayoutAdapter.bindTabLayout(mTitleTably);
        tabLayoutAdapter.setUpViewPager(mContentVp);
        // Three offscreen pages cover every tab, so switching tabs does not destroy already built
        // fragments.
        mContentVp.setOffscreenPageLimit(tabItems.length);

        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(
                getActivity(), tabItems, item -> {
            Fragment fragment = null;
            switch (item.index) {
                case 0:
                    fragment = StoryListFragment.newInstance(mName, mId);
                    break;
                case 1:
                    fragment = AnimListFragment.newInstance(mName, mId);
                    break;
                case 2:
                    fragment = ExperiFragment.newInstance(mName, mId);
                    break;
                // Unexpected indexes yield a story list rather than null.
                default:
                    fragment = StoryListFragment.newInstance(mName, mId);
            }
            return fragment;
        });

        mContentVp.setAdapter(adapter);

        // Must follow setAdapter so the pages exist. For example, mType 1 opens the animation tab,
        // and anything outside 0 to 2 opens page 0.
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
        }
    }

}
