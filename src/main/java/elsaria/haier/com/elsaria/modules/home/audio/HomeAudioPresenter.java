/*
 * Builds the audio home screen as one flat, ordered list of HomeItem rows, which the view's
 * adapter renders and which getListDatas returns. A refresh resets paging, fetches hot search
 * words on the side, then chains the requests: getNewUserGift, then getHomeModule for the module
 * layout, then loadUnionData, whose callback clears the list and rebuilds it as banners, top
 * buttons, big gift, then each module in server order. A userRecom module turns on paging:
 * getNewProducts appends pages of new audios at the tail, and loadMore keeps calling it.
 * mLastCount holds the list size at the last adapter notification, so appended ranges can be
 * announced from the old end.
 */
package elsaria.haier.com.elsaria.modules.home.audio;

import android.util.SparseBooleanArray;

import com.alibaba.android.arouter.utils.TextUtils;
import com.quamenia.app.business.adapter.bean.ButtonBean;
import com.quamenia.app.business.adapter.bean.CutOffBean;
import com.quamenia.app.business.app.mvp.QuameniaPresenter;
import com.quamenia.app.business.common.beans.AppInfo;
import com.quamenia.app.business.common.beans.BannerBean;
import com.quamenia.app.business.common.beans.SearchWd;
import com.quamenia.app.business.db.AppDB;
import com.quamenia.app.business.db.history.AudioHistoryDBO;
import com.quamenia.app.business.manager.AppMgr;
import com.quamenia.app.business.manager.UserMgr;
import com.quamenia.app.business.model.story.bean.StoryBean;
import com.quamenia.app.business.model.story.bean.StoryItemBean;
import com.quamenia.app.business.model.story.bean.StorySubjectBean;
import com.quamenia.app.business.route.HRouter;
import com.quamenia.app.business.util.CommUtil;
import com.allevia.common.x.EmptyX;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.component.basic.route.Router;
import com.telvarix.mantis.annotation.Lookup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import elsaria.haier.com.elsaria.modules.home.HomeContract;
import elsaria.haier.com.elsaria.modules.home.HomeRepository;
import elsaria.haier.com.elsaria.modules.home.beans.BigGiftBean;
import elsaria.haier.com.elsaria.modules.home.beans.ClassifyBean;
import elsaria.haier.com.elsaria.modules.home.beans.HomeItem;
import elsaria.haier.com.elsaria.modules.home.beans.ModuleBean;
import elsaria.haier.com.elsaria.modules.home.dtos.GuessULikeDTO;
import elsaria.haier.com.elsaria.modules.home.dtos.HomeTopStaticDTO;

public class HomeAudioPresenter extends QuameniaPresenter implements HomeContract.AudioP {

    /**
     * View and repository the presenter works through; every success and error callback below
     * reports back through mView.
     */
    @Lookup("MVP_V") HomeContract.AudioV mView;
    @Lookup("REPO") HomeRepository mRepo;

    /**
     * Not read here except as route extras named "oneType" and "type" and as arguments to the
     * category screens.
     */
    @Lookup("oneType") int mOneType = 0;
    @Lookup("type") int mType = 0;

    /**
     * The single list behind getListDatas; it is a LinkedList so getLast and removeLast can
     * inspect and trim the tail. It is created in init, so init must run before any load.
     */
    private LinkedList<HomeItem> mHomepageModels;

    /**
     * 未定义的模块数据， 动态的， 存放每个模块数据
     */
    private Map<Integer, List<StoryBean>> mUndefineStoryMap = new HashMap<>();

    /**
     * Last guess-you-like response, set only by getGuessULike; while it is null, initModule builds
     * no rows for the guessInterest module.
     */
    private GuessULikeDTO  guessdata;

    /**
     * Module layout from getHomeModule, replaced on each success; it stays the empty list from
     * init until then.
     */
    private List<ModuleBean> mModuleBeans;

