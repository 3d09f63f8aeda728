/*
 * Runs the app's main screen: a top header, a ViewPager of tab pages and a bottom tab bar, all
 * built from the menu options passed to updateTabItems. Each MainTab holds one tab's selection,
 * shown and go-top flags, its cached fragment and its bar views, and clickTabItem is the single
 * place that updates them, the header, the search hint and the pager together. EventBus events for
 * user state, home tab changes and go-top status steer that state from outside. init does the
 * urgent setup and posts notPrimaryTask 50 ms later. The cast-link listener added in init is
 * removed in onDestroy.
 */
package elsaria.haier.com.elsaria.modules.main;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quamenia.app.business.app.QuameniaActivity;
import com.quamenia.app.business.common.beans.BannerBean;
import com.quamenia.app.business.constant.Values;
import com.quamenia.app.business.db.AppDB;
import com.quamenia.app.business.db.aiui.AiuiDBO;
import com.quamenia.app.business.db.aiui.AiuiDao;
import com.quamenia.app.business.download.event.DownloadReceiveEvent;
import com.quamenia.app.business.event.UserEvent;
import com.quamenia.app.business.manager.AppMgr;
import com.quamenia.app.business.manager.UserMgr;
import com.quamenia.app.business.manager.playtime.PlayTimeMgr;
import com.quamenia.app.business.route.HRouter;
import com.quamenia.app.business.sdk.bugly.BuglyX;
import com.quamenia.app.business.sdk.tkdata.TkDataMgr;
import com.quamenia.app.business.sdk.tt.TitanMgr;
import com.quamenia.app.business.split.ad.AdContract;
import com.quamenia.app.business.split.ad.AdPresenter;
import com.quamenia.app.business.util.CommUtil;
import com.quamenia.app.business.util.HToast;
import com.quamenia.app.business.util.KvUtil;
import com.quamenia.app.business.util.UUIDX;
import com.quamenia.app.business.view.ScrollableViewPager;
import com.hpplay.sdk.source.api.IConnectListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.allevia.common.pool.ExecutorsPool;
import com.allevia.common.x.BarUI;
import com.allevia.common.x.EmptyX;
import com.allevia.common.x.FileX;
import com.allevia.common.x.ListX;
import com.allevia.common.x.LogX;
import com.allevia.common.x.SizeX;
import com.umeng.message.inapp.InAppMessageManager;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.component.basic.foundation.NetworkBroadcastReceiver;
import com.telvarix.component.basic.foundation.X;
import com.telvarix.component.basic.route.Router;
import com.telvarix.component.basic.util.PgyUtil;
import com.telvarix.mantis.annotation.Lookup;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import elsaria.haier.com.elsaria.AppInit;
import elsaria.haier.com.elsaria.CombinedInit;
import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.constant.Types;
import elsaria.haier.com.elsaria.modules.home.audio.HomeAudioFragment;
import elsaria.haier.com.elsaria.modules.home.beans.OptionBean;
import elsaria.haier.com.elsaria.modules.home.event.HomeEvent;
import elsaria.haier.com.elsaria.modules.home.popupwindow.HomeMenuPw;
import elsaria.haier.com.elsaria.modules.home.tech.HomeTechFragment;
import elsaria.haier.com.elsaria.modules.home.video.HomeVideoFragment;
import elsaria.haier.com.elsaria.modules.mine.PersonalFragment;
import elsaria.haier.com.elsaria.modules.tools.QrCodeScanActivity;
import elsaria.haier.com.elsaria.modules.video.record.VideoRecordContract;
import elsaria.haier.com.elsaria.modules.video.record.VideoRecordMvpView;
import elsaria.haier.com.elsaria.player.view.HomeAudioNavView;
import elsaria.haier.com.elsaria.route.AppPhoneRouter;
import elsaria.haier.com.elsaria.sdks.lebo.LeLinkHelper;
import elsaria.haier.com.elsaria.sdks.lebo.LeboMgr;
import elsaria.haier.com.elsaria.utils.HUtils;

@Layout(name = "主页", value = R.layout.main_haier_activity_layout)
@Route(path = "/home/page/main")
public class HaierMainActivity extends QuameniaActivity implements MainContract.IMainView, VideoRecordContract.HostV {

