/*
 * Home screen fragment, marked deprecated, that builds a tab strip and a pager of audio, tech and
 * video child fragments from tab options delivered by the presenter. Its header buttons open a
 * drop-down menu or the search screen. The presenter calls updateTabItems with the tabs, refetches
 * menu data on every resume and on login or logout, and toggles the red dot through
 * updatePopMenuButton. EventBus HomeEvent messages switch the pager to a tab by type. A first-run
 * guide overlay is shown once, and that fact is remembered through KvUtil.
 */
package elsaria.haier.com.elsaria.modules.home;

import android.content.Context;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allevia.common.x.BarUI;
import com.allevia.common.x.EmptyX;
import com.allevia.common.x.ListX;
import com.allevia.common.x.ResourceX;
import com.allevia.common.x.SizeX;
import com.telvarix.component.basic.mvx.mvp.app.MvpV;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.app.HaierFragment;
import elsaria.haier.com.elsaria.common.beans.TabItem;
import elsaria.haier.com.elsaria.common.event.UserEvent;
import elsaria.haier.com.elsaria.common.tab.SimpleTabLayoutAdapter;
import elsaria.haier.com.elsaria.common.tab.TabFragmentPagerAdapter;
import elsaria.haier.com.elsaria.modules.guide.GuideViewMgr;
import elsaria.haier.com.elsaria.modules.home.audio.HomeAudioFragment;
import elsaria.haier.com.elsaria.modules.home.beans.OptionBean;
import elsaria.haier.com.elsaria.modules.home.event.HomeEvent;
import elsaria.haier.com.elsaria.modules.home.popupwindow.HomeMenuPw;
import elsaria.haier.com.elsaria.modules.home.tech.HomeTechFragment;
import elsaria.haier.com.elsaria.modules.home.video.HomeVideoFragment;
import elsaria.haier.com.elsaria.modules.main.GoTopEvent;
import elsaria.haier.com.elsaria.modules.main.HaierMainActivity;
import elsaria.haier.com.elsaria.modules.mine.beans.UserInfoBean;
import elsaria.haier.com.elsaria.modules.pay.PayContract;
import elsaria.haier.com.elsaria.route.HRouter;
import com.quamenia.app.business.util.KvUtil;
import com.quamenia.app.business.view.ScrollableViewPager;
import com.quamenia.app.business.util.HToast;

@MvpV(
        layout = R.layout.homepage_fragment,
        p = HomePresenter.class
)@Deprecated
public class HomeFragment extends HaierFragment<HomeContract.HomeP> implements HomeContract.HomeV, HaierMainActivity.IMainTabFragment, PayContract.HostV {
    @BindView(R.id.audio_play_view)
    ImageView mAudioPlayView;
    @BindView(R.id.search_iv)
    ImageView mSearchIv;
    @BindView(R.id.title_tably_home)
    TabLayout mTitleTably;
    @BindView(R.id.content_vp_home)
    ScrollableViewPager mContentVp;
    @BindView(R.id.home_fragment)
    ConstraintLayout mHomeFragment;
    @BindView(R.id.home_page_drap_point)
    ImageView mDropPoint;

    /**
     * Pager adapter created once in updateTabItems; it builds a child fragment from each TabItem's
     * type.
     */
    private TabFragmentPagerAdapter mFragmentPagerAdapter;
    /**
     * Null until the first updateTabItems call, and its being non-null blocks any rebuild. Its
     * order matches the pager positions used by onHomeEvent and the page listener.
     */
    private List<TabItem> mTabItems;

    /**
     * Kept so that onDestroy can hide the guide overlay if it is still showing.
     */
    private GuideViewMgr mGuideViewMgr;
    /**
     * Created lazily on the first menu open and reused afterwards; its option list is set only
     * when it is created.
     */
    private HomeMenuPw mHomeMenuPw;

    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick({R.id.audio_play_view, R.id.search_iv})
    public void clickView(View view) {
        // Both header buttons route here. Search opens through HRouter with the arguments false
        // and 200.
        switch (view.getId()) {
            case R.id.audio_play_view:
                showHomeMenuPw();
                break;
            case R.id.search_iv:
                HRouter.startSearchAct(getActivity(), false, 200);
                break;
        }
    }

