/*
 * Builds the flat list of home-screen rows (HomeItem) for a video home page from several
 * repository requests, and tells the view's adapter each time the list changes. refresh asks for
 * hot search words and then calls loadDatas, which issues the guess-you-like request and the
 * module request. When the module response arrives, each module's video list is cached by id. The
 * top static data is then requested, and on success the list is cleared and rebuilt: banners
 * first, then category buttons, then every module in server order, chosen by type1 and uiType.
 * mHomepageModels is shared by all builders and by the adapter through getListDatas, and
 * mLastCount follows its size after each change. The guess-you-like block is built only if
 * guessdata has already arrived, and a change request later swaps its videos in place.
 */
package elsaria.haier.com.elsaria.modules.home.video;

import android.util.SparseBooleanArray;

import com.alibaba.android.arouter.utils.TextUtils;
import com.quamenia.app.business.adapter.bean.ButtonBean;
import com.quamenia.app.business.adapter.bean.CutOffBean;
import com.quamenia.app.business.app.mvp.QuameniaPresenter;
import com.quamenia.app.business.common.beans.AppInfo;
import com.quamenia.app.business.common.beans.BannerBean;
import com.quamenia.app.business.common.beans.SearchWd;
import com.quamenia.app.business.manager.AppMgr;
import com.quamenia.app.business.model.video.bean.VideoBean;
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
import elsaria.haier.com.elsaria.modules.home.beans.ClassifyBean;
import elsaria.haier.com.elsaria.modules.home.beans.HomeItem;
import elsaria.haier.com.elsaria.modules.home.beans.ModuleBean;
import elsaria.haier.com.elsaria.modules.home.dtos.GuessULikeDTO;
import elsaria.haier.com.elsaria.modules.home.dtos.HomeTopStaticDTO;

/**
 * Presenter for the video home page; every response handler reports back to mView and edits
 * mHomepageModels.
 */
public class HomeVideoPresenter extends QuameniaPresenter implements HomeContract.VideoP {

    /**
     * Passed as the only argument of mRepo.getHomeModuleVideo in getHomeModule.
     */
    public static final String UI_TYPE = "new";
    /**
     * Filled by the lookup class under key "MVP_V"; all request callbacks and the "more" actions
     * read the view and its context from it.
     */
    @Lookup("MVP_V")
    HomeContract.VideoV                mView;
    /**
     * Rows shown by the content adapter, in display order. It is a LinkedList because addCutOff
     * and tryRemoveLoading use getLast and removeLast. It is null until init runs, so init must
     * come before any request.
     */
    private LinkedList<HomeItem>       mHomepageModels;
    private HomeTopStaticDTO           mHomeTopStaticDTO;
    @Lookup("REPO")
    HomeRepository                     mRepo;
    /**
     * Latest guess-you-like response; null until the first successful getGuessULike, read by
     * initModule when it builds the guess-you-like block.
     */
    private GuessULikeDTO              guessdata;
    /**
     * Defaults of 1 for both values are kept unless the lookup class finds "oneType" or "type" in
     * its data provider; both are forwarded to the category and detail routes.
     */
    @Lookup("oneType")
    int                                mOneType         = 1;
    @Lookup("type")
    int                                mType            = 1;
    /**
     * Size of mHomepageModels after the last change; getGuessULike passes it to
     * updateAdapterAddAll as the first position to report.
     */
    private int                        mLastCount       = 0;
    /**
     * Ids of ad modules the user closed; get returns false for an id never stored, so ads show by
     * default. It is never cleared, so a closed ad stays hidden across refreshes for the life of
     * the presenter.
     */
    private SparseBooleanArray         mAdUserCloseCache = new SparseBooleanArray();

    /**
     * Module id to video list, filled in getHomeModule before the list is rebuilt; entries are
     * overwritten by a later response with the same id and are never removed.
     */
    private Map<Integer, List<VideoBean>> mUndefineVideoMap = new HashMap<>();