    /**
     * Ids of ad modules the user closed. refresh never clears it, so closed ads stay hidden across
     * rebuilds. SparseBooleanArray.get returns false for an id never put.
     */
    private SparseBooleanArray mAdUserCloseCache = new SparseBooleanArray();
    /**
     * Next page to request from getNewAudios. It starts at 1, refresh resets it, and only a
     * successful page increments it.
     */
    private int mNewProductPageNo      = 1;
    /**
     * Set when a page comes back shorter than pageSize; getNewProducts then returns at once until
     * refresh clears it.
     */
    private boolean                      mIsMoreLoadingNoData = false;
    /**
     * Records which of the LOADED_* stages finished last.
     */
    private int mLoadMoreStatus = LOADED_NOTHING;
    public  static final int             LOADED_NOTHING       = -1;
    public  static final int             LOADED_TOP_STATIC    = 0;
    public  static final int             LOADED_GUESS_U_LIKE  = 1;
    public  static final int             LOADED_NEW_PRODUCTS  = 2;
    /**
     * Adapter size at the last notification. updateAdapterAddAll receives it as the start of the
     * newly added range, so every list change must also update it.
     */
    private int                          mLastCount;

    /**
     * Union response kept so initModule can read latestScience from it.
     */
    private HomeTopStaticDTO    mHomeTopStaticDTO;
    /**
     * Set by getNewUserGift. It is cleared when the response has no activity, and kept as is when
     * the response or its data is null.
     */
    private BigGiftBean mBigGiftBean;
    /**
     * 18 for plate and 17 for list. The same value serves as both type and module of every
     * new-product row, and getLastIndex matches on it.
     */
    private int mUserRecomModuleType;
    // 判断是否包含用户喜欢， 1.若包含则正常获取最新发布数据， 2.若不包含则不再继续获取数据
    private boolean isContainUserRecom = false;

    /**
     * Must run before loadDatas or refresh, since every list operation below dereferences
     * mHomepageModels.
     */
    @Override
    public void init() {
        mHomepageModels = new LinkedList<>();
        mModuleBeans = new ArrayList<>();
    }

    @Override
    public void loadDatas() {
        // Passing true makes the gift callback continue to getHomeModule on success and on error
        // alike, so a failed gift request still loads the page.
        getNewUserGift(true);
    }

    @Override
    public void refresh() {
        // Paging state is reset before reloading, so the first getNewProducts of the new load asks
        // for page 1 and clears the old new-product rows.
        mView.setLoadMoreEnable(true);
        mNewProductPageNo = 1;
        mLoadMoreStatus = LOADED_NOTHING;
        mIsMoreLoadingNoData = false;
        isContainUserRecom = false;
        requestHotWds();
        loadDatas();
    }

    @Override
    public void loadMore() {
        // isContainUserRecom becomes true only when initModule meets a userRecom module; without
        // one there is no paged tail, so load-more is switched off and ended successfully.
        if (isContainUserRecom) {
            getNewProducts();
        } else {
            mView.setLoadMoreEnable(false);
            mView.finishLoadMore(true);
        }
    }

    @Override
    public void bannerAdClick(String adId) {
        // Both callbacks are empty: the click is only reported, and neither the result nor a
        // failure changes any state.
        mRepo.bannerAdClick(adId).subscribe(Observers.make(mView, dto -> {
        }, e -> {
        }));
    }

    @Override
    public void getHomeModule() {
        // On success, the layout is replaced and the story map filled before loadUnionData, whose
        // callback rebuilds the list. finishRefresh is called here and again when the union
        // request finishes.
        mRepo.getHomeModule("all").subscribe(Observers.make(mView, dto -> {
            mModuleBeans = dto.data;
            initUndefineModule();
            loadUnionData();
            mView.finishRefresh();
        }, e -> {
            // Same state code that loadUnionData reports when its own request fails.
            mView.handleRequestState(262);
            mView.finishRefresh();
        }));
    }

    @Override
    public void getNewProducts() {
        // After the last page was seen, the load-more spinner is closed without another request.
        if (mIsMoreLoadingNoData) {
            mView.finishLoadMore(false);
            return;
        }
        mRepo.getNewAudios(mNewProductPageNo).subscribe(
                Observers.make(mView, bean -> {
                    // A trailing TYPE_LOADING row is dropped first so new rows follow the real
                    // content directly.
                    tryRemoveLoading();
                    // A short page is the last one: with pageSize 20, a page of 12 sets the flag
                    // and disables load-more.
                    if (bean.list.size() < bean.page.pageSize) {
                        mIsMoreLoadingNoData = true;
                        mView.setLoadMoreEnable(false);
                    }
                    // On page 1, new-product rows from an earlier load are removed without
                    // notifying, because the full notifyDataSetChanged below covers the change.
                    if (mNewProductPageNo == 1) {
                        deleteAllNewProduct(false);
                    }
                    // Continues numbering from the tail: if the last row is a new product with
                    // index 19, the page starts at 20; after a header or any other row it starts
                    // at 0.
                    int startIndex = getLastIndex(mUserRecomModuleType, mUserRecomModuleType);
                    for (StoryBean dto : bean.list) {
                        HomeItem item = new HomeItem(mUserRecomModuleType, mUserRecomModuleType);
                        item.audioItem = dto;
                        item.audioItem.setIndex(startIndex);
                        startIndex++;
                        mHomepageModels.add(item);
                    }
                    // The first page may follow removals, so the whole adapter is refreshed. Later
                    // pages only append, so the range from the previous size is announced.
                    if (mNewProductPageNo == 1) {
                        mView.getContentAdapter().notifyDataSetChanged();
                    } else {
                        mView.updateAdapterAddAll(mLastCount);
                    }
                    mLastCount = getListDatas().size();
                    mNewProductPageNo++;
                    mView.finishLoadMore(true);
                    mLoadMoreStatus = LOADED_NEW_PRODUCTS;
                }, e -> {
                    mView.finishLoadMore(false);
                })
        );
    }

