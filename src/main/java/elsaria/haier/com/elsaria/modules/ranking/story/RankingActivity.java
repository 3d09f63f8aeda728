/*
 * Hosts three ranking tabs in a swipeable pager under a collapsing app bar and opens on the tab
 * chosen by the injected type. init builds the tab items once and shares that array with the tab
 * layout adapter, the pager's fragment factory and the page listener, so each tab's index, label
 * and header image stay matched. Selecting a page, at start or by swipe, sets the title text and
 * header image from that tab. The app bar listener shows the title and status views only while
 * collapsed, and updateLayout grows the toolbar to sit under a translucent status bar.
 */
package elsaria.haier.com.elsaria.modules.ranking.story;

import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quamenia.app.business.app.QuameniaActivity;
import com.quamenia.app.business.common.beans.TabItem;
import com.quamenia.app.business.common.tab.SimpleTabLayoutAdapter;
import com.quamenia.app.business.common.tab.TabFragmentPagerAdapter;
import com.quamenia.app.business.sdk.tkdata.TkDataMgr;
import com.quamenia.app.business.view.ScrollableViewPager;
import com.quamenia.app.business.view.TitleView;
import com.allevia.common.x.BarUI;
import com.allevia.common.x.ViewX;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.component.basic.foundation.X;
import com.telvarix.mantis.annotation.Lookup;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.utils.AppBarStateChangeListener;
import elsaria.haier.com.elsaria.utils.HUtils;
import elsaria.haier.com.elsaria.x.HViewX;

/**
 * The name here is the same string this activity reports to TkDataMgr in onResume and onPause.
 */
@Layout(value = R.layout.ranking_activity, name = "故事排行榜", extra = 1)
@Route(path = "/home/page/ranking")
public class RankingActivity extends QuameniaActivity {

    @BindView(R.id.title_view) TitleView mTitleView;
    @BindView(R.id.toolbar_tab) TabLayout mTitleTably;
    @BindView(R.id.content_vp) ScrollableViewPager mContentVp;
    @BindView(R.id.status_bar_view) View mStatusView;
    @BindView(R.id.bar_back_iv) ImageView mBackIv;
    @BindView(R.id.top_img_iv) ImageView mTopImgIv;
    @BindView(R.id.toolbar) ViewGroup mToolBar;
    @BindView(R.id.app_bar_layout) AppBarLayout mAppBarLayout;

    /**
     * Index of the tab to open first, filled from the "type" data key. Values other than 0, 1 or 2
     * fall back to the first tab in init.
     */
    @Lookup("type") int mType = 0;

    @Override protected void onResume() {
        super.onResume();
        // Page tracking starts on each resume and is paired with onPageEnd in onPause under the
        // same page name.
        TkDataMgr.onPageStart(getActivity(), "故事排行榜");
    }

    @Override protected void onPause() {
        super.onPause();
        TkDataMgr.onPageEnd(getActivity(), "故事排行榜");
    }

    /**
     * Bound only to the back image, and the id check limits finishing to that view.
     */
    @OnClick(R.id.bar_back_iv) public void clickView(View view) {
        int id = view.getId();
        if (id == R.id.bar_back_iv) {
            X.finish(getActivity());
        }
    }