    /**
     * Only creates the row list; the list must exist before refresh or any callback touches it.
     */
    @Override
    public void init() {
        mHomepageModels = new LinkedList<>();
    }

    /**
     * Turns load-more back on, since loadMore turns it off, then reloads search words and all page
     * data.
     */
    @Override
    public void refresh() {
        mView.setLoadMoreEnable(true);
        requestHotWds();
        loadDatas();
    }

    /**
     * The page has no further pages: load-more is disabled and finished as successful at once.
     */
    @Override
    public void loadMore() {
        mView.setLoadMoreEnable(false);
        mView.finishLoadMore(true);
    }

    /**
     * false means a first load: the guess-you-like result is reported as appended rows, not
     * swapped in place.
     */
    @Override
    public void loadDatas() {
        getGuessULike(false);
        getHomeModule();
    }

    @Override
    public List<HomeItem> getListDatas() {
        return mHomepageModels;
    }


    /**
     * The module cache must be filled before loadUnionData, because initModule looks up each
     * module's videos by id in it. On failure the view gets request state 262 and the refresh
     * indicator stops.
     */
    @Override
    public void getHomeModule() {
        mRepo.getHomeModuleVideo(UI_TYPE)
                .subscribe(Observers.make(mView, dto -> {
                    initUndefineModule(dto.data);  // 缓存各模块的视频列表
                    loadUnionData(dto.data); // 加载整体数据
                }, e -> {
                    mView.handleRequestState(262);
                    mView.finishRefresh();
                }));
    }

    // 轮播广告点击事件
    @Override
    public void bannerAdClick(String adId) {
        // Reports a banner click; both the result and any error are ignored.
        mRepo.bannerAdClick(adId)
            .subscribe(Observers.make(mView, dto -> {
            }, e -> {
            }));
    }

    /**
     * Only records the id; the ad row stays until the next rebuild, where parseUndefineAdModule
     * skips ids marked here.
     */
    @Override
    public void closeAd(ModuleBean moduleData) {
        if (moduleData == null) {
            return;
        }
        mAdUserCloseCache.put(moduleData.getId(), true);
    }

    /**
     * Either way a trailing loading row is removed first. isChange false reports rows from the old
     * mLastCount onward as added and moves mLastCount to the current size. isChange true replaces
     * only the guess-you-like videos through refreshGuessULikePart.
     */
    @Override
    public void getGuessULike(boolean isChange) {
        mRepo.getGuessULikeVideo().subscribe(Observers.make(mView, data -> {
            tryRemoveLoading();
            guessdata = data;
            if (!isChange) {
                mView.updateAdapterAddAll(mLastCount);
                mLastCount = getListDatas().size();
            } else {
                refreshGuessULikePart(guessdata);
            }
        }, e -> {
            mView.handleRequestState(262);
            mView.finishRefresh();
        }));
    }


