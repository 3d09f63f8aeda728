/*
 * Builds a list page whose content depends on injected route values. init sets the title from
 * mTitle, then mOneType picks either one fixed tab (story, animation or experiment) with the strip
 * hidden, or all three tabs with a visible strip and mType choosing the first page. Each page
 * fragment comes from a factory lambda given to TabFragmentPagerAdapter and receives the constant
 * mName and the injected mId. init reads bound views and injected fields, so binding and injection
 * must have filled them first.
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

@Route(path = "/home/page/nofix/detail")
@PageInject(hideMusicBar = false, name = "自定义模板列表")
@MvpV(layout = R.layout.undefine_module_activity)
public class ModuleDetailListActivity extends HaierActivity{

    /**
     * Fixed label passed to every child fragment; unlike mTitle it never comes from the route.
     */
    private final String mName;

    @BindView(R.id.title_tably)
    TabLayout mTitleTably;

    @BindView(R.id.content_vp)
    ScrollableViewPager mContentVp;

    @BindView(R.id.title_tv)
    TitleView mTitleView;

    /**
     * Route key "title"; stays empty if the key is absent and is only shown as the title bar text.
     */
    @LookUp("title")
    String mTitle = "";

    /**
     * Route key "id"; 0 when absent, and forwarded unchanged to whichever fragment is built.
     */
    @LookUp("id")
    int mId;

    // 100: show all tabs
    @LookUp("oneType")
    int mOneType = 100;

    @LookUp("type")
    int mType = 0; // 0 story  1 anim 2 experi

    public ModuleDetailListActivity() {
        mName = "自定义模板列表";
    }

    @Override
    public void init() {
        mTitleView.initTitleView(mTitle);
        mTitleView.setClickLeftFinish(getActivity());

        // Only 0, 1 and 2 give a single-tab page; 100 and any other value fall through to the
        // three-tab layout.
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

        // The title divider is the inverse of the tab strip: hidden when tabs show, shown on
        // single-tab pages. For example, oneType 1 hides the strip, so the line becomes visible.
        mTitleView.getLineView().setVisibility(mTitleTably.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * Single-tab variant: the strip is hidden and the factory ignores its item, so it yields a
     * story list for the one page.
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

        TabItem[] tabItems = {new TabItem("实验")};
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(
                getActivity(), tabItems, item -> {
            return ExperiFragment.newInstance(mName, mId);
        });
        mContentVp.setAdapter(adapter);
    }


    /**
     * Three-tab variant; the item.index passed to the factory decides which fragment class is
     * returned.
     */
    private void initTabView() {
        mTitleTably.setVisibility(View.VISIBLE);

        TabItem[] tabItems = {new TabItem("故事"), new TabItem("动画"), new TabItem("小实验")};
        SimpleTabLayoutAdapter tabLayoutAdapter = new SimpleTabLayoutAdapter(tabItems);
        tabLayoutAdapter.setStyle(HUtils.setTabLayoutStyle(tabItems.length));
        tabLayoutAdapter.bindTabLayout(mTitleTably);
        tabLayoutAdapter.setUpViewPager(mContentVp);
        // A limit equal to the tab count (3) keeps all three pages alive once created instead of
        // rebuilding off-screen ones.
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
                // An index outside 0 to 2 falls back to a story list, so the factory does not
                // return null.
                default:
                    fragment = StoryListFragment.newInstance(mName, mId);
            }
            return fragment;
        });

        mContentVp.setAdapter(adapter);

        // Runs after setAdapter so the pages exist to select. For example, mType 2 opens the
        // experiment tab, while 5 or a negative value opens page 0. Single-tab pages never read
        // mType.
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
