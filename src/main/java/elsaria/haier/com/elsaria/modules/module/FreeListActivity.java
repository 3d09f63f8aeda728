/*
 * Shows the free-content screen, which takes one of two layouts. mOneType picks either a two-tab
 * story/animation pager or a single page holding one story, animation or experiment fragment.
 * mType picks the opening tab and the analytics page name. init() reads the bound views and
 * injected extras and creates mAdapter, which the filter button and onBackPressed later use to
 * reach the page on screen. Only pages that implement FilterMgr.IFilterable react to start-filter
 * and hide-filter calls.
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
import elsaria.haier.com.elsaria.modules.module.exper.ExperiFragment;
import elsaria.haier.com.elsaria.modules.module.story.StoryListFragment;
import elsaria.haier.com.elsaria.utils.HUtils;

@Layout(value = R.layout.activity_free_res, name = "免费内容", extra = 1)
@Route(path = "/home/page/freeres/detail")
public class FreeListActivity extends QuameniaActivity {

    private final String mName = "免费内容";
    @BindView(R.id.title_tab)
    TabLayout mTitleTably;
    @BindView(R.id.content_vp)
    ScrollableViewPager mContentVp;
    @BindView(R.id.title_tv)
    TitleView mTitleView;

    private TabFragmentPagerAdapter mAdapter;

    /**
     * The initializers (100 for mOneType, 0 for mType) survive when an extra is absent, because
     * the injector passes the current value as its fallback. Both 100 and any unknown value lead
     * to the two-tab view.
     */
    @Lookup(value = "oneType")
    int mOneType = 100;
    @Lookup(value = "id")
    int mId;
    @Lookup(value = "type")
    int mType = 0;

    /**
     * Paired with onPause under the same page name, so each visible stretch is reported as one
     * page session. An mType other than 0 or 1 reports nothing.
     */
    @Override
    protected void onResume() {
        super.onResume();
        switch (mType) {
            case 0:
                TkDataMgr.onPageStart(getActivity(), "免费故事");
                break;
            case 1:
                TkDataMgr.onPageStart(getActivity(), "免费动画");
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        switch (mType) {
            case 0:
                TkDataMgr.onPageEnd(getActivity(), "免费故事");
                break;
            case 1:
                TkDataMgr.onPageEnd(getActivity(), "免费动画");
                break;
        }
    }

    @Override
    public void init() {
        mTitleView.initTitleView("免费内容");
        mTitleView.setClickLeftFinish(getActivity());
        mTitleView.setRightImgIconRes(R.drawable.filter_icon);
        // Resolves the fragment at the pager's current index through mAdapter and starts filtering
        // only if that fragment implements IFilterable. An exception from the lookup or the call
        // is printed instead of propagating out of the click.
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
        // Example: mOneType 2 builds the single experiment page with the tab strip hidden, while
        // mOneType 7 falls to default and gets the same two tabs as 100.
        switch (mOneType){
            case 100:
                initTabView();
                break;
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
        // This must run after a tab method has set the strip's visibility. The title's divider
        // line shows only when the strip is not visible, so mOneType 0 hides the strip and shows
        // the line.
        mTitleView.getLineView().setVisibility(mTitleTably.getVisibility()==View.VISIBLE?View.GONE:View.VISIBLE );
    }

    private void initTabStory() {

        mTitleTably.setVisibility(View.GONE);

        TabItem[] items = new TabItem[1];
        items[0] = new TabItem("故事");

        // With a single TabItem the factory ignores its argument and returns a story list for mId.
        // No TabLayout is bound in this single-page case.
        mAdapter = new TabFragmentPagerAdapter(getActivity(), items, item -> StoryListFragment.newInstance("免费内容",mId));
        mContentVp.setAdapter(mAdapter);
    }

    private void initTabAnim() {
        mTitleTably.setVisibility(View.GONE);
        TabItem[] items = new TabItem[1];
        items[0] = new TabItem("动画");

        mAdapter = new TabFragmentPagerAdapter(getActivity(), items, item -> AnimListFragment.newInstance("免费内容",mId));
        mContentVp.setAdapter(mAdapter);
    }
    private void initTabExperi() {
        mTitleTably.setVisibility(View.GONE);
        TabItem[] items = new TabItem[1];
        items[0] = new TabItem("小实验");

        mAdapter = new TabFragmentPagerAdapter(getActivity(), items, item -> ExperiFragment.newInstance("免费内容",mId));
        mContentVp.setAdapter(mAdapter);
    }

    private void initTabView() {
        mTitleTably.setVisibility(View.VISIBLE);

        TabItem[] items = new TabItem[2];
        items[0] = new TabItem("故事");
        items[1] = new TabItem("动画");

        SimpleTabLayoutAdapter adapter = new SimpleTabLayoutAdapter(items);
        adapter.setStyle(HUtils.setTabLayoutStyle(items.length));
        adapter.bindTabLayout(mTitleTably);
        adapter.setUpViewPager(mContentVp);
        // The limit equals the tab count, so both pages stay alive while swiping between them.
        mContentVp.setOffscreenPageLimit(items.length);

        mAdapter = new TabFragmentPagerAdapter(getActivity(), items, item -> {
            // item.index 0 maps to stories and 1 to animations; any other index falls back to
            // stories.
            switch (item.index) {
                case 0:
                    return StoryListFragment.newInstance("免费内容",mId);
                case 1:
                    return AnimListFragment.newInstance("免费内容",mId);
                default:
                    return StoryListFragment.newInstance("免费内容",mId);
            }
        });
        mContentVp.setAdapter(mAdapter);
        // Chooses the opening tab once the adapter is set. mType 1 opens animations, while 0 or
        // any other value opens stories.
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

    /**
     * The default back handling runs first. Then the current page, if it is filterable, is asked
     * to hide its filter, with errors printed and swallowed as in the filter button.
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