    /**
     * Walks modules in order and appends rows for each; a type1, dataType or uiType value not
     * listed here adds nothing for that module.
     */
    private void initModule(List<ModuleBean> moduleList) {
        for (int i = 0; i < moduleList.size(); i++) {
            ModuleBean moduleData  = moduleList.get(i);
            switch (moduleData.getType1()) {
                case "0":// 静态模块
                    String dataType = moduleData.getDataType();
                    switch (dataType) {
                        case "todayNew":// 今日新品
                            parseTodayNew(moduleData);
                            break;
                        case "specialRecom":// 品牌推荐
                            parseRecommend(moduleData);
                            break;
                        case "classifyModule":// 品质分类
                            parseQualityClassify(moduleData);
                            break;
                        case "guessInterest":// 猜你喜欢
                            // Reads guessdata.playList; if guessdata is not set yet when the module
                            // list is parsed, the block is skipped.
                            parseGuessULike(guessdata == null ? null : guessdata.playList,moduleData);
                            break;
                    }

                    break;
                case "1": // 非静态视频模块
                    // Looked up by module id in the cache filled by initUndefineModule, so it
                    // holds the videos from the same module response.
                    List<VideoBean> undefine = mUndefineVideoMap.get(moduleData.getId());
                    switch (moduleData.getUiType()) {
                        case "list":
                            // list 样式
                            parseUndefineModule(undefine, moduleData, true);
                            break;
                        case "plate":
                            // plate 样式
                            parseUndefineModule(undefine, moduleData, false);
                            break;
                        case "vertical":
                            // vertical 垂直列表
                            parseVerticalModule(undefine, moduleData, HomeItem.TYPE_VERTICAL, HomeItem.MODULE_VERTICAL);
                            break;
                        case "verticalFlow":
                            // verticalFlow 垂直流式列表
                            parseVerticalFlowModule(undefine, moduleData, HomeItem.TYPE_VERTICAL_FLOW, HomeItem.MODULE_VERTICAL_FLOW);
                            break;
                    }
                    break;
                // Carousel ad module: parseUndefineAdModule shows only its first ad.
                case "2": // 轮播广告
                    parseUndefineAdModule(moduleData);
                    break;
                // Multi-image ad module: "list" and "plate" pick the row type, and any other
                // uiType is skipped.
                case "4": // 多图广告
                    switch (moduleData.getUiType()) {
                        case "list":
                            parseMultiAdModule(moduleData, true);
                            break;
                        case "plate":
                            parseMultiAdModule(moduleData, false);
                            break;
                    }
                    break;
            }
        }
    }

    /**
     * Caches every module's video list by id, whatever the module type, so a type "1" module can
     * find its videos during the rebuild.
     */
    private void initUndefineModule(List<ModuleBean> moduleList) {
        for (int i = 0; i < moduleList.size(); i++) {
            ModuleBean moduleData = moduleList.get(i);
            mUndefineVideoMap.put(moduleData.getId(), moduleData.getVideoList());
        }
    }


    /**
     * The rebuild happens only after the second request succeeds: clear, reset mLastCount, then
     * banners, categories and modules in that order, because rows appear in insertion order. After
     * the float ad is set, a full adapter refresh and the final mLastCount close the refresh; on
     * failure load-more is finished as failed.
     */
    private void loadUnionData(List<ModuleBean> moduleList) {
        mRepo.getIndexUnionVideo().subscribe(Observers.make(mView, h -> {
            mHomepageModels.clear();
            mLastCount = 0;
            mHomeTopStaticDTO = h;
            parseBanners(mHomeTopStaticDTO);
            parseCategories(mHomeTopStaticDTO.buttons);
            initModule(moduleList);
            mView.updateFloatAd(h.floatAd);
            mView.getContentAdapter().notifyDataSetChanged();
            mLastCount = getListDatas().size();
            mView.finishRefresh();
            mView.handleRequestState(259);
            mView.finishLoadMore(true);
        }, e -> {
            mView.handleRequestState(262);
            mView.finishRefresh();
            mView.finishLoadMore(false);
        }));
    }

    /**
     * Puts all banners into one row at the top, and adds nothing when the banner list is empty.
     */
    private void parseBanners(HomeTopStaticDTO homeTopStaticDTO) {
        if (EmptyX.isEmpty(homeTopStaticDTO.banner)) {
            return;
        }
        HomeItem homepageModel = new HomeItem(HomeItem.TYPE_BANNER, 0);
        homepageModel.bannerItems = new ArrayList<>();
        homepageModel.bannerItems.addAll(homeTopStaticDTO.banner);
        mHomepageModels.add(homepageModel);
        updateLastCount();
    }

    /**
     * Builds a single row from the first ad only. updateLastCount runs even when the row is
     * skipped because the user closed it.
     */
    private void parseUndefineAdModule(ModuleBean moduleData) {
        if (EmptyX.isEmpty(moduleData.getAdData())) {
            return;
        }
        // 用户手动关闭过的广告不再展示
        if (!mAdUserCloseCache.get(moduleData.getId())) {
            HomeItem homepageModel = new HomeItem(HomeItem.TYPE_UNDEFINE_AD, 8);
            homepageModel.adData = new ArrayList<>();
            homepageModel.adData.add(moduleData.getAdData().get(0));
            homepageModel.moduleData = moduleData;
            homepageModel.moduleId = moduleData.getId();
            mHomepageModels.add(homepageModel);
        }
        updateLastCount();
    }