    @Override
    public void getGuessULike(boolean isRefresh) {
        // The lambda parameter shadows the field, hence the explicit this.guessdata assignment.
        mRepo.getGuessULike().subscribe(Observers.make(mView, guessdata -> {
            tryRemoveLoading();
            this.guessdata = guessdata;
            // Without refresh, the data is only stored and the range from mLastCount announced;
            // its rows are built from guessdata when initModule next runs. With refresh, the
            // existing guess rows are replaced in place.
            if (!isRefresh) {
                mLoadMoreStatus = LOADED_GUESS_U_LIKE;
                mView.updateAdapterAddAll(mLastCount);
                mLastCount = getListDatas().size();
            } else {
                refreshGuessULikePart(this.guessdata);
            }
        }, e -> {
            mView.finishRefresh();
        }));
    }

    /**
     * 是否显示大礼包
     */
    @Override
    public void getNewUserGift(boolean isAfterLoadBiggift) {
        mRepo.getBiggift().subscribe(
                Observers.make(mView, dto -> {
                    if (dto != null && dto.data != null) {
                        if (dto.data.getActivity() != null) {
                            mBigGiftBean = dto.data;
                            // The user flag gets the inverse of isShow: a gift that is shown means
                            // it is not yet taken.
                            UserMgr.getUser().setGetBiggift(!mBigGiftBean.isShow());
                        } else {
                            mBigGiftBean = null;
                        }
                    }
                    if (isAfterLoadBiggift) {
                        getHomeModule();
                    }
                }, e -> {
                    if (isAfterLoadBiggift) {
                        getHomeModule();
                    }
                }));
    }

    @Override
    public List<HomeItem> getListDatas() {
        return mHomepageModels;
    }

    @Override
    public void closeAd(ModuleBean data) {
        // A null module is ignored. Otherwise its id is remembered, and parseUndefineAdModule
        // leaves its row out on every later rebuild. Here the adapter is only notified.
        if(data == null) {
            return;
        }
        mAdUserCloseCache.put(data.getId(), true);
        updateLastCount();
    }

    /**
     * Maps each module id to its own data list, and a later duplicate id overwrites an earlier
     * one. Entries from earlier loads are never removed, only overwritten.
     */
    private void initUndefineModule() {
        for (int i = 0; i < mModuleBeans.size(); i++) {
            ModuleBean moduleBean = mModuleBeans.get(i);
            mUndefineStoryMap.put(moduleBean.getId(), moduleBean.getDataList());
        }
    }

    /**
     * The list is cleared and mLastCount zeroed before rebuilding, so a refresh never duplicates
     * rows. The parse calls that follow set the row order: banners, buttons, gift, modules.
     */
    private void loadUnionData() {
        mRepo.getIndexUnion().subscribe(Observers.make(mView, (mHomeTopStaticDTO) -> {
            mHomepageModels.clear();
            mLastCount = 0;
            this.mHomeTopStaticDTO = mHomeTopStaticDTO;
            parseBanners(this.mHomeTopStaticDTO);
            // parseCategories loops over this list directly, so buttons_new must be non-null.
            List<ModuleBean> categories = this.mHomeTopStaticDTO.buttons_new;
            parseCategories(categories);
            parseBigGif(mBigGiftBean);
            // Runs after mHomeTopStaticDTO is set, because the latestScience branch reads it.
            initModule(mModuleBeans);
            mView.updateFloatAd(this.mHomeTopStaticDTO.floatAd);
            mView.getContentAdapter().notifyDataSetChanged();
            mLastCount = getListDatas().size();
            mView.finishRefresh();
            mView.finishLoadMore(true);
            mLoadMoreStatus = LOADED_TOP_STATIC;
            mView.handleRequestState(259);
        }, e -> {
            mView.handleRequestState(262);
            mView.finishRefresh();
            mView.finishLoadMore(false);
        }));
    }

