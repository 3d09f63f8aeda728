/*
 * Shows a three-tab pager of morning, science and sleep pages, each one a fragment looked up by
 * route path. The injected type picks the starting tab through a source mode. A page-change
 * listener keeps that mode and the tab highlight in step with the visible page. Page start and end
 * are reported to TkDataMgr in onResume and onPause under the same page name.
 */
package elsaria.haier.com.elsaria.modules.ratio;

import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quamenia.app.business.app.QuameniaActivity;
import com.quamenia.app.business.common.beans.TabItem;
import com.quamenia.app.business.common.tab.TabFragmentPagerAdapter;
import com.quamenia.app.business.sdk.tkdata.TkDataMgr;
import com.allevia.common.x.BarUI;
import com.allevia.common.x.SizeX;
import com.allevia.common.x.ViewX;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.component.basic.foundation.X;
import com.telvarix.component.basic.route.Router;
import com.telvarix.mantis.annotation.Lookup;

import java.util.List;

import elsaria.haier.com.elsaria.R;

@Layout(name = "叫早哄睡小科普", value = R.layout.ratio_index_activity)
@Route(path = "/ratio/page/index")
public class RatioActivity extends QuameniaActivity {

    /**
     * Tab positions. They match the order of mTabItems, the bound tab views and the adapter's
     * route switch, so reordering one means reordering all of them.
     */
    public static final int TYPE_MORNING = 0;
    public static final int TYPE_SCIENCE = 1;
    public static final int TYPE_SLEEP   = 2;

    /**
     * Filled from the type extra by RatioActivity_LOOKUP, and stays TYPE_MORNING when the extra is
     * absent.
     */
    @Lookup(value = "type")
    int mType = TYPE_MORNING;

    @BindViews({R.id.morning_view, R.id.science_view, R.id.sleep_view})
    List<View> mTabIndicators;

    @BindViews({R.id.morning_tv, R.id.science_tv, R.id.sleep_tv})
    List<TextView> mTabTvs;

    @BindView(R.id.content_vp)
    ViewPager  mContentVp;
    @BindView(R.id.status_bar_view)
    View       mStatusBarView;
    /**
     * Array position equals pager position, and each item pairs a source mode with its tab title.
     */
    private TabItem[] mTabItems;
    // source mode of the selected tab: 259 morning, 258 science, 260 sleep
    private int       sourceMode = 259;

    @Override
    protected void onResume() {
        super.onResume();
        TkDataMgr.onPageStart(getActivity(), "叫早哄睡小科普");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TkDataMgr.onPageEnd(getActivity(), "叫早哄睡小科普");
    }

    @Override
    public boolean onInterceptPreCreate() {
        // The status bar is made translucent, and init then sizes mStatusBarView to stand in for
        // the bar's height.
        BarUI.translucent(getActivity());
        return false;
    }

    @OnClick(R.id.back_iv)
    public void clickView(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                X.finish(this);
                break;
        }
    }

    @Override
    public void init() {
        int statusbarHeight = BarUI.getStatusbarHeight(getContext());
        // A zero height leaves the spacer's layout height unchanged; otherwise, at density 3, a 72
        // px bar gives 72 + 30 = 102 px.
        if (statusbarHeight > 0) {
            mStatusBarView.getLayoutParams().height = statusbarHeight + SizeX.dp2px(10);
        }
        mTabItems = new TabItem[]{
                new TabItem(259, "叫早"),
                new TabItem(258, "小科普"),
                new TabItem(260, "哄睡")
        };
        // Maps the tab position to a source mode, and an unknown type keeps 259 so the morning tab
        // opens; for example, type 2 gives 260, which the loop below finds at index 2.
        switch (mType) {
            case TYPE_MORNING:
                sourceMode = 259;
                break;
            case TYPE_SCIENCE:
                sourceMode = 258;
                break;
            case TYPE_SLEEP:
                sourceMode = 260;
                break;
            default:
                break;
        }
        // Any index other than science or sleep falls to the morning route, and each fragment
        // receives sourceMode as it stands when the adapter creates it.
        mContentVp.setAdapter(new TabFragmentPagerAdapter(getSupportFragmentManager(), mTabItems, tabItem -> {
            Fragment fragment = null;
            switch (tabItem.index) {
                case TYPE_MORNING:
                default:
                    fragment = (Fragment) Router.fragmentNav("/ratio/fragment/index/morning")
                                     .withInt("type", sourceMode)
                                     .navigation();
                    break;
                case TYPE_SCIENCE:
                    fragment = (Fragment) Router.fragmentNav("/ratio/fragment/index/science")
                                     .withInt("type", sourceMode)
                                     .navigation();
                    break;
                case TYPE_SLEEP:
                    fragment = (Fragment) Router.fragmentNav("/ratio/fragment/index/sleep")
                                     .withInt("type", sourceMode)
                                     .navigation();
                    break;
            }
            return fragment;
        }));
        // With three pages, a limit of 3 keeps every page attached once it has been created.
        mContentVp.setOffscreenPageLimit(3);
        mContentVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Tracks the visible page's source mode so that fragments created later get it.
                sourceMode = mTabItems[position].type;
                setTabIndicatorShow(position);
            }
        });

        // ViewPager does not report a selection when the target is already the current item, as
        // position 0 is, so the highlight is set here directly.
        for (int i = 0; i < mTabItems.length; i++) {
            if (sourceMode == mTabItems[i].type) {
                setTabIndicatorShow(i);
                mContentVp.setCurrentItem(i, false);
                break;
            }
        }

        // The position comes from the text view's place in mTabTvs, which follows page order.
        for (TextView tabTv : mTabTvs) {
            tabTv.setOnClickListener(v -> mContentVp.setCurrentItem(mTabTvs.indexOf(tabTv), true));
        }
    }

    /**
     * The selected tab's text goes bold and its indicator visible, while the others use INVISIBLE
     * so their space in the layout is kept.
     */
    private void setTabIndicatorShow(int position) {
        for (int i = 0; i < mTabTvs.size(); i++) {
            mTabTvs.get(i).setTypeface(Typeface.defaultFromStyle(i == position ? Typeface.BOLD : Typeface.NORMAL));
        }
        for (int i = 0; i < mTabIndicators.size(); i++) {
            ViewX.setVisibility(mTabIndicators.get(i), i == position ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