    /**
     * Static and holding only a WeakReference, so the listener registered with mLeLinkHelper does
     * not keep a destroyed activity reachable. Each callback returns early once the activity has
     * been collected, and otherwise shows or hides the return-to-playback icon.
     */
    private static class MyIConnectListener implements IConnectListener {
        private WeakReference<HaierMainActivity> mActivityWeakRef;

        MyIConnectListener(HaierMainActivity activity) {
            mActivityWeakRef = new WeakReference<>(activity);
        }

        @Override
        public void onConnect(LelinkServiceInfo lelinkServiceInfo, int i) {
            HaierMainActivity activity = mActivityWeakRef.get();
            if (activity == null) {
                return;
            }
            activity.mReturnTvPlay.setVisibility(View.VISIBLE);
        }

        @Override
        public void onDisconnect(LelinkServiceInfo lelinkServiceInfo, int i, int i1) {
            HaierMainActivity activity = mActivityWeakRef.get();
            if (activity == null) {
                return;
            }
            activity.mReturnTvPlay.setVisibility(View.INVISIBLE);
        }
    }

    public static final int BACK_TIME_LIMIT = 1500;                                        // 二次回车的时间间隔限制
    public static final boolean ANIM_TAB_SCROLL = false;                                   // 切换 tab 动画效果

    @BindView(R.id.head_cl)
    ConstraintLayout mHeadCL;
    @BindView(R.id.home_option_view)
    ImageView mHomeOption;
    @BindView(R.id.home_option_point)
    ImageView mDropPoint;

    @Lookup(clazz = MainPresenter.class, value = "MVP_P")
    MainContract.IMainPresenter mMainPresenter;                                              // P 层
    @Lookup(clazz = AdPresenter.class, value = "MVP_P")
    AdContract.IAdPresenter mAdPresenter;                                                    // 开屏广告p层

    VideoRecordMvpView mRecordMvpView;                                                       // 视频计次

    @BindView(R.id.bottom_music_view)
    HomeAudioNavView mBottomMusicView;                                                       // 底部最近播放器
    @BindView(R.id.status_bar_view)                                                          // 状态栏
            View           mStatusBarView;
    @BindView(R.id.bottom_ll)                                                                // 底部 layout
            ViewGroup      mBottomLl;
    @BindView(R.id.content_vp)                                                               // 主体 viewpager
            ScrollableViewPager mContentVp;
    @BindView(R.id.return_tv_play_iv)                                                        // 投屏图标按钮
            ImageView      mReturnTvPlay;
    @BindView(R.id.search_input_et)                                                          // 搜索默认句
            TextView       mSearchEt;

    private List<MainTab> mMainTabList;                                                       // 底部 tab 配置列表
    private MainTab       mCurTab;                                                            // 当前选择的 tab
    private int           mCurTabType = Types.HOME_TAB_STORY;                                 // 当前选择的 tab type, 默认故事

    private NetworkBroadcastReceiver mNetworkBroadcastReceiver;                               // 网络状态变化
    private long mLastBackPressTime; // 上次按下返回按钮的时间
    private Runnable mPostRunnable;
    private HomeMenuPw mHomeMenuPw;

    //乐播投屏
    public LeLinkHelper mLeLinkHelper;
    private final MyIConnectListener mConnectListener = new MyIConnectListener(this);

    @OnClick({
            R.id.home_scan_iv,          // 扫码
            R.id.search_input_et,       // 搜索输入框
            R.id.search_layout,         // 搜索布局
            R.id.return_tv_play_iv,     // 返回客户端
            R.id.home_option_view       // 下拉菜单
    })
    public void clickView(View v) {
        switch (v.getId()) {
            case R.id.home_scan_iv:
                QrCodeScanActivity.start(getContext());
                break;
            case R.id.search_input_et:
                // Both the search input and its surrounding layout open search in the same way,
                // passing the currently selected tab type.
                AppPhoneRouter.startSearchAct(getActivity(), false, mCurTabType);
                break;
            case R.id.search_layout:
                AppPhoneRouter.startSearchAct(getActivity(), false, mCurTabType);
                break;
            case R.id.return_tv_play_iv:
                // Passes the helper's current index plus one, along with its play id.
                HRouter.startVideoPlayAct(getActivity(), mLeLinkHelper.getPlayId(), mLeLinkHelper.getCurrentIndex() + 1);
                break;
            case R.id.home_option_view:
                showHomeMenuPw();
                break;
        }
    }