    /**
     * Dispatches each module by type1: "0" uses built-in data types, "4" multi-ad modules, "2"
     * single ads, "1" custom story modules. Unknown values add nothing. getType1, getDataType and
     * getUiType must be non-null, since a switch on a null String throws NullPointerException.
     */
    private void initModule(List<ModuleBean> moduleBeans) {
        for (int i = 0; i < moduleBeans.size(); i++) {
            ModuleBean moduleBean = moduleBeans.get(i);
            switch (moduleBean.getType1()) {
                case "0":
                    switch (moduleBean.getDataType()) {
                        case "bestSubject":
                            parseAlbum(moduleBean);
                            break;
                        case "guessInterest":
                            // Before any guess data has arrived, null is passed and
                            // parseGuessULike returns without adding a header or rows.
                            parseGuessULike(moduleBean, this.guessdata == null ? null : this.guessdata.storyList);
                            break;
                        case "userRecom":
                            parseUserRecom(moduleBean);
                            break;
                        case "latestScience":
                            parseLatestScience(mHomeTopStaticDTO.latestScience, moduleBean);
                            break;
                        case "PlayHistory":
                            parsePlayHistory(moduleBean);
                            break;
                        case "classifyModule":
                            parseQualityClassify(moduleBean);
                            break;
                        case "specialRecom":
                            // An empty module is skipped before its header is added, so no orphan
                            // header appears.
                            if (EmptyX.isEmpty(moduleBean.getDataList())) {
                                break;
                            }
                            // The header's more action opens the recommend detail screen and
                            // forwards mOneType and mType.
                            addCutOff(2, moduleBean.getTitle(), true, () -> {
                                Router.openNav("/home/page/recommend/detail")
                                        .withInt("oneType", mOneType)
                                        .withInt("type", mType)
                                        .navigation(mView.getContext());
                            });
                            setUiType(moduleBean, moduleBean.getDataList());
                            break;
                        case "todayNew":
                            if (EmptyX.isEmpty(moduleBean.getDataList())) {
                                break;
                            }
                            addCutOff(6, moduleBean.getTitle(), true, () -> {
                                Router.openNav("/home/page/todaynew/detail")
                                        .withInt("oneType", mOneType)
                                        .withInt("type", mType)
                                        .navigation(mView.getContext());
                            });
                            setUiType(moduleBean, moduleBean.getDataList());
                            break;
                    }
                    break;
                case "4":
                    String uiType = moduleBean.getUiType();
                    switch (uiType) {
                        case "plate":
                            parseMultiAdModule(moduleBean, false);
                            break;
                        case "list":
                            parseMultiAdModule(moduleBean, true);
                            break;
                    }
                    break;
                case "2":
                    parseUndefineAdModule(moduleBean);
                    break;
                case "1":
                    // Emptiness is checked on the module's own data list, but rows are built from
                    // the map entry for its id, which initUndefineModule filled from that same
                    // list. The more action is offered only when type3 holds a route.
                    List<StoryBean> storyBeans = mUndefineStoryMap.get(moduleBean.getId());
                    if (EmptyX.isEmpty(moduleBean.getDataList())) {
                        break;
                    }
                    addCutOff(6, moduleBean.getTitle(), !TextUtils.isEmpty(moduleBean.getType3()), () -> {
                        CommUtil.route(mView.getContext(), moduleBean.getType3());
                    });
                    setUiType(moduleBean, storyBeans);
                    break;
            }

        }

    }

    /**
     * 按 uiType 选择宫格或列表样式添加条目
     */
    private void setUiType(ModuleBean moduleBean, List<StoryBean> storyBeans) {
        // Any uiType other than "list" keeps the plate style. Indexes restart at 0 per module, so
        // three stories get 0, 1 and 2, and every row is tagged with the module id.
        if (EmptyX.isEmpty(storyBeans)) {
            return;
        }
        int type = HomeItem.TYPE_UNDEFINE_PLATE;
        int module = 0;
        String uiType = moduleBean.getUiType();
        switch (uiType) {
            case "plate":
                type = HomeItem.TYPE_UNDEFINE_PLATE;
                break;
            case "list":
                type = HomeItem.TYPE_UNDEFINE_LIST;
                break;
        }
        int index = 0;
        for (StoryBean bean : storyBeans) {
            HomeItem item = new HomeItem(type, module);
            item.audioItem = bean;
            item.audioItem.setIndex(index);
            item.moduleId = moduleBean.getId();
            index++;
            mHomepageModels.add(item);
        }
        updateLastCount();
    }

