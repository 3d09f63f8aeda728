/*
 * Runs the search screen, where the user types or speaks a query, picks from per-type hot words,
 * history chips and live suggestions, and then sends the query to four result pages in a
 * ViewPager. The field mType is shared state: it starts from the intent, changes when result pages
 * are swiped or hot tabs are picked, and is mapped back onto tab and page indexes on focus
 * changes, each time refreshing the input hint with that type's default word. actionSearch waits
 * for the keyboard to close, tracked through mIsInputHiding. A later SearchEvent adds the word to
 * history, most recent first and capped at ten.
 */
package elsaria.haier.com.elsaria.modules.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.android.flexbox.FlexboxLayout;
import com.quamenia.app.business.app.QuameniaActivity;
import com.quamenia.app.business.app.QuameniaFragment;
import com.quamenia.app.business.common.beans.SearchWd;
import com.quamenia.app.business.common.beans.TabItem;
import com.quamenia.app.business.common.tab.SimpleTabLayoutAdapter;
import com.quamenia.app.business.common.tab.TabFragmentPagerAdapter;
import com.quamenia.app.business.manager.AppMgr;
import com.quamenia.app.business.manager.UserMgr;
import com.quamenia.app.business.sdk.tkdata.TkDataMgr;
import com.quamenia.app.business.split.hits.HitsContract;
import com.quamenia.app.business.split.hits.HitsPresenter;
import com.quamenia.app.business.view.GridSpaceItemDecoration;
import com.allevia.common.x.EmptyX;
import com.allevia.common.x.KeyBoardX;
import com.allevia.common.x.ListX;
import com.allevia.common.x.ResourceX;
import com.allevia.common.x.SizeX;
import com.allevia.common.x.ViewX;
import com.telvarix.adapter.LightAdapter;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.component.basic.foundation.X;
import com.telvarix.mantis.annotation.Lookup;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.constant.Types;
import elsaria.haier.com.elsaria.modules.asr.AsrActivity;
import elsaria.haier.com.elsaria.modules.search.anim.SearchAnimFragment;
import elsaria.haier.com.elsaria.modules.search.beans.RecommendWdBean;
import elsaria.haier.com.elsaria.modules.search.composite.SearchCompositeFragment;
import elsaria.haier.com.elsaria.modules.search.event.SearchEvent;
import elsaria.haier.com.elsaria.modules.search.story.SearchStoryFragment;
import elsaria.haier.com.elsaria.modules.search.teach.SearchTechFragment;
import elsaria.haier.com.elsaria.route.AppPhoneRouter;
import elsaria.haier.com.elsaria.utils.HUtils;

@Layout(value = R.layout.search_activity, name = "搜索页面", extra = 1)
public class SearchActivity extends QuameniaActivity implements SearchContract.V {

    public static final String KEY_AUTO_ASR = "KEY_AUTO_ASR";

    /**
     * Both views are always shown or hidden together by updateSearchHot.
     */
    @BindViews({R.id.hot_search_tl, R.id.hot_search_rv})
    List<View> mSearchHotViews;              // 热门搜索相关视图

    @BindViews({R.id.history_tv, R.id.delete_iv})
    List<View> mHistoryViews;                // 历史记录相关视图


    @Lookup(clazz = SearchPresenter.class, value = "MVP_P")
    SearchContract.P     mPresenter;
    @Lookup(clazz = HitsPresenter.class, value = "MVP_P")
    HitsContract.IHitsPresenter mHitsPresenter;

    /**
     * Hot tabs are ordered story 0, anim 1, tech 2, while result pages are composite 0, story 1,
     * tech 2, anim 3, so every mapping from mType must use the matching order.
     */
    @Lookup("type")
    int mType;                    // 搜索类型

