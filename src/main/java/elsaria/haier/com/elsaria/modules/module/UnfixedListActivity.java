/*
 * Builds a titled screen whose pager shows either one list fragment or three tabbed list fragments
 * (story, animation, experiment), chosen by the injected oneType value. Every fragment receives
 * the same page label and the injected id. init first sets the title and makes the left title
 * button finish the activity, then builds the pager, and finally hides the title underline
 * whenever the tab strip is visible. onResume and onPause report a matching page start and page
 * end to TkDataMgr, with the page name picked by the injected type. The @Lookup fields are filled
 * by UnfixedListActivity_LOOKUP and the @BindView fields by UnfixedListActivity_ViewBinding.
 */
package elsaria.haier.com.elsaria.modules.module;

import android.support.design.widget.TabLayout;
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
import elsaria.haier.com.elsaria.modules.module.anim.AnimListFragment;
import elsaria.haier.com.elsaria.modules.module.exper.ExperiFragment;
import elsaria.haier.com.elsaria.modules.module.story.StoryListFragment;
import elsaria.haier.com.elsaria.utils.HUtils;

@Layout(value = R.layout.undefine_module_activity, extra = 1, name = "自定义模板列表")
@Route(path = "/home/page/nofix/detail")
public class UnfixedListActivity extends QuameniaActivity {

    /**
     * Tab strip above the pager; it is made visible only by initTabView and hidden by the three
     * single-fragment paths.
     */
    @BindView(R.id.title_tab)
    TabLayout mTitleTably;

    @BindView(R.id.content_vp)
    ScrollableViewPager mContentVp;

    /**
     * The current value is passed as the fallback when the title is read, so the empty string
     * stays in place if no title is supplied.
     */
    @Lookup("title")
    String mTitle = "";

    @BindView(R.id.title_tv)
    TitleView mTitleView;

    /**
     * Picks the pager layout in init: 0, 1 and 2 give a single fragment, while 100 and any other
     * value give the three-tab layout.
     */
    @Lookup("oneType")
    int mOneType = 100;

    /**
     * Used twice: it picks the analytics page name (1 for animation, 0 for story) and the starting
     * tab in the three-tab layout (0 to 2, anything else falls back to 0).
     */
    @Lookup("type")
    int mType = 0;
    /**
     * Passed unchanged to every fragment's newInstance as its id argument.
     */
    @Lookup("id") int mId;

    @Override
    protected void onResume() {
        super.onResume();
        // Types other than 0 and 1, for example 2, report no page start. The names used here must
        // equal those in onPause so that each start is paired with its end.
        switch (mType) {
            case 1:
                TkDataMgr.onPageStart(getActivity(), "自定义-更多（动画）");
                break;
            case 0:
                TkDataMgr.onPageStart(getActivity(), "自定义-更多（故事）");
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Mirrors onResume case by case, so an unlisted type also logs no page end.
        switch (mType) {
            case 1:
                TkDataMgr.onPageEnd(getActivity(), "自定义-更多（动画）");
                break;
            case 0:
                TkDataMgr.onPageEnd(getActivity(), "自定义-更多（故事）");
                break;
        }
    }

    @Override
    public void init() {
        mTitleView.initTitleView(mTitle);
        // 默认点击finish
        mTitleView.setClickLeftFinish(getActivity());
        // Case 100 and default take the same path, so a oneType of 5 also opens the three-tab
        // layout.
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
            case 100:
                initTabView();
                break;
            default:
                initTabView();
                break;
        }

        // Reads the visibility that the chosen initTab method just set, so it must stay after the
        // switch. The underline shows only when the tab strip is gone.
        mTitleView.getLineView().setVisibility(mTitleTably.getVisibility() == View.VISIBLE ? View.GONE : View
                .VISIBLE);
    }

    /**
     * Single-page layout: the tab strip is hidden, and the factory ignores the item and always
     * returns a story list for mId.
     */
    private void initTabStory() {
        mTitleTably.setVisibility(View.GONE);
        TabItem[] tabItems = {new TabItem("故事")};
        mContentVp.setAdapter(new TabFragmentPagerAdapter(getActivity(), tabItems, item -> {

            return StoryListFragment.newInstance("自定义模板列表", mId);
        }));
    }

    private void initTabAnim() {
        mTitleTably.setVisibility(View.GONE);
        TabItem[] tabItems = {new TabItem("动画")};
        mContentVp.setAdapter(new TabFragmentPagerAdapter(getActivity(), tabItems, item -> {
            return AnimListFragment.newInstance("自定义模板列表", mId);
        }));
    }

    private void initTabExperi() {
        mTitleTably.setVisibility(View.GONE);
        TabItem[] tabItems = {new TabItem("实验")};
        mContentVp.setAdapter(new TabFragmentPagerAdapter(getActivity(), tabItems, item -> {

            return ExperiFragment.newInstance("自定义模板列表", mId);
        }));
    }


    /**
     * Three-tab layout: the tab strip and pager are linked through SimpleTabLayoutAdapter, and the
     * page factory picks a fragment by tab index.
     */
    private void initTabView() {
        mTitleTably.setVisibility(View.VISIBLE);

        TabItem[] tabItems = {new TabItem("故事"), new TabItem("动画"),
                new TabItem("小实验")};
        SimpleTabLayoutAdapter tabLayoutAdapter = new SimpleTabLayoutAdapter(tabItems);
        tabLayoutAdapter.setStyle(HUtils.setTabLayoutStyle(tabItems.length));

        tabLayoutAdapter.bindTabLayout(mTitleTably);
        tabLayoutAdapter.setUpViewPager(mContentVp);


        // A limit of 3 is at least the tab count minus one, so a ViewPager keeps every visited
        // page alive instead of recreating its list on a tab switch.
        mContentVp.setOffscreenPageLimit(tabItems.length);
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getActivity(), tabItems, item -> {
            // Indexes 0, 1 and 2 follow the order of tabItems, and any other index falls back to
            // the story list.
            switch (item.index) {
                case 0: {
                    return StoryListFragment.newInstance("自定义模板列表", mId);
                }
                case 1: {
                    return AnimListFragment.newInstance("自定义模板列表", mId);
                }
                case 2: {
                    return ExperiFragment.newInstance("自定义模板列表", mId);
                }
                default: {
                    return StoryListFragment.newInstance("自定义模板列表", mId);
                }
            }
        });
        mContentVp.setAdapter(adapter);

        // Runs after setAdapter so the target page exists. For example, type 1 opens on the
        // animation tab and type 7 opens on the first tab.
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
