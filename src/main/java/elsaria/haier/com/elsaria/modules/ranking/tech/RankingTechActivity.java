/*
 * Screen at route "/home/page/ranking/tech" that hosts the ranking list inside a pager. It builds
 * a single tab, hides the tab strip, and gives the pager a factory that creates the list fragment
 * for that tab. The result is one page under a title bar whose left action finishes the activity.
 * mType is filled from a "type" value before init runs.
 */
package elsaria.haier.com.elsaria.modules.ranking.tech;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quamenia.app.business.app.QuameniaActivity;
import com.quamenia.app.business.common.beans.TabItem;
import com.quamenia.app.business.common.tab.SimpleTabLayoutAdapter;
import com.quamenia.app.business.common.tab.TabFragmentPagerAdapter;
import com.quamenia.app.business.view.ScrollableViewPager;
import com.quamenia.app.business.view.TitleView;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.mantis.annotation.Lookup;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.utils.HUtils;

@Route(path = "/home/page/ranking/tech")
@Layout(extra = 1, value = R.layout.ranking_tech_activity, name = "小实验本周最好玩页面")
public class RankingTechActivity extends QuameniaActivity {

    /**
     * Stays 0 unless a "type" value is supplied.
     */
    @Lookup("type")
    int              mType    = 0;
    @BindView(R.id.title_view)
    TitleView        mTitleView;
    @BindView(R.id.title_tab)
    TabLayout        mTitleTably;
    @BindView(R.id.content_vp)
    ScrollableViewPager mContentVp;


    @Override
    public void init() {
        mTitleView.initTitleView("本周最好玩");
        mTitleView.setClickLeftFinish(getActivity());

        // tabLayout 配置
        TabItem  item0        = new TabItem("本周最好玩");
        TabItem[] tabItems    = new TabItem[]{item0};

        // With only one tab the strip is hidden, but the tab adapter still drives page selection.
        mTitleTably.setVisibility(View.GONE);
        SimpleTabLayoutAdapter tabAdapter = setTabLayoutTemplate(tabItems, mTitleTably);
        tabAdapter.setUpViewPager(mContentVp);

        // view pager 配置
        mContentVp.setAdapter(new TabFragmentPagerAdapter(getSupportFragmentManager(),
                tabItems, item -> {
                    // Only index 0 yields a fragment, always created with type 0; any other index
                    // returns null.
                    switch (item.index) {
                        case 0:
                            return RankingListFragment.newInstance(0);
                    }
                    return null;
                }));
        mContentVp.setOffscreenPageLimit(3);

        // 默认选中第一个 tab
        if (mType == 0) {
            // Only mType 0 selects the first tab here; any other value leaves the selection
            // untouched.
            tabAdapter.selectItem(0);
        }
    }

    /**
     * Creates the tab adapter, applies the shared tab style and attaches the adapter to the given
     * TabLayout.
     */
    private SimpleTabLayoutAdapter setTabLayoutTemplate(TabItem[] tabItems, TabLayout tabLayout) {
        SimpleTabLayoutAdapter adapter = new SimpleTabLayoutAdapter(tabItems);
        adapter.setStyle(HUtils.setTabLayoutStyle(2));
        adapter.bindTabLayout(tabLayout);
        return adapter;
    }

}