    /**
     * Adds a header with module 12, then one row per ad, marking each ad with the module's image
     * ratio and its position. For example, three ads in "plate" style give a header plus three
     * TYPE_MULTI_PLATE_AD rows with indexes 0, 1 and 2. The header shows "more" only when type3 is
     * non-empty, and tapping it routes to type3.
     */
    private void parseMultiAdModule(ModuleBean moduleData, boolean isList) {
        if (EmptyX.isEmpty(moduleData.getAdData())) {
            return;
        }
        boolean hasMore = !TextUtils.isEmpty(moduleData.getType3());
        addCutOff(12, moduleData.getTitle(), hasMore, () -> {
            CommUtil.route(mView.getContext(), moduleData.getType3());
        });
        int index = 0;
        for (BannerBean bannerBean : moduleData.getAdData()) {
            HomeItem homeItem;
            if (isList) {
                homeItem = new HomeItem(HomeItem.TYPE_MULTI_LIST_AD, 12);
            } else {
                homeItem = new HomeItem(HomeItem.TYPE_MULTI_PLATE_AD, 13);
            }
            bannerBean.setImgRatio(moduleData.imgRatio);
            bannerBean.setIndex(index);
            homeItem.bannerItem = bannerBean;
            homeItem.moduleId = moduleData.getId();
            mHomepageModels.add(homeItem);
            index++;
        }
        updateLastCount();
    }

    /**
     * 功能板块
     */
    private void parseCategories(List<ModuleBean> buttonBeanList) {
        // Adds one row per button with no header. Each row's type is then set to 3 and its module
        // to 0 after construction, so the values given to the constructor are replaced.
        for (int i = 0; i < buttonBeanList.size(); i++) {
            ModuleBean                       buttonBean         = buttonBeanList.get(i);
            ButtonBean                       buttonBean1        = new ButtonBean();
            buttonBean1.id = buttonBean.getId();
            buttonBean1.routerPath = buttonBean.getType3();
            buttonBean1.imgRes = buttonBean.getImage();
            buttonBean1.title = buttonBean.getTitle();
            HomeItem homepageModel = new HomeItem(HomeItem.TYPE_TOP_CATEGORY, 17);
            homepageModel.mButtonBean = buttonBean1;
            homepageModel.type =3;
            homepageModel.module = 0;
            mHomepageModels.add(homepageModel);
        }
        updateLastCount();
    }

    /**
     * 垂直列表样式的模块
     */
    private void parseVerticalModule(List<VideoBean> undefine, ModuleBean moduleData, int moduleType, int module) {
        // Unlike the other builders, the header takes moduleType as its module code, and each
        // video gets its own row of that type, indexed from 0.
        if (EmptyX.isEmpty(undefine)) {
            return;
        }
        boolean hasMore = !TextUtils.isEmpty(moduleData.getType3());
        addCutOff(moduleType, moduleData.getTitle(), hasMore, () -> {
            CommUtil.route(mView.getContext(), moduleData.getType3());
        });
        int index = 0;
        for (VideoBean videoItem : undefine) {
            HomeItem item = new HomeItem(moduleType, module);
            item.videoItem = videoItem;
            item.videoItem.setIndex(index);
            item.moduleId = moduleData.getId();
            index++;
            mHomepageModels.add(item);
        }
        updateLastCount();
    }