    @Override public void init() {
        mTitleView.setClickLeftFinish(getActivity());
        // Each item's index must equal its array position, because onPageSelected and the starting
        // selection look items up by position while the fragment factory switches on index.
        TabItem[] tabItems = {
                new TabItem(0, "热听榜", R.drawable.img_rank_hot),
                new TabItem(1, "新品榜", R.drawable.img_rank_latest),
                new TabItem(2, "精品榜", R.drawable.img_rank_best)
        };

        // tab layout
        SimpleTabLayoutAdapter tabLayoutAdapter = setTabLayoutTemplate(tabItems, mTitleTably);
        tabLayoutAdapter.setUpViewPager(mContentVp);
        // Pages are created per tab item: indices 0 to 2 each make a list fragment of that type,
        // and any other index yields null.
        mContentVp.setAdapter(new TabFragmentPagerAdapter(getSupportFragmentManager(), tabItems, tabItem -> {
            switch (tabItem.index) {
                case 0:
                    return RankingListFragment.newInstance(0);
                case 1:
                    return RankingListFragment.newInstance(1);
                case 2:
                    return RankingListFragment.newInstance(2);
            }
            return null;
        }));
        mContentVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // position indexes the same three-item array that the tab adapter and pager were built
            // from.
            @Override public void onPageSelected(int position) {
                TabItem tabItem = tabItems[position];
                mTitleView.initTitleView(tabItem.desc);
                mTopImgIv.setImageResource(tabItem.imgRes);
            }

            @Override public void onPageScrollStateChanged(int state) {

            }
        });
        // An offscreen limit equal to the tab count (3) keeps every created list page retained
        // while swiping between tabs.
        mContentVp.setOffscreenPageLimit(tabItems.length);
        // Maps mType to a start tab. For example, mType 2 gives position 2, while 5 or -1 match no
        // case and leave position 0.
        int position = 0;
        switch (mType) {
            case 0:
                position = 0;
                break;
            case 1:
                position = 1;
                break;
            case 2:
                position = 2;
                break;
        }
        // The title and image updates below repeat onPageSelected's work for the starting tab.
        tabLayoutAdapter.selectItem(position);
        TabItem item = tabItems[position];
        mTitleView.initTitleView(item.desc);
        mTopImgIv.setImageResource(item.imgRes);
        // Failures in sizing or listener setup are printed and swallowed, so the screen still
        // opens. If updateLayout throws, setAppBarLayout is not reached.
        try {
            updateLayout();
            setAppBarLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setAppBarLayout() {
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Only COLLAPSED shows the title and status views; any other state hides them,
                // which matches the hidden start set in updateLayout.
                if (state == AppBarStateChangeListener.State.COLLAPSED) {
                    //设置收缩状态
                    ViewX.setVisibility(mTitleView, View.VISIBLE);
                    ViewX.setVisibility(mStatusView, View.VISIBLE);
                } else {
                    //设置展开状态
                    ViewX.setVisibility(mTitleView, View.INVISIBLE);
                    ViewX.setVisibility(mStatusView, View.INVISIBLE);
                }
            }
        });
    }

    // 状态栏透明时，把状态栏高度加到 toolbar 及其内部控件的高度和 padding 上
    private void updateLayout() {
        // The height is read before any change, so the status bar height is added to the original
        // value once. For example, 48px plus a 24px status bar gives 72px for the toolbar, title
        // and back icon.
        int toolBarHeight = mTitleView.getLayoutParams().height;
        HViewX.setStatusBarShow(getActivity(), mStatusView);
        // Both start hidden to match the expanded app bar, and the offset listener shows them on
        // collapse.
        mStatusView.setVisibility(View.INVISIBLE);
        mTitleView.setVisibility(View.INVISIBLE);
        // Below LOLLIPOP the status bar is left as is, so no heights or padding change.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            BarUI.translucent(getActivity());
            BarUI.setStatusBarLightMode(getActivity());
            int barHeight = BarUI.getStatusbarHeight(getActivity());
            ViewGroup.LayoutParams toolLp = mToolBar.getLayoutParams();
            toolLp.height = toolBarHeight + barHeight;
            mToolBar.setLayoutParams(toolLp);
            ViewGroup.LayoutParams titleViewLp = mTitleView.getLayoutParams();
            titleViewLp.height = toolBarHeight + barHeight;
            mTitleView.setLayoutParams(titleViewLp);
            ViewGroup.LayoutParams backIvLp = mBackIv.getLayoutParams();
            backIvLp.height = toolBarHeight + barHeight;
            mBackIv.setLayoutParams(backIvLp);
            // Top padding equal to the status bar height keeps the back icon below it; the bottom
            // padding is a fixed 25 pixels.
            mBackIv.setPadding(0, barHeight, 0, 25);
        }
    }

    /**
     * 动态设置tab页内容
     */
    private SimpleTabLayoutAdapter setTabLayoutTemplate(TabItem[] tabItems, TabLayout tabLayout) {
        // The adapter is bound to the tab layout here and returned so init can attach the pager
        // and select the starting tab.
        SimpleTabLayoutAdapter simpleTabLayoutAdapter = new SimpleTabLayoutAdapter(tabItems);
        simpleTabLayoutAdapter.setStyle(HUtils.setTabLayoutStyle(3));
        simpleTabLayoutAdapter.bindTabLayout(tabLayout);
        return simpleTabLayoutAdapter;
    }
}
