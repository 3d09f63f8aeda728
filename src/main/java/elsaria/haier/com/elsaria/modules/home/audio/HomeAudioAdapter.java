/*
 * Binds the home page's audio feed, a RecyclerView list of mixed rows, to views. Each HomeItem
 * carries a type code, and that code picks the layout, the grid width in spans and the bind method
 * through the dispatcher in convert. Some rows (latest science, play history, quality categories)
 * build nested views or a nested adapter inside their holder. Clicks go to three collaborators
 * injected after construction: the feed presenter, the hits presenter that records module taps,
 * and a lifecycle manager that tracks banners and images. All three setters must be called before
 * rows bind.
 */
package elsaria.haier.com.elsaria.modules.home.audio;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quamenia.app.business.adapter.bean.ButtonBean;
import com.quamenia.app.business.common.beans.BannerBean;
import com.quamenia.app.business.constant.Values;
import com.quamenia.app.business.db.history.AudioHistoryDBO;
import com.quamenia.app.business.model.story.bean.StoryBean;
import com.quamenia.app.business.model.story.bean.StoryItemBean;
import com.quamenia.app.business.model.story.bean.StorySubjectBean;
import com.quamenia.app.business.player.AudioWorker;
import com.quamenia.app.business.player.HiAudioMgr;
import com.quamenia.app.business.player.source.AudioParam;
import com.quamenia.app.business.route.HRouter;
import com.quamenia.app.business.sdk.tkdata.TkDataMgr;
import com.quamenia.app.business.split.hits.HitsContract;
import com.quamenia.app.business.util.CommUtil;
import com.quamenia.app.business.util.FormatUtils;
import com.quamenia.app.business.util.HToast;
import com.quamenia.app.business.util.ImageX;
import com.quamenia.app.business.util.SafeType;
import com.quamenia.app.business.view.BannerViewPager;
import com.allevia.common.x.EmptyX;
import com.allevia.common.x.ListX;
import com.allevia.common.x.SizeX;
import com.allevia.common.x.StringX;
import com.telvarix.component.basic.route.Router;
import com.telvarix.lxadapter.LxAdapter;
import com.telvarix.lxadapter.LxItemBinder;
import com.telvarix.lxadapter.LxList;
import com.telvarix.lxadapter.LxViewHolder;
import com.telvarix.lxadapter.data.LxContext;
import com.telvarix.lxadapter.data.TypeOpts;
import com.telvarix.lxadapter.helper.LxManager;
import com.telvarix.lxadapter.helper.LxPacker;

import java.util.List;
import java.util.Locale;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.common.AutoScrollManager;
import elsaria.haier.com.elsaria.common.LifecycleMgr;
import elsaria.haier.com.elsaria.modules.home.HomeContract;
import elsaria.haier.com.elsaria.modules.home.beans.BigGiftBean;
import elsaria.haier.com.elsaria.modules.home.beans.ClassifyBean;
import elsaria.haier.com.elsaria.modules.home.beans.HomeItem;
import elsaria.haier.com.elsaria.route.AppPhoneRouter;
import elsaria.haier.com.elsaria.utils.HUtils;
import elsaria.haier.com.elsaria.view.QuameniaRecyclerView;
import elsaria.haier.com.elsaria.x.HViewX;

/**
 * Multi-type adapter over HomeItem rows. The constructor maps each type to a layout and a span
 * count, and convert sends each row to one bind method. The adapter also owns one
 * AutoScrollManager that is shared by the latest-science row.
 */
public class HomeAudioAdapter extends BaseMultiItemQuickAdapter<HomeItem , BaseViewHolder> {

    /**
     * Key under which the single banner pager is registered with the lifecycle manager. bindBanner
     * removes the previous registration under this key before adding the new one.
     */
    public static final String KEY                 = "HomeAudioAdapter";
    /**
     * Total spans in a grid row. SPAN_HALF is 15 and SPAN_A_FIFTH is 6, so half-width rows sit two
     * per line and top-category buttons sit five per line.
     */
    public static final int    SPAN_ALL            = 30;
    public static final int    SPAN_HALF           = SPAN_ALL / 2;
    public static final int    SPAN_A_FIFTH        = SPAN_ALL / 5;
    public static final int    DP_15               = SizeX.dp2px(15);
    public static final int    DP_14               = SizeX.dp2px(14);
    public static final int    DP_9                = SizeX.dp2px(9);
    public static final int    DP_7                = SizeX.dp2px(7);
    public static final int    DP_3                = SizeX.dp2px(3);