    /**
     * Adds a header, then a single row holding a copy of the whole video list, so the flow layout
     * gets every video at once.
     */
    private void parseVerticalFlowModule(List<VideoBean> undefine, ModuleBean moduleData, int moduleType, int module) {
        if (EmptyX.isEmpty(undefine)) {
            return;
        }
        boolean hasMore = !TextUtils.isEmpty(moduleData.getType3());
        addCutOff(moduleType, moduleData.getTitle(), hasMore, () -> {
            CommUtil.route(mView.getContext(), moduleData.getType3());
        });
        HomeItem item = new HomeItem(moduleType, module);
        item.verticalFlowVideo = new ArrayList<>();
        item.verticalFlowVideo.addAll(undefine);
        item.moduleId = moduleData.getId();
        mHomepageModels.add(item);
        updateLastCount();
    }


    /**
     * Adds a header whose "more" always opens the category screen, then one row holding every
     * classify entry. Actions are set on the ClassifyBean objects after the row is built; the
     * row's list holds the same objects, so the actions still reach it. parentId is parsed as an
     * int only when an action runs.
     */
    private void parseQualityClassify(ModuleBean qualityData) {
        if (EmptyX.isEmpty(qualityData.getClassifyList())) {
            return;
        }
        HomeItem homepageModel = new HomeItem(HomeItem.TYPE_QUALITY_CATEGORY, 0);
        addCutOff(6, qualityData.getTitle(), true, () -> {
            HRouter.startCategoryAct(mView.getContext(), mOneType, mType);
        });
        homepageModel.classifyModule = new ArrayList<>();
        homepageModel.classifyModule.addAll(qualityData.getClassifyList());
        homepageModel.moduleId = qualityData.getId();
        mHomepageModels.add(homepageModel);
        for (int i = 0; i < qualityData.getClassifyList().size(); i++) {
            ClassifyBean classifyBean = qualityData.getClassifyList().get(i);
            classifyBean.action = () -> {
                HRouter.startCategoryDetailsAct(mView.getContext(), classifyBean.getId(), Integer.parseInt(classifyBean.getParentId()), classifyBean.getContent(), mOneType, mType);
            };
        }
        updateLastCount();
    }


    /**
     * "list" style gives one single-line row per video. "plate" style with an even count gives
     * half-width rows, paired two per line. With an odd count, the first video gets a full-width
     * row and the rest get half-width rows. For example, five videos give one COL1 row with index
     * 0, then four COL2 rows with indexes 0 to 3.
     */
    private void parseUndefineModule(List<VideoBean> undefine, ModuleBean moduleData, boolean isList) {
        if (EmptyX.isEmpty(undefine)) {
            return;
        }
        boolean hasMore = !TextUtils.isEmpty(moduleData.getType3());
        addCutOff(6, moduleData.getTitle(), hasMore, () -> {
            CommUtil.route(mView.getContext(), moduleData.getType3());
        });
        if (isList) {
            int index = 0;
            for (VideoBean undefineBean : undefine) {
                HomeItem homepageModel = new HomeItem(HomeItem.TYPE_UNDEFINE_LIST, 0);
                homepageModel.videoItem = undefineBean;
                homepageModel.videoItem.setIndex(index);
                homepageModel.moduleId = moduleData.getId();
                index++;
                mHomepageModels.add(homepageModel);
            }
        } else {
            // 是否为偶数个，是就2个算一组使用半屏布局。否则使用全屏布局
            if (undefine.size() % 2 == 0) {
                // An even count gives half-width rows with module 0, indexed from 0.
                int index = 0;
                for (VideoBean recommendBean : undefine) {
                    HomeItem homepageModel;
                    homepageModel = new HomeItem(HomeItem.TYPE_VIDEO_COL2, 0);
                    homepageModel.videoItem = recommendBean;
                    homepageModel.videoItem.setIndex(index);
                    homepageModel.moduleId = moduleData.getId();
                    index++;
                    mHomepageModels.add(homepageModel);
                }
            } else {
                // The full-width row and the rows after it use module 2 and set no moduleId.
                HomeItem homepageModel;
                homepageModel = new HomeItem(HomeItem.TYPE_VIDEO_COL1, 2);
                homepageModel.videoItem = undefine.get(0);
                homepageModel.videoItem.setIndex(0);
                mHomepageModels.add(homepageModel);
                if (undefine.size() > 1) {
                    // Removes the first video from the cached list in mUndefineVideoMap itself, so
                    // the following loop covers only the remaining videos. With a single video the
                    // method ends after the full-width row.
                    undefine.remove(0);
                } else {
                    updateLastCount();
                    return;
                }
                int index = 0;
                for (VideoBean recommendBean : undefine) {
                    HomeItem homepageModel2;
                    homepageModel2 = new HomeItem(HomeItem.TYPE_VIDEO_COL2, 2);
                    homepageModel2.videoItem = recommendBean;
                    homepageModel2.videoItem.setIndex(index);
                    index++;
                    mHomepageModels.add(homepageModel2);
                }
            }
        }
        updateLastCount();
    }