    @BindView(R.id.voice_cl)
    View            mVoiceCl;                    // 语音搜索
    @BindView(R.id.recommend_wd_cl)
    View            mRecommendWdCl;               // 推荐搜索 1
    @BindView(R.id.recommend_wd_rv)
    RecyclerView    mRecommendWdRv;              // 推荐搜索数据列表 1-1

    @BindView(R.id.hot_search_cl)
    ConstraintLayout mSearchHotCl;               // 热门搜索布局
    @BindView(R.id.hot_search_tl)
    TabLayout       mSearchHotTabL;             // 热门搜索 2
    @BindView(R.id.hot_search_rv)
    RecyclerView    mSearchHotRv;                        // 热门搜索数据列表 2-1

    @BindView(R.id.history_cl)
    ConstraintLayout mHistoryCl;                 // 历史搜索布局
    @BindView(R.id.history_fbl)
    FlexboxLayout   mHistoryFbl;                 // 历史搜索 3
    /**
     * When true, init opens speech recognition instead of focusing the input field.
     */
    @Lookup(KEY_AUTO_ASR)
    boolean         mAutoStartAsr;
    @BindView(R.id.search_input_et)
    EditText        mSearchInputEt;              // 输入框
    @BindView(R.id.result_cl)
    ViewGroup       mResultCl;                   // 搜索结果布局
    @BindView(R.id.result_tab_tl)
    TabLayout       mResultTabL;                 // tab
    @BindView(R.id.result_tab_vp)
    ViewPager       mResultVp;                   //viewPage
    /**
     * Visible means the suggestion state with hot words and history, gone means the result state;
     * onBackPressed and onPause branch on isShown().
     */
    @BindView(R.id.suggest_holder_sw)
    ViewGroup       mSuggestHolderView;          // 搜索建议布局
    @BindView(R.id.erase_iv)
    View            mEraseView;
    // 数据部分
    private String                       mKeyWds;                    // 填充词
    private LightAdapter<RecommendWdBean> mRecommendWdAdapter;      // 搜索推荐适配器
    private TabItem[]                    mHotTabItems;               // 热门搜索 tabItem
    /**
     * This same list object is handed to the hot-word adapter, so updateSearchHotWd refills it in
     * place; assigning a new list would leave the adapter showing the old one.
     */
    private List<SearchWd>               mSearchWds;                 // 热门搜索词汇
    private SimpleTabLayoutAdapter       mSearchHotTabLayoutAdapter; // 热搜 tab
    private TabFragmentPagerAdapter      mTabFragmentPagerAdapter;
    /**
     * Mirrors the keyboard watcher, where true means the keyboard is hidden; actionSearch keeps
     * retrying until this is true.
     */
    private boolean      mIsInputHiding = true;
    /**
     * Set once back is pressed in the suggestion state, so keyboard callbacks stop changing views
     * during the delayed finish.
     */
    private boolean      mIsFinishing   = false;
    /**
     * True for the first 1000 ms after init; hideInput does nothing meanwhile, so the keyboard
     * opened by the initial requestFocus is not closed straight away.
     */
    private boolean      mIsIniting     = true;

