/*
 * Hosts the animation ranking screen, which is opened by its ARouter path with an optional int
 * "type" that is injected into mType. init builds two tabs and binds them to a pager whose pages
 * are RankingListFragment instances of the matching type, and it keeps the title text and header
 * image in step with the current page. It then stretches the toolbar under a translucent status
 * bar and shows the compact title only while the app bar is collapsed.
 */
package elsaria.haier.com.elsaria.modules.ranking.anim;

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

@Layout(value = R.layout.ranking_activity, name = "动画排行榜", extra = 1)
@Route(path = "/home/page/ranking/anim")
public class RankingActivity extends QuameniaActivity {

    @BindView(R.id.toolbar)
    ViewGroup mToolBar;
    @BindView(R.id.title_view)
    TitleView mTitleView;
    @BindView(R.id.toolbar_tab)
    TabLayout mTitleTably;
    @BindView(R.id.content_vp)
    ScrollableViewPager mContentVp;
    @BindView(R.id.status_bar_view)
    View mStatusView;
    @BindView(R.id.bar_back_iv)
    ImageView mBackIv;
    @BindView(R.id.top_img_iv)
    ImageView mTopImgIv;
    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;

    /**
     * Filled from the "type" value. 1 opens the second tab; any other value, including the default
     * 0, opens the first.
     */
    @Lookup("type")
    int mType = 0;

    @Override
    protected void onResume() {
        super.onResume();
        TkDataMgr.onPageStart(getActivity(), "动画排行榜");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TkDataMgr.onPageEnd(getActivity(), "动画排行榜");
    }

    /**
     * The view binding wires this to the header back icon. X.finish closes the activity, as does
     * the TitleView's left action set in init.
     */
    @OnClick({R.id.bar_back_iv})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.bar_back_iv:
                X.finish(getActivity());
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void init() {
        mTitleView.setClickLeftFinish(getActivity());
        // Each TabItem holds the page index, the title shown in the TitleView and the header image
        // resource. The array order must match pager positions because onPageSelected looks items
        // up by position.
        TabItem[] tabItems = new TabItem[]{
                new TabItem(0, "热播榜", R.drawable.img_rank_hot_video),
                new TabItem(1, "新品榜", R.drawable.img_rank_latest),
        };
        SimpleTabLayoutAdapter simpleTabLayoutAdapter = setTabLayoutTemplate(tabItems, mTitleTably);
        simpleTabLayoutAdapter.setUpViewPager(mContentVp);
        // Pages are created by index, and RankingListFragment receives the same number as its
        // type. An index other than 0 or 1 would produce a null fragment.
        mContentVp.setAdapter(new TabFragmentPagerAdapter(getSupportFragmentManager(), tabItems, (xTabItem) -> {
            switch (xTabItem.index) {
                case 0:
                    return RankingListFragment.newInstance(0);
                case 1:
                    return RankingListFragment.newInstance(1);

            }
            return null;
        }));

        mContentVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                TabItem tabItem = tabItems[i];
                mTitleView.initTitleView(tabItem.desc);
                mTopImgIv.setImageResource(tabItem.imgRes);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // With a limit of 2, both fragments stay alive, so switching tabs does not rebuild a list
        // or repeat its first load.
        mContentVp.setOffscreenPageLimit(2);

        // Example: mType 1 selects index 1, while mType 0 or an unexpected value such as 5 leaves
        // index 0.
        int index = 0;
        switch (mType) {
            case 1:
                index = 1;
                break;
        }
        simpleTabLayoutAdapter.selectItem(index);

        // For index 0 the pager is already on that page and reports no selection, so the title and
        // image are set here directly.
        TabItem tabItem = tabItems[index];
        mTitleView.initTitleView(tabItem.desc);
        mTopImgIv.setImageResource(tabItem.imgRes);


        try {
            updateLayout();
            setAppBarLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setAppBarLayout() {

        // Shows the title and status bar view only when the app bar is fully collapsed. In any
        // other state the title is removed from layout, and the status bar view keeps its space
        // but is hidden.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.COLLAPSED) {
                    ViewX.setVisibility(mTitleView, View.VISIBLE);
                    ViewX.setVisibility(mStatusView, View.VISIBLE);
                } else {
                    ViewX.setVisibility(mTitleView, View.GONE);
                    ViewX.setVisibility(mStatusView, View.INVISIBLE);
                }
            }
        });

    }

    /**
     * Reads the title height before changing anything. On Lollipop and above it then makes the
     * status bar translucent with light-mode icons and adds the status bar height to the toolbar,
     * title and back icon. Example: a 48-pixel title under a 24-pixel status bar makes each view
     * 72 pixels tall, and the back icon gets 24 pixels of top padding and 25 of bottom padding so
     * its image sits below the status bar.
     */
    private void updateLayout() {
        int titleHeight = mTitleView.getLayoutParams().height;
        HViewX.setStatusBarShow(getActivity(), mStatusView);
        mStatusView.setVisibility(View.INVISIBLE);
        mTitleView.setVisibility(View.INVISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            BarUI.translucent(getActivity());
            BarUI.setStatusBarLightMode(getActivity());
            int statusHeight = BarUI.getStatusbarHeight(getActivity());

            ViewGroup.LayoutParams params1 = mToolBar.getLayoutParams();
            params1.height = titleHeight + statusHeight;
            mToolBar.setLayoutParams(params1);

            ViewGroup.LayoutParams params2 = mTitleView.getLayoutParams();
            params2.height = titleHeight + statusHeight;
            mTitleView.setLayoutParams(params2);

            ViewGroup.LayoutParams params3 = mBackIv.getLayoutParams();
            params3.height = titleHeight + statusHeight;
            mBackIv.setLayoutParams(params3);

            mBackIv.setPadding(0, statusHeight, 0, 25);
        }
    }


    /**
     * Creates the adapter for these tabs, applies the style HUtils builds and attaches the adapter
     * to the TabLayout.
     */
    private SimpleTabLayoutAdapter setTabLayoutTemplate(TabItem[] tabItems, TabLayout tabLayout) {
        SimpleTabLayoutAdapter adapter = new SimpleTabLayoutAdapter(tabItems);
        adapter.setStyle(HUtils.setTabLayoutStyle(0x000003));
        adapter.bindTabLayout(tabLayout);
        return adapter;
    }
}