    /**
     * Banner images are sized to the full screen width, with height at 0.4287037 of the width. For
     * example, a 1080 px wide screen gives a height of 463 px.
     */
    private RequestOptions          bannerOptions = RequestOptions.overrideOf(SizeX.WIDTH, (int) (SizeX.WIDTH * 0.4287037f)).placeholder(R.drawable.place_holder_banner);
    private AutoScrollManager mAutoScrollManager = new AutoScrollManager();
    private int                     mScreenWidth;
    /**
     * Equals 9/16 = 0.5625 and sets cover heights in bindNewProduct.
     */
    private float                   m9B16Ratio;
    /**
     * Same factor as the banner options, reused for subject covers in bindStorySubj.
     */
    private float                   mBannerRatio;
    private Context                 mContext;
    private List<HomeItem>          mHomeItems;
    private HomeContract.AudioP     mPresenter;
    private HitsContract.IHitsPresenter mHitsPresenter;
    private LifecycleMgr mLifecycleMgr;

    /**
     * The same list is kept in mHomeItems and handed to the base adapter, so removing from
     * mHomeItems (as the ad close button does) changes the adapter's data.
     */
    public HomeAudioAdapter(Context context, List<HomeItem> homeItems) {
        super(homeItems);
        this.mContext = context;
        this.mHomeItems = homeItems;
        mScreenWidth = SizeX.WIDTH;
        m9B16Ratio = (9f / 16f);
        mBannerRatio = 0.4287037f;

        addItemType(HomeItem.TYPE_BANNER, R.layout.homepage_item_banner_new);
        addItemType(HomeItem.TYPE_UNDEFINE_AD, R.layout.homepage_item_undefine_ad);
        addItemType(HomeItem.TYPE_MULTI_LIST_AD, R.layout.homepage_item_multi_list_ad);
        addItemType(HomeItem.TYPE_MULTI_PLATE_AD, R.layout.homepage_item_multi_plate_ad);
        addItemType(HomeItem.TYPE_LOADING, R.layout.homepage_item_loading);
        addItemType(HomeItem.TYPE_BIGGIFT, R.layout.homepage_item_biggift);
        addItemType(HomeItem.TYPE_TOP_CATEGORY, R.layout.homepage_category_item);
        addItemType(HomeItem.TYPE_LATEST_SCIENCE, R.layout.homepage_item_latest_science);
        addItemType(HomeItem.TYPE_PLAY_HISTORY, R.layout.homepage_item_quality_classify);
        addItemType(HomeItem.TYPE_QUALITY_CATEGORY, R.layout.homepage_item_quality_classify);
        addItemType(HomeItem.TYPE_CUTOFF, R.layout.homepage_item_cutoff);
        addItemType(HomeItem.TYPE_SUBJ, R.layout.homepage_item_album);
        addItemType(HomeItem.TYPE_GUESS_LIKE_REFRESH, R.layout.homepage_item_guess_like_refresh);
        addItemType(HomeItem.TYPE_NEW_PRODUCT, R.layout.homepage_item_new_product);
        addItemType(HomeItem.TYPE_UNDEFINE_LIST, R.layout.homepage_item_story_list);
        addItemType(HomeItem.TYPE_UNDEFINE_PLATE, R.layout.homepage_item_story_plate);
        // Span lookup for a 30-span grid. Most types take the full row. TYPE_TOP_CATEGORY takes 6
        // (five per row), while new product, plate and multi-plate ads take 15 (two per row).
        // Unknown types fall back to the full row.
        setSpanSizeLookup((gridLayoutManager, position) -> {
            switch (getItemViewType(position)) {
                case HomeItem.TYPE_CUTOFF:
                    return SPAN_ALL;
                case HomeItem.TYPE_BANNER:
                    return SPAN_ALL;
                case HomeItem.TYPE_TOP_CATEGORY:
                    return SPAN_A_FIFTH;
                case HomeItem.TYPE_SUBJ:
                    return SPAN_ALL;
                case HomeItem.TYPE_GUESS_LIKE_REFRESH:
                    return SPAN_ALL;
                case HomeItem.TYPE_LOADING:
                    return SPAN_ALL;
                case HomeItem.TYPE_NEW_PRODUCT:
                    return SPAN_HALF;
                case HomeItem.TYPE_QUALITY_CATEGORY:
                    return SPAN_ALL;
                case HomeItem.TYPE_UNDEFINE_LIST:
                    return SPAN_ALL;
                case HomeItem.TYPE_UNDEFINE_PLATE:
                    return SPAN_HALF;
                case HomeItem.TYPE_LATEST_SCIENCE:
                    return SPAN_ALL;
                case HomeItem.TYPE_UNDEFINE_AD:
                    return SPAN_ALL;
                case HomeItem.TYPE_BIGGIFT:
                    return SPAN_ALL;
                case HomeItem.TYPE_PLAY_HISTORY:
                    return SPAN_ALL;
                case HomeItem.TYPE_MULTI_LIST_AD:
                    return SPAN_ALL;
                case HomeItem.TYPE_MULTI_PLATE_AD:
                    return SPAN_HALF;
                default:
                    return SPAN_ALL;
            }
        });
    }

    /**
     * Used on nearly every click to report which module was tapped. It must be set before users
     * can interact with rows.
     */
    public void setHitsPresenter(HitsContract.IHitsPresenter hitsPresenter) {
        mHitsPresenter = hitsPresenter;
    }