    /**
     * Uses the presenter's cached menu data. When the cache is empty, it asks for a refresh, shows
     * a wait toast and returns without opening anything, so the user has to tap again once the
     * data has arrived.
     */
    private void showHomeMenuPw() {
        // 直接走缓存的数据显示
        if (EmptyX.isEmpty(mMainPresenter.getHomeMenuData())) {
            mMainPresenter.fetchUpdateHomeMenuData();
            HToast.show("请稍候～");
            return;
        }
        // The popup is created once, with the menu data present at that moment. Later refreshes
        // are not pushed into an existing popup.
        if (mHomeMenuPw == null) {
            mHomeMenuPw = new HomeMenuPw(getContext());
            mHomeMenuPw.setOptionBeans(mMainPresenter.getHomeMenuData());
        }
        // Shifts the drop-down 75dp left and 6dp up from the option icon.
        mHomeMenuPw.showAsDropDown(mHomeOption, -SizeX.dp2px(75), -SizeX.dp2px(6));
    }

    @Override
    public void updatePopMenuButton(boolean hasNew) {
        mDropPoint.setVisibility(hasNew ? View.VISIBLE : View.INVISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(UserEvent event) {
        switch (event.msg) {
            case "USER_LOGIN":
                mMainPresenter.fetchUpdateHomeMenuData();
                break;
            case "USER_LOGOUT": {
                mMainPresenter.fetchUpdateHomeMenuData();
            }
            break;
            case "TOKEN_INVALID":
                // The order matters: the user is logged out, main is restarted and this instance
                // finished, downloads are told to stop, and only then is the login screen opened
                // on top.
                UserMgr.logout();
                HRouter.startMainAct(getContext());
                finish();
                //通知下载模块停止下载
                DownloadReceiveEvent.postStopAllEvent();
                HRouter.startLoginAct(getContext(), true);
                break;

        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        //获取有没有最新的菜单数据,最新的数据
        mMainPresenter.fetchUpdateHomeMenuData();

        // Runs at most once: it is cleared right after, so a later resume does not repeat it.
        if (mPostRunnable != null) {
            mPostRunnable.run();
        }
        mPostRunnable = null;
        // Resyncs the return icon with the current link state on every resume, in addition to the
        // connect and disconnect callbacks.
        if (mLeLinkHelper.isLink()) {
            mReturnTvPlay.setVisibility(View.VISIBLE);
        } else {
            mReturnTvPlay.setVisibility(View.INVISIBLE);
        }

        // 标记识别为主页
        TkDataMgr.onPageStart(getActivity(), getViewOpts().getName());


        // 检测下更新
        PgyUtil.checkPgy();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // 通过外部 intent 切换 tab
        int homeTab = intent.getIntExtra("KEY_HOME_TAB", -1);
        // "KEY_HOME_TAB" takes priority. Without it, router codes in "homeTab" are mapped to
        // internal tab types, and any other value passes through unchanged. For example, an intent
        // carrying only homeTab=HOME_TAB_TECH_ROUTER posts HOME_TAB_TECH.
        if (homeTab == -1) {
            homeTab = intent.getIntExtra("homeTab", -1);
            if (homeTab == Types.HOME_TAB_STORY_ROUTER) {
                homeTab = Types.HOME_TAB_STORY;
            } else if (homeTab == Types.HOME_TAB_ANIM_ROUTER) {
                homeTab = Types.HOME_TAB_ANIM;
            } else if (homeTab == Types.HOME_TAB_TECH_ROUTER) {
                homeTab = Types.HOME_TAB_TECH;
            } else if (homeTab == Types.HOME_TAB_MINE_ROUTER) {
                homeTab = Types.HOME_TAB_MINE;
            }
        }
        // -1 is still posted when neither extra is present, but onHomeEvent ignores it.
        HomeEvent.postChangeHomeTab(homeTab);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeEvent(HomeEvent event) {
        switch (event.msg) {
            case "CHANGE_HOME_TAB":
                // A tab type with no matching tab is handled in mockChangeTab, which keeps the
                // current tab.
                if (event.tab != -1) {
                    mCurTabType = event.tab;
                    mockChangeTab();
                }
                break;
            case "CHECK_AIUI_LIST":
                // 需要清理本地东西
                ExecutorsPool.bg(() -> {
                    try {
                        AiuiDao aiuiDao = AppDB.aiuiDao();
                        List<AiuiDBO> aiuiDBOS = aiuiDao.findAll();
                        // Walks from the end of findAll and keeps the last 200 rows, in their
                        // original order because of addFirst. Every earlier row loses its audio
                        // file. For example, with 250 rows, indices 249 down to 50 are kept and
                        // the files of indices 49 down to 0 are deleted.
                        if (aiuiDBOS.size() > 200) {
                            LinkedList<AiuiDBO> temp = new LinkedList<>();
                            for (int i = aiuiDBOS.size() - 1; i >= 0; i--) {
                                if (temp.size() < 200) {
                                    temp.addFirst(aiuiDBOS.get(i));
                                } else {
                                    File aiuiFile = new File(aiuiDBOS.get(i).getAudioPath());
                                    File parentFile = aiuiFile.getParentFile();
                                    // When the audio sits in a folder whose name contains "wake",
                                    // the whole folder is removed instead of the single file.
                                    if (parentFile.getName().contains("wake")) {
                                        FileX.delete(parentFile);
                                    } else {
                                        FileX.delete(aiuiFile);
                                    }
                                }
                            }
                            // Rewrites the table with only the kept rows. This runs on a
                            // background thread, and any exception is only printed.
                            aiuiDao.deleteAll();
                            aiuiDao.insert(temp);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                break;
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the page record that onResume opened under the same page name.
        TkDataMgr.onPageEnd(getActivity(), getViewOpts().getName());
    }

    // 主线程的二级任务
    private void notPrimaryTask() {
        UUIDX.updateUUID(getContext());
        AppInit.initOnMain(getActivity());

        // 注册网络连接监听器
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        mNetworkBroadcastReceiver = new NetworkBroadcastReceiver();
        // Unregistered in onDestroy, which checks for null because this method may never have run.
        registerReceiver(mNetworkBroadcastReceiver, filter);
        // 底部 mini 音乐播放器
        mBottomMusicView.attachActivity(getActivity());

        // 如果不允许非 wifi 播放, 清空四g允许值
        if (!AppMgr.getAppInfo().isAllowPlayNoWifi()) {
            KvUtil.putBool("USER_ALLOW_NO_WIFI", false);
        }

        // 发起视频计次
        mRecordMvpView = new VideoRecordMvpView(this);
        mRecordMvpView.getPresenter().postClientVideoRecord(true);

        // 友盟卡片消息
        InAppMessageManager manager = InAppMessageManager.getInstance(HaierMainActivity.this);
        manager.showCardMessage(HaierMainActivity.this, "main", () -> LogX.e("card message close"));

        // 处理第三方跳转开屏页面
        BannerBean bannerBean = Values.sSplashBannerData;
        // The static splash banner is consumed once: it is dispatched, reported as a click, then
        // cleared so a new main screen does not replay it.
        if (bannerBean != null) {
            bannerBean.fromWhere = 1;
            // 直接进入跳转即可
            HUtils.dispatchBannerItemClick(getContext(), bannerBean);
            mAdPresenter.clickSplashAd(bannerBean.id);
            Values.sSplashBannerData = null;
        }

        // 二级 push 处理
        String itemUrl = getData().getString("KEY_ITEM_URL");
        if (!TextUtils.isEmpty(itemUrl)) {
            CommUtil.route(getContext(), itemUrl);
        }

        // 获取开屏 ad
        mAdPresenter.fetchSplashAd();

        // 把之前所有播放时间读取并开始增量上报
        PlayTimeMgr.resetAll();
        // Resets all stored play times first, then starts the upload from a new manager.
        new PlayTimeMgr(0).tryUpload();

        // 检测版本更新
        if (BuglyX.buglyEnable) {
            // 静默检查 3s 后再检查......
            BuglyX.checkUpgrade(false, true);
            // A first check with one set of flags runs at once. After 3000 ms, and only if that
            // check found a new version, a second check runs with the other flags.
            X.post(this, () -> {
                if (BuglyX.hasNewVersion()) {
                    BuglyX.checkUpgrade(true, false);
                }
            }, 3000);
        }


        // 如果是外部跳转入口, 这里相应
        if (Values.sLandingUri != null) {
            // Like the splash banner, the landing URI is opened once and then cleared.
            Router.open(getActivity(), Values.sLandingUri);
            Values.sLandingUri = null;
        }
    }

    @Override
    public void init() {
        // 处理沉浸式状态
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Makes the status bar translucent with light mode and sizes the placeholder view to
            // the bar height. The height is left as-is when the reported height is not positive.
            // Below Lollipop the placeholder is hidden.
            BarUI.translucent(getActivity());
            BarUI.setStatusBarLightMode(getActivity());
            int statusbarHeight = BarUI.getStatusbarHeight(getContext());
            if (statusbarHeight > 0) mStatusBarView.getLayoutParams().height = statusbarHeight;
        } else {
            mStatusBarView.setVisibility(View.GONE);
        }

        // 融合类初始化
        CombinedInit.initOnMainPage(getActivity());

        // 记录状态
        Values.sMainAlive = true;

        // 权限
        getViewDelegate()
                .requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .observeNonNull(this, response -> UUIDX.updateUUID(getContext()));

        // 延迟执行二级任务
        X.post(this, () -> {
            // Secondary startup work runs 50 ms after init. Any exception there is printed and
            // does not stop the screen.
            try {
                // 二级任务处理
                this.notPrimaryTask();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, 50);


        //视频投屏监听
        mLeLinkHelper = LeboMgr.getLelinkHelper();
        // Paired with removeActivityConnectListener in onDestroy.
        mLeLinkHelper.addActivityConnectListener(mConnectListener);

        // 开始接口请求
        mMainPresenter.loadDatas();
    }

    @Override
    public void updateTabItems(List<OptionBean> menuBeans) {

        // 处理 tab 外观
        mMainTabList = new ArrayList<>();
        // Replaces the whole tab list, so fragments cached in earlier MainTab objects are no
        // longer returned by the adapter.
        mMainTabList.clear();
        for (OptionBean menu : menuBeans) {

            String tag = menu.getCode();
            // Menu codes other than story, video and experiment add no tab.
            switch (tag) {
                case "story":
                    MainTab storyTab = new MainTab(Types.HOME_TAB_STORY, "故事", R.drawable.main_tab_story_selector, true, "故事首页");
                    mMainTabList.add(storyTab);
                    break;
                case "video":
                    MainTab animTab = new MainTab(Types.HOME_TAB_ANIM, "动画", R.drawable.main_tab_anim_selector, true, "动画首页");
                    mMainTabList.add(animTab);
                    break;
                case "experiment":
                    MainTab experTab = new MainTab(Types.HOME_TAB_TECH, "小实验", R.drawable.main_tab_exper_selector, true, "小实验首页");
                    mMainTabList.add(experTab);
                    break;
            }
        }

        // The mine tab is always appended last. The list therefore always has at least one entry,
        // and get(0) below is valid even for an empty menu.
        MainTab mineTab = new MainTab(Types.HOME_TAB_MINE, "我的", R.drawable.main_tab_mine_selector, true, "个人中心(首页)");
        mMainTabList.add(mineTab);
        addTabViews(mMainTabList);

        // 设置 adapter
        mContentVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // A swipe selects with emitPage false, so reaching a page by swiping never triggers
            // go-top.
            @Override
            public void onPageSelected(int position) {
                MainTab mainTab = mMainTabList.get(position);
                clickTabItem(mainTab, false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        FragmentPagerAdapter mainAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                MainTab mainTab = mMainTabList.get(position);
                // Each fragment is created once per MainTab and cached there, so the adapter hands
                // back the same instance every time.
                if (mainTab.fragment == null) {
                    mainTab.fragment = makeFragment(mainTab.type);
                }
                return mainTab.fragment;
            }

            private Fragment makeFragment(int type) {
                switch (type) {
                    case Types.HOME_TAB_STORY:
                        return HomeAudioFragment.newInstance();
                    case Types.HOME_TAB_ANIM:
                        return HomeVideoFragment.newInstance();
                    case Types.HOME_TAB_TECH:
                        return HomeTechFragment.newInstance();
                    case Types.HOME_TAB_MINE:
                        return PersonalFragment.newInstance();
                }
                return null;
            }

            @Override
            public int getCount() {
                return mMainTabList.size();
            }
        };
        mContentVp.setAdapter(mainAdapter);
        // With four tabs, a limit of 4 pages on each side keeps every created page attached.
        mContentVp.setOffscreenPageLimit(4);
        mContentVp.setScrollable(true);

        // 初始状态
        mCurTabType = mMainTabList.get(0).type;
        // Selects the first tab. For menu [story, video], the tabs are story, anim and mine, and
        // story is shown.
        mockChangeTab();
    }

    @Override
    public void updateSearchDefault() {
        // The hint depends on mCurTabType, so callers must set the type before calling this, as
        // clickTabItem does.
        mSearchEt.setText(AppMgr.getAppInfo().getDefaultSearchWd(mCurTabType));
    }

    private void addTabViews(List<MainTab> mainTabList) {
        mBottomLl.removeAllViews();
        for (MainTab mainTab : mainTabList) {
            View tabItem = getLayoutInflater().inflate(R.layout.main_tab_item, null, false);
            ImageView tabIv = tabItem.findViewById(R.id.tab_iv);
            tabIv.setImageResource(mainTab.drawableRes);
            TextView tabTv = tabItem.findViewById(R.id.tab_tv);
            tabTv.setText(mainTab.text);
            tabItem.setOnClickListener(v -> clickTabItem(mainTab, true));
            // All items share the bar through weight 1, starting from a base width of half the
            // screen.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(SizeX.WIDTH / 2, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.weight = 1;
            int spr = SizeX.dp2px(40);
            // Padding depends on position. With four tabs, item 1 gets 40dp on its right and item
            // 2 gets 40dp on its left, leaving space around the middle of the bar. A fifth or
            // later item gets no padding change.
            switch (mainTabList.indexOf(mainTab)) {
                case 0:
                    tabItem.setPadding(0, 0, 0, 0);
                    break;
                case 1:
                    tabItem.setPadding(0, 0, spr, 0);
                    break;
                case 2:
                    tabItem.setPadding(spr, 0, 0, 0);
                    break;
                case 3:
                    tabItem.setPadding(0, 0, 0, 0);
                    break;
            }
            mBottomLl.addView(tabItem, layoutParams);
        }
    }

    private void mockChangeTab() {
        // A mCurTabType that is not one of the types built in updateTabItems is ignored, and the
        // current tab stays selected.
        MainTab mainTab = ListX.find(mMainTabList, o -> o.type == mCurTabType);
        if (mainTab == null) {
            if (mCurTab != null) {
                mCurTabType = mCurTab.type;
            }
            return;
        }
        // emitPage is true here, so changing to a tab that is already shown in go-top mode scrolls
        // to the top instead.
        clickTabItem(mainTab, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoTopEvent(GoTopEvent event) {
        switch (event.msg) {
            case "UPDATE_GO_TOP_STATUS":
                // Only the current tab's flag changes. The other tabs keep whatever value they
                // had.
                mCurTab.goTop = event.showGoTop;
                dispatchUpdateGoTopShow();
                break;
        }
    }

    private void dispatchUpdateGoTopShow() {
        // 分发消息
        for (MainTab mainTab : mMainTabList) {
            // The go-top label and icon appear only on a tab that is both in go-top mode and
            // shown. A tab that was switched away from reverts to its own text and icon, and gets
            // the go-top look back when it is shown again.
            if (mainTab.goTop && mainTab.isShown) {
                mainTab.tabTxtView.setText("返回顶部");
                mainTab.tabImgView.setImageResource(R.drawable.icon_totop_normal);
                continue;
            }
            mainTab.tabTxtView.setText(mainTab.text);
            mainTab.tabImgView.setImageResource(mainTab.drawableRes);
        }
    }

    private void clickTabItem(MainTab mainTab, boolean emitPage) {
        // Page options use the tab's tracking text.
        setPageOpts(mainTab.hitsText);

        // 我的 界面  透明状态栏 --- 设置规范：黄色背景
        if (Types.HOME_TAB_MINE == mainTab.type) {
            mStatusBarView.setBackgroundColor(getResources().getColor(R.color.colorFFDB00));
            mHeadCL.setVisibility(View.GONE);
        } else {
            mHeadCL.setVisibility(View.VISIBLE);
            mStatusBarView.setBackgroundColor(getResources().getColor(R.color.white));
        }
        // 当前 tab 处于回到顶部模式时, 点击直接回到顶部
        if (mainTab.goTop && mainTab.isShown && emitPage) {
            GoTopEvent.goTopNow();
            dispatchUpdateGoTopShow();
            return;
        }

        // Exactly one tab ends up selected and shown.
        for (MainTab tab : mMainTabList) {
            tab.selected = false;
            tab.isShown = false;
        }
        mainTab.selected = true;
        mainTab.isShown = true;
        mCurTabType = mainTab.type;
        mCurTab = mainTab;
        updateSearchDefault();

        // 改变按钮状态
        dispatchSelectedStatus();

        // 显示或隐藏回到顶部按钮
        dispatchUpdateGoTopShow();

        // 切换 fragment
        int index = mMainTabList.indexOf(mainTab);
        // Setting the same index again does not move the pager. A new index also fires
        // onPageSelected, which runs this method again with emitPage false.
        mContentVp.setCurrentItem(index, ANIM_TAB_SCROLL);
    }

    private void dispatchSelectedStatus() {
        // Children are matched to tabs by index, so the bar must have been built from the same
        // list. When the counts differ, nothing changes and the tab views stay unset.
        if (mBottomLl.getChildCount() != mMainTabList.size()) return;
        int size = mMainTabList.size();
        for (int i = 0; i < size; i++) {
            View child = mBottomLl.getChildAt(i);
            MainTab mainTab = mMainTabList.get(i);
            boolean selected = mainTab.selected;
            if (child instanceof LinearLayout) {
                LinearLayout itemLl = ((LinearLayout) child);
                for (int j = 0; j < itemLl.getChildCount(); j++) {
                    View childAt = itemLl.getChildAt(j);
                    boolean isTxtView = childAt instanceof TextView;
                    if (isTxtView || childAt instanceof ImageView) {
                        childAt.setSelected(selected);
                    }
                    // Stores the item's image and text views in the MainTab.
                    // dispatchUpdateGoTopShow needs them, which is why clickTabItem calls this
                    // first.
                    if (childAt instanceof ImageView) {
                        mainTab.tabImgView = (ImageView) childAt;
                    }
                    if (isTxtView) {
                        mainTab.tabTxtView = (TextView) childAt;
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        long curTime = System.currentTimeMillis();
        // Two presses within BACK_TIME_LIMIT send the user to the home screen, and the activity is
        // not finished. For example, a press at 10000 ms stores that time and shows the toast, and
        // a press at 11200 ms (1200 < 1500) goes home.
        if (curTime - mLastBackPressTime < BACK_TIME_LIMIT) {
            // 返回桌面
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
        } else {
            mLastBackPressTime = curTime;
            HToast.show("再按一次退出");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is null when notPrimaryTask never ran or failed before registering it.
        if (mNetworkBroadcastReceiver != null) {
            getContext().unregisterReceiver(mNetworkBroadcastReceiver);
        }
        if (!AppMgr.getAppInfo().isAllowPlayNoWifi()) {
            KvUtil.putBool("USER_ALLOW_NO_WIFI", false);
        }
        // 记录状态
        Values.sMainAlive = false;

        // titan sdk 停止
        TitanMgr.stop();
        mLeLinkHelper.removeActivityConnectListener(mConnectListener);
    }

    @Override
    public void onFetchAd(boolean success, @Nullable BannerBean data) {
        // A successful fetch with data caches the banner, and a successful fetch with no data
        // clears the cache. A failed fetch leaves any earlier cached value in place.
        if (success) {
            if (data != null) {
                KvUtil.putObj("KEY_SPLASH_AD", data);
            } else {
                KvUtil.remove("KEY_SPLASH_AD");
            }
        }
    }

    // 主 tab
    static class MainTab {

        boolean selected;           // 选中状态
        int type;                   // tab 的 type
        /**
         * Set only for the current tab, from UPDATE_GO_TOP_STATUS events.
         */
        boolean goTop;              // 切换 top 模式
        String text;                // 显示的文本
        String hitsText;            // 埋点文本
        int drawableRes;            // 显示的图片
        boolean enableDbClick;      // 双击切换 tab
        Fragment fragment;          // tab 对应的 fragment

        /**
         * Both views stay null until dispatchSelectedStatus has matched this tab to its bar item.
         */
        ImageView tabImgView;       // 图片 view --- 核心的更新 view
        TextView  tabTxtView;       // tab view --- 核心的更新 view

        /**
         * True only for the tab last selected in clickTabItem.
         */
        boolean isShown;            // 当前是否显示

        MainTab(int type, String text, int drawableRes, boolean enableDbClick, String hitsText) {
            this.type = type;
            this.text = text;
            this.hitsText = hitsText;
            this.drawableRes = drawableRes;
            this.enableDbClick = enableDbClick;
        }

    }

    public interface IMainTabFragment {
        void onDbClick();
    }

}