    // userRecom 模块
    private void parseUserRecom(ModuleBean moduleData) {
        // 18 (plate) is the default for any uiType other than "list".
        mUserRecomModuleType = 18;
        String uiType = moduleData.getUiType();
        switch (uiType) {
            case "plate":
                mUserRecomModuleType = 18;
                break;
            case "list":
                mUserRecomModuleType = 17;
                break;
        }
        // The header is added only for the first page, and only if the tail is not already a
        // module-18 row. addCutOff itself also skips it when the tail is a header.
        if (!lastIsNewProduct() && mNewProductPageNo == 1) {
            addCutOff(mUserRecomModuleType,moduleData.getTitle(),false,null);
        }
        // The flag enables loadMore, and the first page is requested at once. Its rows are
        // appended at the list end whenever the response arrives.
        isContainUserRecom = true;
        getNewProducts();
    }

    /**
     * Every parse step calls this, so one rebuild sends several full notifications, and mLastCount
     * always tracks the current size.
     */
    private void updateLastCount() {
        mView.getContentAdapter().notifyDataSetChanged();
        mLastCount = getListDatas().size();
    }

    private void parseBanners(HomeTopStaticDTO data) {
        if (EmptyX.isEmpty(data.banner)) {
            return;
        }
        // All banners share one row, copied into a new list owned by that row.
        HomeItem item = new HomeItem(HomeItem.TYPE_BANNER, 0);
        item.bannerItems = new ArrayList<>();
        item.bannerItems.addAll(data.banner);
        mHomepageModels.add(item);
        updateLastCount();
    }

    private void parseBigGif(BigGiftBean bigGiftBean) {
        if (bigGiftBean == null) {
            return;
        }
        // A gift row appears only when isShow is true. A non-null bean that should not show adds
        // nothing.
        if (bigGiftBean.isShow()) {
            HomeItem giftItem = new HomeItem(HomeItem.TYPE_BIGGIFT, 8);
            giftItem.bigGiftBean = bigGiftBean;
            mHomepageModels.add(giftItem);
            updateLastCount();
        }
    }

    private void parseLatestScience(List<StoryItemBean> items, ModuleBean moduleData) {
        if (EmptyX.isEmpty(items)) {
            return;
        }
        // One row carries all items. The loop below marks the same item objects with source 3 and
        // tag "2", because addAll copies references, so the row sees the marks too.
        HomeItem item = new HomeItem(HomeItem.TYPE_LATEST_SCIENCE, 7);
        item.latestScience = new ArrayList<>();
        item.latestScience.addAll(items);
        item.moduleId = moduleData.getId();
        mHomepageModels.add(item);
        updateLastCount();
        for (int i = 0; i < items.size(); i++) {
            StoryItemBean temp = items.get(i);
            temp.setSource(3);
            temp.setScienceTag("2");
        }
    }

    private void parseAlbum(ModuleBean moduleData) {
        if (EmptyX.isEmpty(moduleData.getSubjectList())) {
            return;
        }
        // The header's more action opens the subject list. Each subject gets its own TYPE_SUBJ
        // row, indexed from 0.
        addCutOff(3, moduleData.getTitle(), true, () -> Router.open(mView.getContext(), "/subj/page/list"));
        int index = 0;
        for (StorySubjectBean bean : moduleData.getSubjectList()) {
            HomeItem item = new HomeItem(HomeItem.TYPE_SUBJ, 3);
            item.storySubjItem = bean;
            item.storySubjItem.setIndex(index);
            item.moduleId = moduleData.getId();
            index++;
            mHomepageModels.add(item);
        }
        updateLastCount();
    }