    /**
     * The header always offers "more", which opens the today-new detail page with oneType and
     * type. Rows use module 15, and their layout comes from getType.
     */
    private void parseTodayNew(ModuleBean todayNew) {
        if (EmptyX.isEmpty(todayNew.getVideoList())) {
            return;
        }
        addCutOff(6, todayNew.getTitle(), true, () -> {
            Router.openNav("/home/page/todaynew/detail")
                    .withInt("oneType", mOneType)
                    .withInt("type", mType)
                    .navigation(mView.getContext());
        });
        int index = 0;
        for (VideoBean todayNewBean : todayNew.getVideoList()) {
            HomeItem homepageModel = new HomeItem(getType(todayNew), 15);
            homepageModel.videoItem = todayNewBean;
            homepageModel.videoItem.setIndex(index);
            homepageModel.moduleId = todayNew.getId();
            index++;
            mHomepageModels.add(homepageModel);
        }
        updateLastCount();
    }




    /**
     * The header uses module 2 and always offers "more", which opens the recommend detail page.
     * With "list" uiType, getType gives single-line rows and the method returns right after adding
     * them.
     */
    private void parseRecommend(ModuleBean recommend) {
        if (EmptyX.isEmpty(recommend.getVideoList())) {
            return;
        }
        addCutOff(2, recommend.getTitle(), true, () -> {
            Router.openNav("/home/page/recommend/detail")
                    .withInt("oneType", mOneType)
                    .withInt("type", mType)
                    .navigation(mView.getContext());
        });
        if (recommend.getUiType().equals("list")) {
            int index = 0;
            for (VideoBean recommendBean : recommend.getVideoList()) {
                HomeItem homepageModel;
                homepageModel = new HomeItem(getType(recommend),2);
                homepageModel.videoItem = recommendBean;
                homepageModel.videoItem.setIndex(index);
                homepageModel.moduleId = recommend.getId();
                index++;
                mHomepageModels.add(homepageModel);
            }
            return;
        }

        // 是否为偶数个，是就2个算一组使用半屏布局。否则使用全屏布局
        if (recommend.getVideoList().size() % 2 == 0) {
            // Here the count is even and not empty, so it is at least 2 and every row takes the
            // half-width type.
            int index = 0;
            for (VideoBean recommendBean : recommend.getVideoList()) {
                HomeItem homepageModel;
                if (recommend.getVideoList().size() > 1) {
                    homepageModel = new HomeItem(HomeItem.TYPE_VIDEO_COL2, 2);
                } else {
                    homepageModel = new HomeItem(HomeItem.TYPE_VIDEO_COL1, 2);
                }
                homepageModel.videoItem = recommendBean;
                homepageModel.videoItem.setIndex(index);
                homepageModel.moduleId = recommend.getId();
                index++;
                mHomepageModels.add(homepageModel);
            }
            updateLastCount();
        } else {
            // An odd count, for example three videos, gives one full-width row with index 0,
            // removes that video from the module's own list, then adds two half-width rows with
            // indexes 0 and 1.
            HomeItem homepageModel;
            homepageModel = new HomeItem(HomeItem.TYPE_VIDEO_COL1, 2);
            homepageModel.videoItem = recommend.getVideoList().get(0);
            homepageModel.videoItem.setIndex(0);
            mHomepageModels.add(homepageModel);
            updateLastCount();
            if (recommend.getVideoList().size() > 1) {
                recommend.getVideoList().remove(0);
            } else {
                updateLastCount();
                return;
            }

            if (!EmptyX.isEmpty(recommend.getVideoList())) {
                int index = 0;
                for (VideoBean recommendBean2 : recommend.getVideoList()) {
                    HomeItem homepageModel2;
                    homepageModel2 = new HomeItem(HomeItem.TYPE_VIDEO_COL2, 2);
                    homepageModel2.videoItem = recommendBean2;
                    homepageModel2.videoItem.setIndex(index);
                    index++;
                    mHomepageModels.add(homepageModel2);
                }
                updateLastCount();
            }
        }
    }