    /**
     * Receives banner/ad clicks, ad closes and guess-you-like refresh requests.
     */
    public void setPresenter(HomeContract.AudioP homeAudioPre) {
        mPresenter = homeAudioPre;
    }

    /**
     * Every image bind and the banner go through this manager. Binding before it is set throws,
     * and convert's catch then swallows the error.
     */
    public void setLifecycleMgr(LifecycleMgr lifecycleMgr) {
        mLifecycleMgr = lifecycleMgr;
    }

    /**
     * Dispatches on the item's type to a bind method. TYPE_LOADING needs no binding, and types
     * missing from the switch are left unbound.
     */
    @Override
    protected void convert(BaseViewHolder helper, HomeItem item) {
        // The try block keeps one malformed item (for example an empty ad list or a null bean)
        // from crashing the list. The row stays partly bound, and a debug toast reports the
        // message and type code.
        try {
            switch (item.getItemType()) {
                case HomeItem.TYPE_BANNER:
                    bindBanner(helper , item);
                    break;
                case HomeItem.TYPE_TOP_CATEGORY:
                    bindTopCategory(helper , item);
                    break;
                case HomeItem.TYPE_CUTOFF:
                    bindCutOff(helper , item);
                    break;
                case HomeItem.TYPE_SUBJ:
                    bindStorySubj(helper , item);
                    break;
                case HomeItem.TYPE_GUESS_LIKE_REFRESH:
                    bindGuessLikeRefresh(helper , item);
                    break;
                case HomeItem.TYPE_UNDEFINE_PLATE:
                    bindPlate(helper , item);
                    break;
                case HomeItem.TYPE_UNDEFINE_LIST:
                    bindList(helper , item);
                    break;
                case HomeItem.TYPE_QUALITY_CATEGORY:
                    bindQualityCategory(helper , item);
                    break;
                case HomeItem.TYPE_NEW_PRODUCT:
                    bindNewProduct(helper , item);
                    break;
                case HomeItem.TYPE_LATEST_SCIENCE:
                    bindLatestScience(helper , item);
                    break;
                case HomeItem.TYPE_LOADING:
                    break;
                case HomeItem.TYPE_BIGGIFT:
                    bindBigGift(helper , item);
                    break;
                case HomeItem.TYPE_UNDEFINE_AD:
                    bindUndefineAd(helper , item);
                    break;
                case HomeItem.TYPE_MULTI_PLATE_AD:
                    bindMultiAd(helper , item , false);
                    break;
                case HomeItem.TYPE_MULTI_LIST_AD:
                    bindMultiAd(helper , item , true);
                    break;
                case HomeItem.TYPE_PLAY_HISTORY:
                    bindPlayHistory(helper , item);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            HToast.debug("数据绑定异常，"+e.getMessage() + " , type = " + item.getItemType());
        }
    }

    /**
     * Binds the banner carousel and its dot indicator. The pager, its page adapter, the dots and
     * the page listener are all rebuilt on each bind.
     */
    private void bindBanner(BaseViewHolder helper , HomeItem item) {
        List<BannerBean> bannerItems = item.bannerItems;
        // 处理空数据
        if(EmptyX.isEmpty(bannerItems)){
            return;
        }
        // Drops the earlier registration under KEY before watching this pager, so only the pager
        // most recently bound stays registered.
        mLifecycleMgr.removeLifeObj(KEY);
        BannerViewPager vp = helper.getView(R.id.banner_vp);
        ViewGroup.LayoutParams lp = vp.getLayoutParams();
        lp.width = SizeX.WIDTH;
        lp.height = Values.BANNER_HEIGHT;
        mLifecycleMgr.watchLife(KEY, vp);
        // Wraps each BannerBean in a pager data item. createView inflates one page per banner, and
        // the bean is cast back from Data.data inside it.
        vp.setDataAdapter(ListX.map(bannerItems, BannerViewPager.Data::new), new BannerViewPager.Adapter(){
            @Override
            public View createView(@NonNull ViewGroup group, int position, BannerViewPager.Data itemData) {
                BannerBean data = (BannerBean) itemData.data;
                View view = LayoutInflater.from(group.getContext()).inflate(R.layout.homepage_banner_item, group, false);
                ImageView imageView = view.findViewById(R.id.iv_video_banner_image);
                TextView textView = view.findViewById(R.id.content_tv);
                // The hidden-or-debug text shows the page position passed to createView, not
                // banner content.
                textView.setText(String.valueOf(position));
                mLifecycleMgr.watchImageView(imageView, ImageX.Img.of(imageView, data.imgUrl).options(bannerOptions));
                // Marks the banner as clicked from here (fromWhere = 2), dispatches its target,
                // then reports the ad position to the presenter.
                view.setOnClickListener((v) -> {
                    data.fromWhere = 2;
                    HUtils.dispatchBannerItemClick(mContext, data);
                    mPresenter.bannerAdClick(data.adPositionId);
                });
                return view;
            }
        });

        // Cleared first because the holder may be reused, and dots from an earlier bind would
        // otherwise pile up.
        LinearLayout ll = helper.getView(R.id.indicator_ll);
        ll.removeAllViews();
        // One 7dp dot with 3dp margins per banner. Only the first dot starts highlighted, matching
        // the first page.
        for (int i = 0; i < bannerItems.size(); i++) {
            final View dotItem = new View(mContext);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(DP_7, DP_7);
            ViewGroup.MarginLayoutParams mlp = new ViewGroup.MarginLayoutParams(params);
            mlp.setMargins(DP_3, DP_3, DP_3, DP_3);
            dotItem.setLayoutParams(mlp);
            dotItem.setBackgroundResource(0 == i ? R.drawable.shape_circle_primary : R.drawable.shape_circle_gray);
            ll.addView(dotItem);
        }
        // The listener recolours the dots on each page change. It is set through
        // HViewX.replacePageListener rather than added directly on the pager.
        HViewX.replacePageListener(vp, new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Converts the pager's reported position into a data index before comparing it
                // with dot indices. This way the highlighted dot follows the banner shown and not
                // the raw pager position.
                int realPos = vp.adaptShowPosition(position);
                for (int i = 0; i < ll.getChildCount(); i++) {
                    if (i == realPos) {
                        ll.getChildAt(i).setBackgroundResource(R.drawable.shape_circle_primary);
                    } else {
                        ll.getChildAt(i).setBackgroundResource(R.drawable.shape_circle_gray);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Binds a single full-width ad with a close button that deletes the row from the feed.
     */
    private void bindUndefineAd(BaseViewHolder helper , HomeItem item) {
        ImageView ivAd = helper.getView(R.id.undefine_ad_iv);
        ImageView ivClose = helper.getView(R.id.undefine_ad_close);

        // get(0) throws on an empty list, and convert's catch handles that. A null first element
        // only skips binding.
        BannerBean data = item.adData.get(0);
        if (data == null) return ;

        mLifecycleMgr.watchImageView(ivAd, data.imgUrl);
        HUtils.autoAdapterAdRatio(ImageX.Img.of(ivAd , data.imgUrl), data.getImageRatioFloat());
        helper.itemView.setOnClickListener(v -> {
            data.fromWhere = 2;
            HUtils.dispatchBannerItemClick(mContext, data);
            mPresenter.bannerAdClick(data.adPositionId);
        });
        ivAd.setOnClickListener(v -> helper.itemView.performClick());
        // Closing uses the holder's current adapter position, not the position at bind time, so
        // the right row is removed even after earlier removals.
        ivClose.setOnClickListener(v -> {
            int pos = helper.getAdapterPosition();
            // Removes from the shared data list, then notifies the removal and the changed range
            // so later rows rebind with their shifted positions. After that the presenter is told
            // which module was closed.
            mHomeItems.remove(pos);
            notifyItemRemoved(pos);
            notifyItemRangeChanged(pos, getItemCount() - pos);
            mPresenter.closeAd(item.moduleData);
        });
    }

    /**
     * Binds one ad tile, either a full-width list ad (isFullLine true) or a half-width plate ad,
     * and sizes the image from the ad's own aspect ratio.
     */
    private void bindMultiAd(BaseViewHolder helper , HomeItem item , boolean isFullLine) {
        ImageView ivAd = helper.getView(R.id.ad_iv);
        BannerBean data = item.bannerItem;
        if(data == null) return ;
        mLifecycleMgr.watchImageView(ivAd , data.imgUrl);
        if(isFullLine) {
            // 全屏广告 , 定宽 (全屏宽 - 左右间距)
            int width = SizeX.WIDTH - SizeX.dp2px(29);
            // Width is the screen width minus 29dp. The image height then follows from the ad's
            // ratio.
            HUtils.autoAdapterAdRatio(ImageX.Img.of(ivAd , data.imgUrl) , width , data.getImageRatioFloat());
        } else {
            // 半屏广告 , 定宽 (半屏宽 - 左右间距)
            View itemView = helper.itemView;
            // Even index means left column: 15dp outer padding on the left and 9dp toward the
            // middle. Odd index mirrors this for the right column.
            if(data.getIndex() % 2 == 0) {
                itemView.setPadding(DP_15 , DP_9 , DP_9 , DP_9);
            } else {
                itemView.setPadding(DP_9 , DP_9 , DP_15 , DP_9);
            }
            // Half the screen minus both horizontal paddings. For example, a 1080 px screen at
            // density 3 gives 540 − 45 − 27 = 468 px.
            int width = SizeX.WIDTH / 2 - DP_15 - DP_9;
            HUtils.autoAdapterAdRatio(ImageX.Img.of(ivAd , data.imgUrl) , width , data.getImageRatioFloat());
        }
        helper.itemView.setOnClickListener(v -> {
            data.fromWhere = 2;
            HUtils.dispatchBannerItemClick(mContext, data);
            mPresenter.bannerAdClick(data.adPositionId);
        });
        ivAd.setOnClickListener(v -> helper.itemView.performClick());
    }

    /**
     * Shows the gift banner only when the bean has an activity. Otherwise the view keeps whatever
     * it showed before.
     */
    private void bindBigGift(BaseViewHolder helper , HomeItem item) {
        BigGiftBean bean = item.bigGiftBean;
        if(bean == null) return ;
        ImageView ivBigGift = helper.getView(R.id.biggift_iv);
        if(bean.getActivity() != null) {
            mLifecycleMgr.watchImageView(ivBigGift , bean.getActivity().getFixImg());
            HUtils.autoAdapterAdRatio(ImageX.Img.of(ivBigGift , bean.getActivity().getFixImg()) , bean.getActivity().getImageRatioFloat());
            // Tapping does nothing when the jump path is empty.
            ivBigGift.setOnClickListener(v -> {
                if (!EmptyX.isEmpty(bean.getActivity().getJumpPath())){
                    CommUtil.route(mContext, bean.getActivity().getJumpPath());
                }
            });
        }
    }

    /**
     * Binds the latest-science block: an animated icon, a play-all button, a jump link, a fixed
     * first entry, and an auto-scrolling list of the remaining entries.
     */
    private void bindLatestScience(BaseViewHolder helper , HomeItem item) {
        QuameniaRecyclerView rvScience = helper.getView(R.id.latest_science_container);

        TextView tvSciencePlayAll = helper.getView(R.id.science_play_all_tv);
        ImageView ivIcon = helper.getView(R.id.science_icon_iv);
        // The frame animation is set and restarted on each bind.
        ivIcon.setImageResource(R.drawable.homepage_anim_latest_science);
        AnimationDrawable anim = (AnimationDrawable) ivIcon.getDrawable();
        anim.start();

        // Play-all builds a player request with no audioId, while the per-item handlers below also
        // set audioId. It sets the shared tracking event id before playing.
        tvSciencePlayAll.setOnClickListener(v -> {
            mHitsPresenter.postModuleHit(item.moduleId);
            TkDataMgr.STORYPLAY_VIEW_EVENT_ID = "storyplay_view_from_home";
            AudioParam audioParam = new AudioParam();
            audioParam.sourceMode = 258;
            audioParam.sheetMode = 513;
            audioParam.jump2UI = true;
            audioParam.autoPlay = true;
            HiAudioMgr.getPlayer().play(audioParam);
        });
        HUtils.setViewTouch(tvSciencePlayAll , 0.96f);

        helper.getView(R.id.latest_science_jump).setOnClickListener(v -> {
            mHitsPresenter.postModuleHit(item.moduleId);
            AppPhoneRouter.startPopularScienceAct(mContext);
        });
        // Returns only after the header listeners are wired, so an empty list leaves the buttons
        // working and the scrolling list unchanged.
        if(EmptyX.isEmpty(item.latestScience)) return ;

        rvScience.setDisableScroll(true);

        // Scrolling is stopped before the list data is swapped and restarted at the end. The
        // manager is one instance for the whole adapter, so it follows whichever RecyclerView was
        // bound last.
        mAutoScrollManager.stop();
        StoryItemBean audioItem = item.latestScience.get(0);
        TextView tvFirst = helper.getView(R.id.science_first_tv);
        tvFirst.setText(audioItem.getName());
        tvFirst.setOnClickListener(v -> {
            mHitsPresenter.postModuleHit(item.moduleId);
            TkDataMgr.STORYPLAY_VIEW_EVENT_ID = "storyplay_view_from_home";
            AudioParam audioParam = new AudioParam();
            audioParam.sourceMode = 258;
            audioParam.sheetMode = 513;
            audioParam.jump2UI = true;
            audioParam.audioId = audioItem.getId();
            audioParam.autoPlay = true;
            HiAudioMgr.getPlayer().play(audioParam);
        });
        // 第一条单独展示，其余条目滚动展示
        List lxItems = LxPacker.pack(ListX.filter(item.latestScience, t2 -> t2.getId() != audioItem.getId()));
        // The nested adapter is created once per RecyclerView. On later binds its list is updated
        // in place and scrolled back to the top. The cast assumes the existing adapter is the
        // LxAdapter created below.
        RecyclerView.Adapter adapter = rvScience.getAdapter();
        mAutoScrollManager.setView(rvScience);
        if(adapter != null) {
            ((LxAdapter)adapter).getData().update(lxItems);
            rvScience.scrollToPosition(0);
        } else {
            // First bind: builds an infinite LxAdapter with a linear layout and a binder that
            // carries this module's id for hit reporting.
            LxList lxList = new LxList();
            lxList.update(lxItems);
            LxAdapter.of(lxList)
                    .infinite()
                    .bindItem(new ScienceItemBinder(item.moduleId))
                    .attachTo(rvScience , LxManager.linear(mContext));
        }
        // Started after the data and adapter are in place.
        mAutoScrollManager.start();
    }

    /**
     * Row binder for the scrolling science list. It is an inner class so it can reach the
     * adapter's hits presenter.
     */
    class ScienceItemBinder extends LxItemBinder<StoryItemBean> {

        private int moduleId;

        public ScienceItemBinder(int moduleId) {
            this.moduleId = moduleId;
        }

        @Override
        protected TypeOpts newTypeOpts() {
            return TypeOpts.make(R.layout.homepage_latest_science_item);
        }

        @Override
        protected void onBindView(LxContext ctx, LxViewHolder holder, StoryItemBean data) {
            holder.setText(R.id.summary_tv, data.getName());
        }

        /**
         * Reports the module hit and plays the bound story by id, with the same player settings as
         * the first-entry handler in bindLatestScience.
         */
        @Override
        protected void onBindEvent(LxContext ctx, StoryItemBean data, int position) {
            mHitsPresenter.postModuleHit(moduleId);
            TkDataMgr.STORYPLAY_VIEW_EVENT_ID = "storyplay_view_from_home";
            AudioParam audioParam = new AudioParam();
            audioParam.sourceMode = 258;
            audioParam.sheetMode = 513;
            audioParam.jump2UI = true;
            audioParam.audioId = data.getId();
            audioParam.autoPlay = true;
            HiAudioMgr.getPlayer().play(audioParam);
        }
    }

    /**
     * Rebuilds the horizontal history strip from scratch on each bind: one card per history entry,
     * plus an end card wherever audioId is −1.
     */
    private void bindPlayHistory(BaseViewHolder helper , HomeItem item) {
        LinearLayout linearLayout = helper.getView(R.id.container);
        linearLayout.removeAllViews();
        for (AudioHistoryDBO dbo : item.playHistory1) {
            // Normal entries show album name, title and progress, and tapping one resumes that
            // history record through AudioWorker.
            if (dbo.getAudioId() != -1) {
                // Inflated with a null parent, so the root's XML layout params are not applied and
                // addView supplies defaults.
                View view = LayoutInflater.from(mContext).inflate(R.layout.homepage_item_play_history, null);
                BaseViewHolder viewHolder = new BaseViewHolder(view);
                view.setOnClickListener(v -> {
                    mHitsPresenter.postModuleHit(item.moduleId);
                    TkDataMgr.STORYPLAY_VIEW_EVENT_ID = "storyplay_view_from_home";
                    AudioWorker.playUseHistoryAudio(dbo);
                });
                viewHolder.setText(R.id.name_tv, dbo.getAlbumName())
                        .setText(R.id.intro_tv, dbo.getTitle())
                        .setText(R.id.play_progress_tv, dbo.getProgressStr());

                ImageView imageView = viewHolder.getView(R.id.cover_iv);
                // The cover reports a hit and then forwards the tap to the card.
                imageView.setOnClickListener(v -> {
                    mHitsPresenter.postModuleHit(item.moduleId);
                    view.performClick();
                });
                mLifecycleMgr.watchImageView(imageView, ImageX.Img.of(imageView, dbo.getAlbumCover()).size(SizeX.dp2px(115)).holder(R.drawable.place_holder_popular_science));
                linearLayout.addView(view);
            } else {
                // audioId 为 -1 时展示查看全部记录的结尾条目
                View view = LayoutInflater.from(mContext).inflate(R.layout.homepage_item_play_history_end, null);
                view.setOnClickListener(v -> {
                    mHitsPresenter.postModuleHit(item.moduleId);
                    // Opens the play-record page with type 0.
                    Router.openNav("/user/page/media/record").withInt("type" , 0).navigation(mContext);
                });
                linearLayout.addView(view);
            }
        }
    }

    /**
     * Binds one of the five-per-row category buttons. The hit is reported with the button's own
     * id, not a module id.
     */
    private void bindTopCategory(BaseViewHolder helper , HomeItem item) {
        ButtonBean mButtonBean = item.mButtonBean;
        helper.setText(R.id.title_tv, mButtonBean.title);
        ImageX.load(ImageX.Img.of(mButtonBean.imgRes).options(new RequestOptions().placeholder(R.drawable.place_holder_story_list)).view(helper.getView(R.id.icon_iv)));
        helper.getView(R.id.icon_iv).setOnClickListener(v -> helper.itemView.performClick());
        helper.itemView.setOnClickListener(v -> {
            mHitsPresenter.postModuleHit(mButtonBean.id);
            CommUtil.route(mContext, mButtonBean.routerPath);
        });
        View view = helper.itemView;
        // Right padding is half of 13dp. For example, at density 3 that is 39 / 2 = 19 px, with
        // 15dp on the left.
        int padding = SizeX.dp2px(13) / 2;
        view.setPadding(DP_15, view.getPaddingTop(), padding, view.getPaddingBottom());
    }

    /**
     * Rebuilds a row of category tiles, each running its bean's own action when tapped.
     */
    private void bindQualityCategory(BaseViewHolder helper , HomeItem item) {
        LinearLayout linearLayout = helper.getView(R.id.container);
        linearLayout.removeAllViews();
        List<ClassifyBean> classifyModule = item.classifyModule;

        for (int i = 0, leng = classifyModule.size(); i < leng; i++) {
            ClassifyBean audioItem = classifyModule.get(i);
            View view = LayoutInflater.from(mContext).inflate(R.layout.quality_category_item, null);
            view.setOnClickListener(v -> {
                mHitsPresenter.postModuleHit(item.moduleId);
                audioItem.action.run();
            });

            TextView tvTitle = view.findViewById(R.id.title_tv);
            tvTitle.setText(audioItem.getContent());
            ImageView ivCover = view.findViewById(R.id.icon_iv);
            ivCover.setOnClickListener(v -> view.performClick());
            ImageX.load(ImageX.Img.of(ivCover, audioItem.getImgUrl()).holder(R.drawable.place_holder_story_list));
            // Each tile is a quarter of the screen width, so 1080 px gives 270 px. Lists longer
            // than four exceed the screen width.
            linearLayout.addView(view, new LinearLayout.LayoutParams((int) (SizeX.WIDTH * 1.0f / 4.0f), LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Binds a section header. "More" is shown only when hasMore is set, and its click runs the
     * header's runnable if one exists.
     */
    private void bindCutOff(BaseViewHolder helper , final HomeItem item) {
        ViewGroup moreContainer = helper.getView(R.id.more_container);
        moreContainer.removeAllViews();
        helper.setText(R.id.title_tv, item.cutOffItem.title);
        helper.setVisible(R.id.more_tv, item.cutOffItem.hasMore);
        // The null checks run at click time, so they cover a runnable cleared after binding.
        // cutOffItem itself is dereferenced unchecked a few lines above.
        helper.getView(R.id.more_tv).setOnClickListener(v -> {
            if (item.cutOffItem != null && item.cutOffItem.moreRunnable != null) {
                item.cutOffItem.moreRunnable.run();
            }
        });
    }

    /**
     * Binds a subject card with title, tip and a page count formatted with the default locale.
     */
    private void bindStorySubj(BaseViewHolder helper , HomeItem item) {
        StorySubjectBean audioItem = item.storySubjItem;
        helper.setText(R.id.title_tv, audioItem.getTitle()) //
                .setText(R.id.summary_tv, audioItem.getTip()) //
                .setText(R.id.album_count_tv, String.format(Locale.getDefault(), "%d个", audioItem.getPages()));
        ImageView coverIv = helper.getView(R.id.cover_iv);
        // The cover is full width at the banner ratio. Type 8 is not 18, so loadImage uses the
        // subject placeholder.
        loadImage(audioItem.getCover(), coverIv,mScreenWidth,(int) (mScreenWidth * mBannerRatio),8);
        coverIv.setOnClickListener(v1 -> helper.itemView.performClick());
        helper.itemView.setOnClickListener(v1 -> {
            mHitsPresenter.postModuleHit(item.moduleId);
            HRouter.startSubjDetailAct(mContext, item.storySubjItem.getId(), item.storySubjItem.getType());
        });
    }

    /**
     * Binds a full-width story row with play count, episode count and a pay tag.
     */
    private void bindList(BaseViewHolder helper , HomeItem item) {

        StoryBean audioItem = item.audioItem;
        helper.setText(R.id.title_tv, audioItem.getName()) //
                .setText(R.id.summary_tv, audioItem.getIntro()) //
                .setText(R.id.view_count_tv, FormatUtils.formatPlayCount(audioItem.getPlayCount())) //
                .setText(R.id.drama_count_tv, String.format(Locale.getDefault(), "%d集", audioItem.getPages()));
        ImageView coverIv = helper.getView(R.id.cover_iv);
        // A square cover a quarter of the screen wide. Type 18 selects the story placeholder.
        loadImage(audioItem.getCover(),coverIv, mScreenWidth / 4, mScreenWidth / 4,18);
        coverIv.setOnClickListener(v1 -> helper.itemView.performClick());
        // pay tag
        HViewX.bindPayTag(helper.getView(R.id.pay_sign_tv), SafeType.integer(audioItem.getPriceStrategy(), -1), HViewX.isOnDiscount(audioItem.getShowPrice()));
        // Tags the story with the home tracking event ids before opening it, so the opened page
        // can read them.
        helper.itemView.setOnClickListener(v1 -> {
            mHitsPresenter.postModuleHit(item.moduleId);
            item.audioItem.setTkEventId("storyplay_view_from_home","storycover_view_from_home");
            HUtils.openUrlOrStory(mContext,  item.audioItem);
        });
    }

    /**
     * Binds a half-width story card. Episode count is hidden when pages is null-safe-converted to
     * 0 or less.
     */
    private void bindPlate(BaseViewHolder helper , HomeItem item) {
        StoryBean audioItem = item.audioItem;
        helper.setText(R.id.title_tv, audioItem.getName()) //
                .setText(R.id.summary_tv, audioItem.getIntro()) //
                .setText(R.id.episode_tv, StringX.format("%d集",audioItem.getPages()))
                .setVisible(R.id.episode_tv,SafeType.integer(audioItem.getPages()) > 0);
        // A missing price strategy becomes −1 before the pay tag is bound.
        HViewX.bindPayTag(helper.getView(R.id.pay_sign_tv), SafeType.integer(audioItem.getPriceStrategy(), -1), HViewX.isOnDiscount(audioItem.getShowPrice()));
        ImageView coverIv = helper.getView(R.id.cover_iv);
        loadImage(audioItem.getCover(),coverIv , mScreenWidth / 2, mScreenWidth / 2,18);
        coverIv.setOnClickListener(v1 -> helper.itemView.performClick());
        helper.itemView.setOnClickListener(v1 -> {
            mHitsPresenter.postModuleHit(item.moduleId);
            item.audioItem.setTkEventId("storyplay_view_from_home","storycover_view_from_home");
            HUtils.openUrlOrStory(mContext, item.audioItem);
        });
        View itemView = helper.itemView;
        // Even index means left column: 14dp on the outer side and 9dp toward the middle. Odd
        // index mirrors this.
        if (audioItem.getIndex() % 2 == 0) {
            itemView.setPadding(DP_14, itemView.getPaddingTop(), DP_9, itemView.getPaddingBottom());
        } else {
            itemView.setPadding(DP_9, itemView.getPaddingTop(), DP_14, itemView.getPaddingBottom());
        }
    }

    /**
     * Binds a new-product card from an audio item or, if none, a video item. No click handler is
     * set here.
     */
    private void bindNewProduct(BaseViewHolder helper , HomeItem item) {
        String cover = "";
        boolean noData = true;
        String name = "";
        String classify = "";
        int index = 0;
        StoryBean audioItem = item.audioItem;
        // Audio wins when both are present. With neither, noData stays true and the row is left
        // unbound.
        if (audioItem != null) {
            cover = item.audioItem.getCover();
            name = item.audioItem.getName();
            classify = item.audioItem.getIntro();
            index = item.audioItem.getIndex();
            noData = false;
        } else if (item.videoItem != null) {
            cover = item.videoItem.getFilePathTwo();
            noData = false;
            name = item.videoItem.getTitle();
            classify = item.videoItem.getIntro();
            index = item.videoItem.getIndex();
        }
        if (noData) {
            return;
        }
        helper.setText(R.id.title_tv, name)//
                .setText(R.id.summary_tv, classify);
        // Cover is half width by 9:16. For example, 540 px wide gives 540 × 0.5625 = 303.75,
        // truncated to 303 px. Type 14 selects the subject placeholder.
        loadImage(cover,helper.getView(R.id.cover_iv), mScreenWidth / 2, (int) (mScreenWidth / 2 * m9B16Ratio),14);
        View view1 = helper.itemView;
        int padding = SizeX.dp2px(13) / 2;
        // Column padding by index parity: 15dp outer edge and half of 13dp toward the middle,
        // mirrored for odd indices.
        if (index % 2 == 0) {
            view1.setPadding(DP_15, view1.getPaddingTop(), padding, view1.getPaddingBottom());
        } else {
            view1.setPadding(padding, view1.getPaddingTop(), DP_15, view1.getPaddingBottom());
        }
    }

    /**
     * Refresh asks the presenter for new guess-you-like content with its flag set to true. The tag
     * button opens the tag page with 0.
     */
    private void bindGuessLikeRefresh(BaseViewHolder helper , HomeItem item) {
        helper.getView(R.id.refresh_tv).setOnClickListener(v -> mPresenter.getGuessULike(true));
        helper.getView(R.id.choose_tag_tv).setOnClickListener(v -> AppPhoneRouter.startTagAct(mContext, 0));
    }

    /**
     * Loads a cover at a fixed size and registers the view with the lifecycle manager. type only
     * picks the placeholder: 18 gives the story placeholder, and any other value gives the subject
     * one.
     */
    private void loadImage(String coverUrl, ImageView imageView, int width, int height,int type) {
        ImageX.load(ImageX.Img
                        .of(imageView,coverUrl)
                .size(width, height)
                .holder(type == 18 ? R.drawable.place_holder_main_page_story :R.drawable.place_holder_main_page_subject)
        );
        mLifecycleMgr.watchImageView(imageView,coverUrl);
    }

    /**
     * Clears footer children and refreshes the whole list only when a footer exists and holds
     * views. Otherwise it does nothing.
     */
    @Override
    public void removeAllFooterView() {
        if (getFooterLayout() != null && getFooterLayout().getChildCount() > 0) {
            getFooterLayout().removeAllViews();
            notifyDataSetChanged();
        }
    }
}