    private void parseGuessULike(ModuleBean moduleData, List<StoryBean> storyList) {
        if (EmptyX.isEmpty(storyList)) {
            return;
        }
        // The header title is fixed, not taken from the module. Every row gets module 4, which
        // refreshGuessULikePart later uses to find and replace the story rows.
        addCutOff(4, "猜你喜欢", false, null);
        int index = 0;
        int type = HomeItem.TYPE_UNDEFINE_PLATE;
        String uiType = moduleData.getUiType();
        switch (uiType) {
            case "plate":
                type = HomeItem.TYPE_UNDEFINE_PLATE;
                break;
            case "list":
                type = HomeItem.TYPE_UNDEFINE_LIST;
                break;
        }
        for (StoryBean bean : storyList) {
            HomeItem item = new HomeItem(type, 4);
            item.audioItem = bean;
            item.audioItem.setIndex(index);
            item.moduleId = moduleData.getId();
            index++;
            mHomepageModels.add(item);
        }
        // A TYPE_GUESS_LIKE_REFRESH row closes the block. The removal filter in
        // refreshGuessULikePart matches only list or plate types.
        HomeItem item = new HomeItem(HomeItem.TYPE_GUESS_LIKE_REFRESH, 4);
        mHomepageModels.add(item);
        updateLastCount();
    }

    private void parseQualityClassify(ModuleBean moduleData) {
        if (EmptyX.isEmpty(moduleData.getClassifyList())) {
            return;
        }
        // All categories share one row, after a header whose more action opens the category
        // screen.
        HomeItem item = new HomeItem(HomeItem.TYPE_QUALITY_CATEGORY, 0);
        addCutOff(6,moduleData.getTitle(), true, () -> {
            HRouter.startCategoryAct(mView.getContext(), mOneType, mType);
        });
        item.classifyModule = new ArrayList<>();
        item.classifyModule.addAll(moduleData.getClassifyList());
        item.moduleId = moduleData.getId();
        mHomepageModels.add(item);

        for (int i = 0; i < moduleData.getClassifyList().size(); i++) {
            ClassifyBean classifyBean = moduleData.getClassifyList().get(i);
            // Each category gets its click action here. parentId is parsed only when tapped, so a
            // non-numeric value throws NumberFormatException at that moment.
            classifyBean.action = () -> {
                HRouter.startCategoryDetailsAct(mView.getContext(), classifyBean.getId(), Integer.parseInt(classifyBean.getParentId()), classifyBean.getContent(), mOneType, mType);
            };
        }
        updateLastCount();
    }

    private void parseCategories(List<ModuleBean> categories) {
        for (int i = 0; i < categories.size(); i++) {
            ModuleBean moduleBean = categories.get(i);
            ButtonBean category = new ButtonBean();
            category.routerPath = moduleBean.getType3();
            category.imgRes = moduleBean.getImage();
            category.title = moduleBean.getTitle();
            category.id = moduleBean.getId();
            // The row is built with module 17, but module is then overwritten to 0; each
            // ButtonBean copies route, image, title and id from its module.
            HomeItem item = new HomeItem(HomeItem.TYPE_TOP_CATEGORY, 17);
            item.mButtonBean = category;
            item.type = HomeItem.TYPE_TOP_CATEGORY;
            item.module = 0;
            mHomepageModels.add(item);
        }
        updateLastCount();
    }

    private void parsePlayHistory(ModuleBean moduleData) {
        // A synchronous database read on the calling thread, run inside the union callback.
        List<AudioHistoryDBO> audioHistoryDBOS = AppDB.audioHistoryDao().findAllGroupByAlbumOrderByTimeLimit7();
        if (EmptyX.isEmpty(audioHistoryDBOS)) {
            return;
        }
        boolean hasMore = false;
        // At most six records are kept. Seven records become six plus a marker entry with audioId
        // -1 appended to the row, and hasMore turns on the header's more action.
        if (audioHistoryDBOS.size() > 6) {
            audioHistoryDBOS = audioHistoryDBOS.subList(0, 6);
            hasMore = true;
        }
        addCutOff(9, moduleData.getTitle(), true, () -> {
            Router.openNav("/user/page/media/record").withInt("type", mType).navigation(mView.getContext());
        });
        HomeItem item = new HomeItem(HomeItem.TYPE_PLAY_HISTORY, 9);
        item.playHistory1 = new ArrayList<>();
        item.playHistory1.addAll(audioHistoryDBOS);
        item.moduleId = moduleData.getId();
        mHomepageModels.add(item);
        if (hasMore) {
            AudioHistoryDBO audioHistoryDBO = new AudioHistoryDBO();
            audioHistoryDBO.setAudioId(-1);
            item.playHistory1.add(audioHistoryDBO);
        }
        updateLastCount();
    }