    /**
     * Adds a fixed-title header with module 4 and no "more", one row per video, then a refresh
     * row. refreshGuessULikePart relies on this layout to find and replace the videos.
     */
    private void parseGuessULike(List<VideoBean> data, ModuleBean moduleData) {
        if (EmptyX.isEmpty(data)) {
            return;
        }
        addCutOff(4, "猜你喜欢", false, null);
        int index = 0;
        for (VideoBean guessULikeBean : data) {
            HomeItem homepageModel = new HomeItem(getType(moduleData), 4);
            homepageModel.videoItem = guessULikeBean;
            homepageModel.videoItem.setIndex(index);
            homepageModel.moduleId = moduleData.getId();
            index++;
            mHomepageModels.add(homepageModel);
        }

        HomeItem homepageModel = new HomeItem(HomeItem.TYPE_GUESS_LIKE_REFRESH, 4);
        mHomepageModels.add(homepageModel);
        updateLastCount();
    }


    /**
     * 重新设置猜你喜欢的部分数据
     */
    private void refreshGuessULikePart(GuessULikeDTO dto) {
        // 找到猜你喜欢的分割线位置，移除其后的视频条目
        int removeFirstIndex = -1;
        // Keeps the last header that matches. If none exists (the modules are not loaded yet),
        // nothing is inserted: the list's build reads guessdata.
        for (int i = 0; i < mHomepageModels.size(); i++) {
            HomeItem module = mHomepageModels.get(i);
            if (module.module == 4
                    && module.type == HomeItem.TYPE_CUTOFF) {
                removeFirstIndex = i;
            }
        }
        // A header index below 0 means no guess-you-like block is on screen.
        if (removeFirstIndex < 0) {
            return;
        }
        // Removes every module-4 row of a video type. The header and the refresh row have other
        // types, so they stay. The type of the removed rows is reused for the new rows; the
        // starting value 5 is used only when nothing was removed.
        int removeCount = 0;
        int removeModule = 5;
        for (Iterator<HomeItem> iterator = mHomepageModels.iterator(); iterator.hasNext(); ) {
            HomeItem next = iterator.next();
            if (next.module == 4) {
                if (next.type == HomeItem.TYPE_VIDEO_COL2 || next.type == HomeItem.TYPE_UNDEFINE_LIST) {
                    removeModule = next.type;
                    iterator.remove();
                    removeCount++;
                }
            }
        }

        // The range notice relies on the removed rows sitting right after the header, as
        // parseGuessULike placed them. For example, with the header at 10 and six videos at 11 to
        // 16, it reports six rows removed from 11; inserting six new rows at 11 brings the refresh
        // row back to 17.
        mView.getContentAdapter().notifyItemRangeRemoved(removeFirstIndex + 1, removeCount);
        mLastCount = getListDatas().size();
        // 构建数据
        int itemCount = parseGuessULikeRefreshPart(dto, removeFirstIndex + 1, removeModule);
        mView.getContentAdapter().notifyItemRangeInserted(removeFirstIndex + 1, itemCount);
        mLastCount = getListDatas().size();
    }