    public static void startActivity(Context context, boolean autoStartAsr, int type) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra(KEY_AUTO_ASR, autoStartAsr);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Focus gain selects the hot tab for mType; focus loss jumps the result pager to mType's page
     * and shows the recommend list only if the field has text.
     */
    private void initEditTextShow() {
        setFilterInput(mSearchInputEt);
        mSearchInputEt.setHint(mKeyWds);
        mSearchInputEt.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mSearchInputEt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                actionSearch(null);
                // A search started from the keyboard always lands on the composite page, index 0.
                mResultVp.setCurrentItem(0);
            }
            // Returning false leaves the event unconsumed, so the editor's default handling of the
            // action still runs.
            return false;
        });
        mSearchInputEt.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                updateHotTypeData();
            } else {
                updateResultTypeData();
                if (!EmptyX.isEmpty(mSearchInputEt.getText())) {
                    ViewX.setVisibility(mRecommendWdCl, View.VISIBLE);
                } else {
                    ViewX.setVisibility(mRecommendWdCl, View.GONE);
                }
            }
        });
    }

    /**
     * Order matters here: mSearchWds must exist before updateSearchHot can reach
     * updateSearchHotWd, mKeyWds must be set before initEditTextShow applies it as hint, and
     * initTabViewShow must create mTabFragmentPagerAdapter before any search can run.
     */
    @Override
    public void init() {
        if (mEmptyLayout != null) {
            mEmptyLayout.setType(21);
            // The empty layout's refresh reloads the presenter data, as the loadDatas call below
            // does on entry.
            mEmptyLayout.setRefreshListener(v -> mPresenter.loadDatas());
        }
        mSearchWds = new ArrayList<>();
        mKeyWds = AppMgr.getAppInfo().getDefaultSearchWd(mType);
        ViewX.setVisibility(mSuggestHolderView, View.VISIBLE);
        ViewX.setVisibility(mAudioNavView, View.GONE);
        TkDataMgr.onPageStart(getActivity(), "搜索页面");
        ViewX.setVisibility(mAudioNavView, View.GONE);
        mSearchHotCl.setVisibility(View.VISIBLE);
        mHistoryCl.setVisibility(View.VISIBLE);
        updateSearchHot();
        updateSearchHistory();
        mPresenter.loadDatas();
        initRecommendWdShow();
        initEditTextShow();
        initTabViewShow();
        // The callback gets true when the keyboard hides: the voice bar is then hidden and focus
        // dropped. When the keyboard shows, the hot tab is synced to mType and the suggestion
        // holder returns while the audio nav stays hidden.
        KeyBoardX.watchKeyBoardChanged(mSearchInputEt, 200, v -> true, (hiding) -> {
            mIsInputHiding = hiding;
            // The flag is still stored above, but after back was pressed the view changes are
            // skipped.
            if (mIsFinishing) return;
            mVoiceCl.setVisibility(hiding ? View.GONE : View.VISIBLE);
            if (hiding) {
                hideInput();
            } else {
                updateHotTypeData();
                ViewX.setVisibility(mAudioNavView, View.GONE);
                ViewX.setVisibility(mSuggestHolderView, View.VISIBLE);
            }
        });
        if (mAutoStartAsr) {
            // The recognizer's answer comes back through onActivityResult.
            AppPhoneRouter.startAsrAct4Result(getActivity(), mType);
        } else {
            mSearchInputEt.requestFocus();
        }
        // Clears the startup guard that blocks hideInput.
        X.post(this, () -> mIsIniting = false, 1000);
    }

    /**
     * The adapter is built on the presenter's recommend list, and starts hidden until onInput sees
     * focused, non-empty text. Tapping an entry writes it into the field and searches for it.
     */
    private void initRecommendWdShow() {
        ViewX.setVisibility(mRecommendWdCl, View.GONE);
        // 初始化 搜索推荐
        mRecommendWdAdapter = new LightAdapter<>(mPresenter.getRecommendWdList(), R.layout.search_recommend_wd);
        mRecommendWdAdapter.setBindCallback((holder, bean, extra) -> holder.setText(R.id.content_tv, bean.text));
        mRecommendWdAdapter.setClickEvent((holder, bean, extra) -> {
            setEditTextContent(bean.text);
            actionSearch(bean.text);
        });
        mRecommendWdRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecommendWdRv.setAdapter(mRecommendWdAdapter);
    }

    private void initTabViewShow() {
        // 初始化 搜索结果
        TabItem[] tabItems = new TabItem[]{
                new TabItem("综合"),
                new TabItem("故事"),
                new TabItem("小实验"),
                new TabItem("动画")
        };
        SimpleTabLayoutAdapter tabLayoutAdapter = new SimpleTabLayoutAdapter(tabItems);
        SimpleTabLayoutAdapter.Style style  = new SimpleTabLayoutAdapter.Style();
        style.setSelectedTextColor(ResourceX.getColor(R.color.colorPrimary));
        style.setNormalTextColor(ResourceX.getColor(R.color.color333));
        style.setIndicatorColor(ResourceX.getColor(R.color.colorPrimary));
        style.setSelectedBold(true);
        style.setTabItemWidth(SizeX.dp2px(120));
        style.setTextSize(13);
        tabLayoutAdapter.setStyle(style);
        tabLayoutAdapter.bindTabLayout(mResultTabL);
        // A limit equal to the page count, 4, keeps every result fragment alive once created, so a
        // search can reach all of them.
        mResultVp.setOffscreenPageLimit(tabItems.length);
        // Maps tabItem.index 0–3 to composite, story, experiment and animation fragments; any
        // other index yields null.
        mTabFragmentPagerAdapter = new TabFragmentPagerAdapter(getActivity(), tabItems, tabItem -> {
            QuameniaFragment fragment=null;
            switch (tabItem.index) {
                case 0:
                    fragment = SearchCompositeFragment.newInstance();            // 综合内容
                    break;
                case 1:
                    fragment = SearchStoryFragment.newInstance();
                    break;
                case 2:
                    fragment = SearchTechFragment.newInstance();
                    break;
                case 3:
                    fragment = SearchAnimFragment.newInstance();
                    break;
            }
            return fragment;
        });
        mResultVp.setAdapter(mTabFragmentPagerAdapter);
        tabLayoutAdapter.setUpViewPager(mResultVp);
        // Pages 1–3 set mType to story, tech or anim; page 0, the composite page, leaves mType as
        // it was, so the hint keeps the last type's default word.
        mResultVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 1:
                        mType = Types.HOME_TAB_STORY;
                        break;
                    case 2:
                        mType = Types.HOME_TAB_TECH;
                        break;
                    case 3:
                        mType = Types.HOME_TAB_ANIM;
                        break;
                }
                mSearchInputEt.setHint(AppMgr.getAppInfo().getDefaultSearchWd(mType));
            }
        });
    }

    /**
     * Rebuilds every chip from the stored list on each call; an empty or missing list hides the
     * whole history section. Tapping a chip searches its word and shows the composite page.
     */
    @Override
    public void updateSearchHistory() {
        List<String> searchWds = AppMgr.getAppInfo().getHistorySearchWds();
        // 初始化 历史搜索
        if (EmptyX.isEmpty(searchWds)) {
            mHistoryCl.setVisibility(View.GONE);
        } else {
            mHistoryCl.setVisibility(View.VISIBLE);
            mHistoryFbl.removeAllViews();
            for (String value : searchWds) {
                // Inflated with no parent, so the item's root layout params are not applied and
                // addView gives it the container's defaults.
                View historyItem = getLayoutInflater().inflate(R.layout.search_history_item, null);
                TextView tv = historyItem.findViewById(R.id.content_tv);
                tv.setText(value);
                tv.setOnClickListener(view -> {
                    actionSearch(value);
                    mResultVp.setCurrentItem(0);
                });
                mHistoryFbl.addView(historyItem);
            }
        }
    }

    /**
     * Refreshes the hint for the current mType, then shows the hot section only when that type has
     * hot words, building the hot tabs the first time.
     */
    @Override
    public void updateSearchHot() {
        mKeyWds = AppMgr.getAppInfo().getDefaultSearchWd(mType);
        mSearchInputEt.setHint(mKeyWds);
        if (EmptyX.isEmpty(AppMgr.getAppInfo().getSearchHotWds(mType))) {
            ListX.foreach(mSearchHotViews, (v) -> v.setVisibility(View.GONE));
            mSearchHotCl.setVisibility(View.GONE);
        } else {
            ListX.foreach(mSearchHotViews, (v) -> v.setVisibility(View.VISIBLE));
            mSearchHotCl.setVisibility(View.VISIBLE);
            initHotTabViewShow();
        }
    }

    /**
     * The tabs are built once; on later calls, while mHotTabItems is set, only an update event is
     * posted and the method returns.
     */
    private void initHotTabViewShow() {
        if (mHotTabItems != null) {
            SearchEvent.postUpdateSearchHot();
            return;
        }
        // 初始化 热门搜索
        mHotTabItems = new TabItem[]{
                new TabItem("故事"),
                new TabItem("动画"),
                new TabItem("小实验")
        };
        mSearchHotTabLayoutAdapter = new SimpleTabLayoutAdapter(mHotTabItems);
        SimpleTabLayoutAdapter.Style style = new SimpleTabLayoutAdapter.Style();
        style.setSelectedTextColor(ResourceX.getColor(R.color.colorFDBD25));
        style.setNormalTextColor(ResourceX.getColor(R.color.color999));
        style.setIndicatorColor(ResourceX.getColor(R.color.colorFDBD25));
        style.setSelectedBold(true);
        style.setTabItemPadding(0);
        style.setTabItemWidth(150);
        style.setTextSize(14);
        style.setSelectedTextSize(14);
        mSearchHotTabLayoutAdapter.setStyle(style);
        mSearchHotTabLayoutAdapter.bindTabLayout(mSearchHotTabL);
        // Positions map 0 to story, 1 to anim and 2 to tech, the inverse of updateHotTypeData;
        // each selection updates the hint and refills the hot list.
        mSearchHotTabL.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 1:
                        mType = Types.HOME_TAB_ANIM;
                        break;
                    case 0:
                        mType = Types.HOME_TAB_STORY;
                        break;
                    case 2:
                        mType = Types.HOME_TAB_TECH;
                        break;
                }
                mSearchInputEt.setHint(AppMgr.getAppInfo().getDefaultSearchWd(mType));
                updateSearchHotWd();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) { }

            @Override
            public void onTabReselected(TabLayout.Tab tab) { }
        });

        // First fill of the hot list for the type current at build time.
        updateSearchHotWd();
    }

    /**
     * Copies the hot words for mType into the shared list. The first call builds a two-column grid
     * and its adapter; later calls only notify the existing adapter.
     */
    private void updateSearchHotWd() {
        List<SearchWd> searchWds = AppMgr.getAppInfo().getSearchHotWds(mType);
        mSearchWds.clear();
        mSearchWds.addAll(searchWds);

        if (mSearchHotRv.getAdapter() == null) {
            // Vertical scrolling is turned off for this grid.
            mSearchHotRv.setLayoutManager(new GridLayoutManager(getContext(), 2, LinearLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            mSearchHotRv.addItemDecoration(new GridSpaceItemDecoration(2, 0, false));
            LightAdapter<SearchWd> adapter = new LightAdapter<>(mSearchWds, R.layout.search_hot_item);
            adapter.setBindCallback((holder, data, extra) -> {
                holder.setText(R.id.hot_tv, data.getContent())
                        .setText(R.id.hot_icon_tv, String.valueOf(extra.layoutIndex + 1));
                TextView tv = holder.getView(R.id.hot_icon_tv);
                tv.setTextColor(HUtils.getHotColor(data));
            });
            // A tapped hot word is searched and the result pager moves to the page for the current
            // mType.
            adapter.setClickEvent((holder, data, extra) -> {
                actionSearch(data.getContent());
                updateResultTypeData();
            });
            mSearchHotRv.setAdapter(adapter);
        } else {
            mSearchHotRv.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Story maps to hot tab 0, tech to 2, anim to 1, and any other type to 0. The null checks
     * cover the case where no hot words were found, so the tabs were never built.
     */
    private void updateHotTypeData() {
        switch (mType) {
            case Types.HOME_TAB_STORY:
                if(mSearchHotTabLayoutAdapter!=null)
                    mSearchHotTabLayoutAdapter.selectItem(0);
                break;
            case Types.HOME_TAB_TECH:
                if(mSearchHotTabLayoutAdapter!=null)
                    mSearchHotTabLayoutAdapter.selectItem(2);
                break;
            case Types.HOME_TAB_ANIM:
                if(mSearchHotTabLayoutAdapter!=null)
                    mSearchHotTabLayoutAdapter.selectItem(1);
                break;
            default:
                if(mSearchHotTabLayoutAdapter!=null)
                    mSearchHotTabLayoutAdapter.selectItem(0);
                break;
        }
        mSearchInputEt.setHint(AppMgr.getAppInfo().getDefaultSearchWd(mType));
    }


    /**
     * Story goes to page 1, tech to 2, anim to 3, and others to composite 0. A page change fires
     * onPageSelected, which for pages 1–3 writes back the same mType.
     */
    private void updateResultTypeData() {
        switch (mType) {
            case Types.HOME_TAB_STORY:
                mResultVp.setCurrentItem(1);
                break;
            case Types.HOME_TAB_TECH:
                mResultVp.setCurrentItem(2);

                break;
            case Types.HOME_TAB_ANIM:
                mResultVp.setCurrentItem(3);
                break;
            default:
                mResultVp.setCurrentItem(0);
                break;
        }
        mSearchInputEt.setHint(AppMgr.getAppInfo().getDefaultSearchWd(mType));
    }


    /**
     * Delivered on the main thread by EventBus. DISMISS_LOADING ends the loading state, hides the
     * recommend list and saves the recent search word to history. ACTION_SEARCH searches the
     * event's words, and SELECT_TAB picks a result tab when getTabAt finds one for the index.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchEvent(SearchEvent event) {
        switch (event.msg) {
            case "DISMISS_LOADING":
                handleRequestState(258);
                if (mAudioNavView != null) {
                    mAudioNavView.setVisibility(View.VISIBLE);
                }
                ViewX.setVisibility(mRecommendWdCl, View.GONE);
                saveSearchHistory(UserMgr.getUser().getRecentSearchWd());
                break;
            case "ACTION_SEARCH":
                actionSearch(event.keyWds);
                break;
            case "SELECT_TAB":
                TabLayout.Tab tabAt = mResultTabL.getTabAt(event.tabIndex);
                if (tabAt != null) {
                    tabAt.select();
                }
                break;
        }
    }

    /**
     * Works on a copy: the word is moved to the front and the list is cut to ten. For example,
     * saving "b" into [a, b, c] gives [b, a, c]; with eleven entries the last one is dropped. The
     * result is persisted and the chips rebuilt.
     */
    private void saveSearchHistory(String keyword) {
        LinkedList<String> historySearchWds = new LinkedList<>(AppMgr.getAppInfo().getHistorySearchWds());
        historySearchWds.remove(keyword);
        historySearchWds.addFirst(keyword);
        List<String> list = historySearchWds;
        if (list.size() > 10) {
            list = list.subList(0, 10);
        }
        AppMgr.getAppInfo().setHistorySearchWds(list);
        AppMgr.flush();
        updateSearchHistory();
    }

    /**
     * The erase button shows whenever there is text. Suggestions are shown and requested only
     * while the field has focus, so text set after hideInput has cleared focus does not query the
     * presenter.
     */
    @OnTextChanged(R.id.search_input_et)
    public void onInput(CharSequence s, int start, int before, int count) {
        String inputContent = mSearchInputEt.getText().toString();
        ViewX.setVisibility(mEraseView, EmptyX.isEmpty(inputContent) ? View.GONE : View.VISIBLE);
        if (mSearchInputEt.hasFocus() && !EmptyX.isEmpty(inputContent)) {
            ViewX.setVisibility(mRecommendWdCl, View.VISIBLE);
        } else {
            ViewX.setVisibility(mRecommendWdCl, View.GONE);
        }
        if (mSearchInputEt.hasFocus()) {  // 如果有焦点
            mPresenter.onInputChanged(inputContent);
        }
    }

    /**
     * One handler serves several ids; a click on an id with no matching case does nothing.
     */
    @OnClick({R.id.back_iv, R.id.erase_iv, R.id.search_submit_tv, R.id.voice_cl, R.id.microphone_iv, R.id.delete_iv, 2131231667})
    public void clickView(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
            case R.id.erase_iv:
                mSearchInputEt.setText("");
                break;
            case R.id.delete_iv: {
                // Clears the list returned by getHistorySearchWds, persists, then rebuilds the
                // chips from it.
                AppMgr.getAppInfo().getHistorySearchWds().clear();
                AppMgr.flush();
                updateSearchHistory();
                break;
            }
            case R.id.microphone_iv:
            case R.id.voice_cl:
                // Focus is dropped and the keyboard hidden before opening the recognizer, whose
                // result returns via onActivityResult.
                mSearchInputEt.clearFocus();
                KeyBoardX.hideSoftInput(getActivity());
                AsrActivity.startActivity4Result(getActivity(), mType);
                break;
            case R.id.search_submit_tv:
                // Null tells actionSearch to use the typed text rather than overriding it.
                actionSearch(null);
                mResultVp.setCurrentItem(0);
                break;
        }
    }

    /**
     * Any request code is accepted; only RESULT_OK with a non-empty KEY_ASR_RESULT starts a
     * search.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK) {
            String asrResult = data.getStringExtra("KEY_ASR_RESULT");
            if (!TextUtils.isEmpty(asrResult)) {
                actionSearch(asrResult);
            }
        }
    }

    /**
     * Does nothing during the startup window or before the field is bound. If focus is still held
     * after clearing, or the keyboard is still up, the soft input is toggled before the final
     * hide.
     */
    private void hideInput() {
        if (mIsIniting || mSearchInputEt == null) return;
        mSearchInputEt.clearFocus();
        if (mSearchInputEt.hasFocus() || !mIsInputHiding) {
            KeyBoardX.toggleSoftInput();
        }
        KeyBoardX.hideSoftInput(getActivity());
    }

    /**
     * The cursor goes to the trimmed length, so for "cat " it sits at 3, before the trailing
     * space; any exception from setSelection is printed and ignored.
     */
    private void setEditTextContent(String keyword) {
        mSearchInputEt.setText(keyword);
        try {
            mSearchInputEt.setSelection(mSearchInputEt.getText().toString().trim().length());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If the keyboard is up, it is hidden and the same call retried after 400 ms, repeating until
     * the watcher reports it hidden. The keyword is the trimmed field text, or mType's default
     * word when blank, and is stored as the user's recent word that DISMISS_LOADING later saves.
     */
    private void actionSearch(String text) {
        if (!mIsInputHiding) {
            hideInput();
            X.post(this, () -> actionSearch(text), 400);
            return;
        }
        if (!TextUtils.isEmpty(text)) {
            setEditTextContent(text);
        }
        mPresenter.onInputChanged("");
        mKeyWds = mSearchInputEt.getText().toString().trim();
        if (TextUtils.isEmpty(mKeyWds)) {
            mKeyWds = AppMgr.getAppInfo().getDefaultSearchWd(mType);
        }
        UserMgr.getUser().setRecentSearchWd(mKeyWds);
        SparseArray<Fragment> fragmentArray = mTabFragmentPagerAdapter.getFragmentArray();
        for (int i = 0; i < fragmentArray.size(); i++) {
            Fragment fragment = fragmentArray.valueAt(i);
            // Fragments receive the original argument, which is null for typed searches, not the
            // resolved mKeyWds.
            if (fragment instanceof SearchAction) {
                ((SearchAction) fragment).startSearch(text);
            }
        }
        // The hit record uses the resolved keyword, including a default word when the field was
        // blank.
        mHitsPresenter.postSearchRecordHit(mKeyWds);
        hideInput();
        ViewX.setVisibility(mSuggestHolderView, View.GONE);
        ViewX.setVisibility(mRecommendWdCl, View.GONE);
        // Switches the tracked page from the search page to the result page, matching the hidden
        // suggestion holder.
        TkDataMgr.onPageEnd(getActivity(), "搜索页面");
        TkDataMgr.onPageStart(getActivity(), "搜索结果页面");
    }

    /**
     * setFilters replaces the whole filter array, so this emoji filter becomes the field's only
     * filter.
     */
    public void setFilterInput(EditText editText) {
        editText.setFilters(new InputFilter[]{newEmojiInputFilter()});
    }

    /**
     * Copies each char that isEmoji accepts; when a char is flagged, it and the next char are both
     * dropped. A surrogate pair therefore goes as a unit, so "a😀b" becomes "ab". Spans from the
     * source range are copied onto the result at offset 0, and on any exception the source is
     * returned.
     */
    public InputFilter newEmojiInputFilter() {
        return (source, start, end, dest, dstart, dend) -> {
            try {
                StringBuffer buffer = new StringBuffer();
                for (int i = start; i < end; i++) {
                    char codePoint = source.charAt(i);

                    if (!isEmoji(codePoint)) {
                        buffer.append(codePoint);
                    } else {
                        // Skips the char after a flagged one, such as the low half of a surrogate
                        // pair.
                        i++;
                    }
                }

                if (source instanceof Spanned) {
                    SpannableString sp = new SpannableString(buffer);
                    TextUtils.copySpansFrom((Spanned) source, start, end, null, sp, 0);
                    return sp;
                } else {
                    return buffer;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return source;
            }
        };
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return super.onKeyLongPress(keyCode, event);
    }

    /**
     * In the suggestion state the keyboard is hidden and the activity finishes after 500 ms. In
     * the result state the suggestion state is restored, the keyboard shown and page tracking
     * swapped back.
     */
    @Override
    public void onBackPressed() {
        if (mSuggestHolderView.isShown()) {
            mIsFinishing = true;
            hideInput();
            X.post(this, () -> super.onBackPressed(), 500);
        } else {
            mSearchInputEt.requestFocus();
            mSuggestHolderView.setVisibility(View.VISIBLE);
            KeyBoardX.showSoftInput(getActivity());
            TkDataMgr.onPageStart(getActivity(), "搜索页面");
            TkDataMgr.onPageEnd(getActivity(), "搜索结果页面");
        }
    }

    /**
     * Ends tracking for whichever page the visible state represents, then hides the keyboard.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mSuggestHolderView.isShown()) {
            TkDataMgr.onPageEnd(getActivity(), "搜索页面");
        } else {
            TkDataMgr.onPageEnd(getActivity(), "搜索结果页面");
        }
        hideInput();
    }

    // 不属于常规可输入字符范围的字符视为表情
    public boolean isEmoji(char codePoint) {
        // Flags any char outside NUL, tab, LF, CR and the listed ranges, such as other control
        // chars below 0x20, surrogates 0xD800–0xDFFF, 0xFFFE and 0xFFFF.
        return !(codePoint == 0x0
                || codePoint == 0x9 || codePoint == 0xA || codePoint == 0xD
                || (codePoint >= 0x20 && codePoint <= 0xD7FF)
                || (codePoint >= 0xE000 && codePoint <= 0xFFFD)
                || (codePoint >= 0x10000 && codePoint <= 0x10FFFF));
    }
    /**
     * actionSearch calls startSearch on each held result fragment that implements this; the text
     * may be null when the typed input was used.
     */
    public interface SearchAction {
        void startSearch(String text);
    }
}