    private void parseUndefineAdModule(ModuleBean moduleData) {
        if (EmptyX.isEmpty(moduleData.getAdData())) {
            return;
        }
        // Only the first ad is used, and a module the user closed is skipped. updateLastCount runs
        // even when no row was added.
        if (!mAdUserCloseCache.get(moduleData.getId())) {
            HomeItem item = new HomeItem(HomeItem.TYPE_UNDEFINE_AD, 8);
            item.adData = new ArrayList<>();
            item.adData.add(moduleData.getAdData().get(0)); // 只取第一条广告
            item.moduleData = moduleData;
            item.moduleId = moduleData.getId();
            mHomepageModels.add(item);
        }
        updateLastCount();
    }

    private void parseMultiAdModule(ModuleBean moduleData, boolean isListStyle) {
        if (EmptyX.isEmpty(moduleData.getAdData())) {
            return;
        }
        // The more action is offered only when type3 holds a route. Every ad becomes its own row:
        // list style uses module 12, plate style module 13, and the header uses 12 for both.
        boolean hasMore = !TextUtils.isEmpty(moduleData.getType3());
        addCutOff(12, moduleData.getTitle(), hasMore, () -> {
            CommUtil.route(mView.getContext(), moduleData.getType3());
        });
        int autoIncreaseIndex = 0;
        for (BannerBean bannerBean : moduleData.getAdData()) {
            HomeItem item;
            if (isListStyle) {
                item = new HomeItem(HomeItem.TYPE_MULTI_LIST_AD, 12);
            } else {
                item = new HomeItem(HomeItem.TYPE_MULTI_PLATE_AD, 13);
            }
            // Indexes run 0, 1, 2 and so on across the module's ads, and each ad copies the
            // module's image ratio.
            bannerBean.setIndex(autoIncreaseIndex++);
            bannerBean.setImgRatio(moduleData.imgRatio);
            item.bannerItem = bannerBean;
            item.moduleId = moduleData.getId();
            mHomepageModels.add(item);
        }
        updateLastCount();
    }

    private void addCutOff(int module, String title, boolean hasMore, Runnable moreClick) {
        // A new header is appended only when the list is empty or its tail is not already a
        // header, so two headers never sit back to back. In that case the earlier header stays and
        // this title is dropped.
        if (mHomepageModels.isEmpty() || mHomepageModels.getLast().type != HomeItem.TYPE_CUTOFF) {
            HomeItem cutOffItem = new HomeItem(HomeItem.TYPE_CUTOFF, module);
            cutOffItem.cutOffItem = new CutOffBean();
            cutOffItem.cutOffItem.title = title;
            cutOffItem.cutOffItem.hasMore = hasMore;
            cutOffItem.module = module;
            cutOffItem.cutOffItem.moreRunnable = moreClick;
            mHomepageModels.add(cutOffItem);
        }
    }

    /**
     * Returns the index after the tail row's when that row has the given module and type,
     * preferring its video item over its audio item. Otherwise it returns 0.
     */
    private int getLastIndex(int module, int type) {
        if (EmptyX.isEmpty(getListDatas().size())) {
            return 0;
        }
        HomeItem lastItem = getListDatas().get(getListDatas().size() - 1);
        if (lastItem.module == module && lastItem.type == type) {
            if (lastItem.videoItem != null) {
                return lastItem.videoItem.getIndex() + 1;
            }
            if (lastItem.audioItem != null) {
                return lastItem.audioItem.getIndex() + 1;
            }
        }
        return 0;
    }

    private boolean lastIsNewProduct() {
        if (EmptyX.isEmpty(mHomepageModels)) {
            return false;
        }
        boolean flag = false;
        // Only module 18 counts, which is the plate value set by parseUserRecom.
        if (mHomepageModels.getLast().module == 18) {
            flag = true;
        }
        return flag;
    }

    /**
     * notifyItemRangeRemoved(last - count, count) assumes the removed rows were the tail of the
     * list. The only call here passes false and relies on a later full refresh.
     */
    private void deleteAllNewProduct(boolean isNotif) {
        Iterator<HomeItem> iterator = mHomepageModels.iterator();
        int last = getListDatas().size();
        int count = 0;
        while (iterator.hasNext()) {
            HomeItem temp = iterator.next();
            if (temp.module == 18 && (temp.type == HomeItem.TYPE_NEW_PRODUCT_VIDEO || temp.type == HomeItem.TYPE_UNDEFINE_PLATE)) {
                iterator.remove();
                count++;
            }
        }
        if (isNotif) {
            mView.getContentAdapter().notifyItemRangeRemoved(last - count, count);
        }
        mLastCount = getListDatas().size();
    }