    private void showHomeMenuPw() {
        // When the menu data has not arrived yet, this starts a fetch and shows a wait toast
        // without opening anything, so the user must tap again.
        if (EmptyX.isEmpty(getPresenter().getHomeMenuData())) {
            getPresenter().fetchUpdateHomeMenuData();
            HToast.show("请稍候～");
            return;
        }
        if (mHomeMenuPw == null) {
            mHomeMenuPw = new HomeMenuPw(getContext());
            mHomeMenuPw.setOptionBeans(getPresenter().getHomeMenuData());
        }
        // The popup drops below the audio button, shifted 75dp left and 6dp up.
        mHomeMenuPw.showAsDropDown(mAudioPlayView, -SizeX.dp2px(75), -SizeX.dp2px(6));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeEvent(HomeEvent homeEvent) {
        switch (homeEvent.msg) {
            case "CHANGE_HOME_TAB":
                // A tab of -1 is ignored. Otherwise the first TabItem whose type matches is
                // selected, for example tab 202 moves to the video page. A type with no matching
                // tab leaves the pager where it is.
                if (homeEvent.tab != -1) {
                    TabItem switchTab = ListX.find(mTabItems, tabItem -> tabItem.type == homeEvent.tab);
                    if (switchTab != null) {
                        int index = mTabItems.indexOf(switchTab);
                        if (index >= 0) {
                            mContentVp.setCurrentItem(index);
                        }
                    }
                }
                break;
            // CHANGE_MAIN_TAB is accepted but does nothing here.
            case "CHANGE_MAIN_TAB":
                break;
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void init() {
        // Allows the user to swipe between the home pages.
        mContentVp.setScrollable(true);
    }

    /**
     * This list and refresh callback does nothing here, and getContentAdapter below returns null.
     */
    @Override
    public void setRefreshEnable(boolean refreshEnable) {

    }

    @Override
    public RecyclerView.Adapter getContentAdapter() {
        return null;
    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void setLoadMoreEnable(boolean loadEnable) {

    }

    @Override
    public void finishLoadMore(boolean loadSuccess) {

    }

    @Override
    public void updateTabItems(List<OptionBean> tabItems) {
        // Only the first delivery builds the tabs; later calls return at once even if their
        // options differ.
        if (mTabItems != null) {
            return;
        }
        mTabItems = new ArrayList<>();
        // 按 code 映射为首页的 tab 类型
        for (OptionBean tabItem : tabItems) {
            // Maps option codes to tab types: story to 200, experiment to 201 and video to 202.
            // Any other code is dropped, so the order of the options decides the order of the
            // tabs.
            switch (tabItem.getCode()) {
                case "story":
                    mTabItems.add(new TabItem(200, tabItem.getName()));
                    break;
                case "video":
                    mTabItems.add(new TabItem(202, tabItem.getName()));
                    break;
                case "experiment":
                    mTabItems.add(new TabItem(201, tabItem.getName()));
                    break;
            }
        }
        SimpleTabLayoutAdapter tabLayoutAdapter = new SimpleTabLayoutAdapter(mTabItems);
        SimpleTabLayoutAdapter.Style style = new SimpleTabLayoutAdapter.Style();
        style.setSelectedTextColor(ResourceX.getColor(R.color.color222));
        style.setNormalTextColor(ResourceX.getColor(R.color.color666));
        style.setIndicatorVisible(false);
        style.setSelectedBold(true);
        style.setTextSize(15);
        style.setSelectedTextSize(18);
        // Splits the screen width evenly, so three tabs on a 1080px screen are 360px each.
        style.setTabItemWidth(SizeX.WIDTH / mTabItems.size());
        tabLayoutAdapter.setStyle(style);
        tabLayoutAdapter.bindTabLayout(mTitleTably);
        tabLayoutAdapter.setUpViewPager(mContentVp);

        // Sets the offscreen limit to the tab count, so every page stays alive once it has been
        // created.
        mContentVp.setOffscreenPageLimit(mTabItems.size());
        mContentVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Publishes the go-top status for the type of the newly selected tab.
                GoTopEvent.tellPublishGoTopStatus(mTabItems.get(position).type);
            }
        });
        // Creates a child fragment for each tab type; any type other than 200, 201 or 202 falls
        // back to the audio fragment.
        mFragmentPagerAdapter = new TabFragmentPagerAdapter(getActivity(), mTabItems.toArray(new TabItem[]{}), item -> {
            int tabType = item.type;
            switch (tabType) {
                case 200:
                    return HomeAudioFragment.newInstance();
                case 201:
                    return HomeTechFragment.newInstance();
                case 202:
                    return HomeVideoFragment.newInstance();
            }
            return HomeAudioFragment.newInstance();
        });
        mContentVp.setAdapter(mFragmentPagerAdapter);
        // Runs after the tabs are built because the guide's tab strip reuses mTabItems.
        showGuideView();
    }

    @Override
    public void updatePopMenuButton(boolean showNumDot) {
        mDropPoint.setVisibility(showNumDot ? View.VISIBLE : View.INVISIBLE);
    }

    public void showGuideView() {
        boolean isShowGuide = KvUtil.getBool("KEY_GUIDE_HOME", false);
        if (isShowGuide) {
            return;
        }
        // The flag is stored before the overlay is shown, so the guide appears at most once even
        // if it is never dismissed.
        KvUtil.putBool("KEY_GUIDE_HOME", true);
        mGuideViewMgr = new GuideViewMgr.Builder()
                .setLayoutId(R.layout.guide_home)
                .setCloseViewId(R.id.guide_i_know)
                .onUpdateRootView(rootView -> {
                    // The guide's copy of the tab strip gets 65dp side margins and a top margin of
                    // the status bar height. Its tab width is fixed at a third of the screen,
                    // whatever the real tab count is.
                    TabLayout tabLayout = rootView.findViewById(R.id.guide_title_tably_home);
                    int margin = SizeX.dp2px(65);
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tabLayout.getLayoutParams();
                    layoutParams.setMargins(margin, BarUI.getStatusbarHeight(getContext()), margin, 0);
                    tabLayout.setLayoutParams(layoutParams);

                    SimpleTabLayoutAdapter tabLayoutAdapter = new SimpleTabLayoutAdapter(mTabItems);
                    SimpleTabLayoutAdapter.Style style = new SimpleTabLayoutAdapter.Style();
                    style.setSelectedTextColor(ResourceX.getColor(R.color.color222));
                    style.setNormalTextColor(ResourceX.getColor(R.color.color666));
                    style.setIndicatorVisible(false);
                    style.setSelectedBold(true);
                    style.setTextSize(15);
                    style.setSelectedTextSize(18);
                    style.setTabItemWidth(SizeX.WIDTH / 3);
                    tabLayoutAdapter.setStyle(style);
                    tabLayoutAdapter.bindTabLayout(tabLayout);
                })
                .build();
        mGuideViewMgr.showView(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes a guide overlay that is still attached to the activity.
        if (mGuideViewMgr != null) {
            mGuideViewMgr.hideView(getActivity());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(UserEvent userEvent) {
        // Login and logout both refetch the menu options; other user messages are ignored.
        switch (userEvent.msg) {
            case "USER_LOGIN":
            case "USER_LOGOUT":
                getPresenter().fetchUpdateHomeMenuData();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so the menu data and its dot are refreshed each time the
        // screen comes back.
        getPresenter().fetchUpdateHomeMenuData();
    }


    /**
     * This callback and the pay and user-info results below do nothing in this fragment.
     */
    @Override
    public void onDbClick() {

    }

    @Override
    public void onPayResult(boolean paySuccess, int payChannel) {

    }

    @Override
    public void getUserInfoResult(boolean paySuccess, UserInfoBean userInfoBean) {

    }
}