    /**
     * Builds one row per new video with the given type and module 4, indexed from 0 and without
     * moduleId. The rows are inserted together at position, and their count is returned for the
     * insert notice; an empty play list inserts nothing and returns 0.
     */
    private int parseGuessULikeRefreshPart(GuessULikeDTO dto, int position, int moduleType) {
        if (EmptyX.isEmpty(dto.playList)) {
            return 0;
        }

        int index = 0;
        List<HomeItem> list = new ArrayList<>();
        if (!EmptyX.isEmpty(dto.playList)) {
            for (VideoBean guessULike : dto.playList) {
                HomeItem item = new HomeItem(moduleType, 4);
                item.videoItem = guessULike;
                item.videoItem.setIndex(index);
                index++;
                list.add(item);
            }
        }

        mHomepageModels.addAll(position, list);
        return list.size();
    }

    /**
     * Each builder calls this, so one rebuild refreshes the whole adapter several times before
     * loadUnionData's final refresh.
     */
    private void updateLastCount() {
        mView.getContentAdapter().notifyDataSetChanged();
        mLastCount = getListDatas().size();
    }

    /**
     * Type "1" words set the best search word, and when several exist the last one wins. Type "2"
     * words become hot words in response order, and other types are ignored. The first three hot
     * words are ranked 0, 1 and 2 and all later ones 3, so five words get 0, 1, 2, 3, 3. The app
     * info is then flushed. No error handler is given.
     */
    private void requestHotWds() {
        mRepo.getSearchWds().subscribe(Observers.make(mView, h -> {
            AppInfo appInfo = AppMgr.getAppInfo();
            List<SearchWd> ls = new ArrayList<>();
            for (SearchWd wd : h) {
                if ("1".equals(wd.getType())) {
                    appInfo.setBestSearchWd(wd.getContent());
                } else if ("2".equals(wd.getType())) {
                    ls.add(wd);
                }
            }
            for (int i = 0; i < ls.size(); i++) {
                if(i == 0){
                    ls.get(i).setHotType(0);
                }else if(i == 1){
                    ls.get(i).setHotType(1);
                }else if(i == 2){
                    ls.get(i).setHotType(2);
                }else{
                    ls.get(i).setHotType(3);
                }
            }
            appInfo.setHotWds(ls);
            appInfo.flush();
        }));
    }

    /**
     * A header is not added right after another header, so when two headers would sit back to back
     * only the first stays, with its title and action. Otherwise the header takes the given module
     * code, title, "more" flag and action.
     */
    private void addCutOff(int module, String title, boolean hasMore, Runnable runnable) {
        if (mHomepageModels.isEmpty() || mHomepageModels.getLast().type != HomeItem.TYPE_CUTOFF) {
            HomeItem cutOff = new HomeItem(HomeItem.TYPE_CUTOFF, module);
            cutOff.cutOffItem = new CutOffBean();
            cutOff.cutOffItem.title = title;
            cutOff.cutOffItem.hasMore = hasMore;
            cutOff.module = module;
            cutOff.cutOffItem.moreRunnable = runnable;
            mHomepageModels.add(cutOff);
        }
    }

    /**
     * Also stops on a null last element. When the last row is a loading row it is removed, and the
     * removal is reported at the new size, which equals that row's old index.
     */
    private void tryRemoveLoading() {
        if (mHomepageModels.isEmpty() || mHomepageModels.getLast() == null) {
            return;
        }
        if (mHomepageModels.getLast().type == HomeItem.TYPE_LOADING) {
            mHomepageModels.removeLast();
            mView.getContentAdapter().notifyItemRemoved(mHomepageModels.size());
            mLastCount = getListDatas().size();
        }
    }

    /**
     * Only "list" gives the single-line row; any other uiType gives the two-column row.
     */
    private int getType(ModuleBean moduleBean) {
        switch (moduleBean.getUiType()) {
            case "list":
                return  HomeItem.TYPE_UNDEFINE_LIST; // 单行布局
            default:
                return  HomeItem.TYPE_VIDEO_COL2; // 双行布局
        }
    }


}