    private void requestHotWds() {
        // No error callback is given, so a failure leaves the stored words unchanged.
        mRepo.getSearchWds().subscribe(Observers.make(mView, dtos -> {
            AppInfo ai = AppMgr.getAppInfo();
            List<SearchWd> tempWds = new ArrayList<>();
            for (SearchWd searchWd : dtos) {
                // Type "1" sets the single best search word, and a later one overwrites an earlier
                // one. Type "2" words are collected in order as hot words.
                if ("1".equals(searchWd.getType())) {
                    ai.setBestSearchWd(searchWd.getContent());
                } else if ("2".equals(searchWd.getType())) {
                    tempWds.add(searchWd);
                }
            }

            // The first three hot words get hotType 0, 1 and 2, and every later one gets 3, so
            // five words get 0, 1, 2, 3, 3. The list is then stored in AppInfo and flushed.
            for (int i = 0; i < tempWds.size(); i++) {
                if (i == 0) {
                    tempWds.get(i).setHotType(0);
                } else if (i == 1) {
                    tempWds.get(i).setHotType(1);
                } else if (i == 2) {
                    tempWds.get(i).setHotType(2);
                } else {
                    tempWds.get(i).setHotType(3);
                }
            }

            ai.setHotWds(tempWds);
            ai.flush();
        }));
    }

    private void refreshGuessULikePart(GuessULikeDTO dto) {
        // Finds the last module-4 header, then removes every module-4 list or plate row and
        // remembers its type, keeping 18 if none matched, so the new rows use the same style.
        int lastCutOffPos = -1;
        for (int i = 0; i < mHomepageModels.size(); i++) {
            HomeItem temp = mHomepageModels.get(i);
            if (temp.module == 4 && temp.type == HomeItem.TYPE_CUTOFF) {
                lastCutOffPos = i;
            }
        }
        Iterator<HomeItem> iterator = mHomepageModels.iterator();
        int count = 0;
        int custom = 18;
        while (iterator.hasNext()) {
            HomeItem temp = iterator.next();
            if (temp.module == 4 && (temp.type == HomeItem.TYPE_UNDEFINE_LIST || temp.type == HomeItem.TYPE_UNDEFINE_PLATE)) {
                custom = temp.type;
                iterator.remove();
                count++;
            }
        }
        // Removal and insertion both start just after the header: with a header at 10 and six old
        // rows, rows 11 to 16 go and the new ones enter at 11. This assumes the guess rows
        // directly follow that header. With no header, the position becomes 0.
        mView.getContentAdapter().notifyItemRangeRemoved(lastCutOffPos + 1, count);
        mLastCount = getListDatas().size();
        int parsedCount = parseGuessULikeRefreshPart(dto, lastCutOffPos + 1, custom);
        mView.getContentAdapter().notifyItemRangeInserted(lastCutOffPos + 1, parsedCount);
        mLastCount = getListDatas().size();
    }

    /**
     * Rows are inserted as one block at pos, with indexes restarting at 0, and the count is
     * returned for the insertion notice.
     */
    private int parseGuessULikeRefreshPart(GuessULikeDTO moduleData, int pos, int itemType) {
        if (EmptyX.isEmpty(moduleData.storyList)) {
            return 0;
        }
        int index = 0;
        List<HomeItem> temp = new ArrayList<>();
        if (!EmptyX.isEmpty(moduleData.storyList)) {
            for (StoryBean bean : moduleData.storyList) {
                HomeItem item = new HomeItem(itemType, 4);
                item.audioItem = bean;
                item.audioItem.setIndex(index);
                index++;
                temp.add(item);
            }
        }
        mHomepageModels.addAll(pos, temp);
        return temp.size();
    }

    /**
     * 移除加载更多
     */
    private void tryRemoveLoading() {
        // Only a trailing TYPE_LOADING row is removed. After removeLast, the new size equals the
        // removed row's old position: from 31 rows, position 30 is announced.
        if (!mHomepageModels.isEmpty() &&
                mHomepageModels.getLast() != null &&
                mHomepageModels.getLast().type == HomeItem.TYPE_LOADING) {
            mHomepageModels.removeLast();
            mView.getContentAdapter().notifyItemRemoved(mHomepageModels.size());
            mLastCount = getListDatas().size();
        }
    }

}
