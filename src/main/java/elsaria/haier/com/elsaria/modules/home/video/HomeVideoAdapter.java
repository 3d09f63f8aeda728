/*
 * Binds the home video feed: a multi-type list adapter that turns each HomeItem into one of
 * sixteen row layouts and decides how much grid width each row takes. The constructor maps item
 * types to layouts and span sizes. convert then sends each row to a bind method by type. Bind
 * methods load images through the lifecycle manager, fill text and padding, and wire clicks to
 * routing, hit reporting and presenter ad calls. The lifecycle manager and both presenters come
 * through setters and must be set before rows bind or are clicked. Before opening a player, the
 * bind methods write static TkDataMgr event ids.
 */
package elsaria.haier.com.elsaria.modules.home.video;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quamenia.app.business.adapter.bean.ButtonBean;
import com.quamenia.app.business.common.beans.BannerBean;
import com.quamenia.app.business.constant.Values;
import com.quamenia.app.business.model.video.bean.VideoBean;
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

import java.util.List;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.common.LifecycleMgr;
import elsaria.haier.com.elsaria.modules.home.HomeContract;
import elsaria.haier.com.elsaria.modules.home.beans.ClassifyBean;
import elsaria.haier.com.elsaria.modules.home.beans.HomeItem;
import elsaria.haier.com.elsaria.route.AppPhoneRouter;
import elsaria.haier.com.elsaria.utils.HUtils;
import elsaria.haier.com.elsaria.x.HViewX;

public class HomeVideoAdapter extends BaseMultiItemQuickAdapter<HomeItem, BaseViewHolder> {
    /**
     * Same list object handed to the base adapter in the constructor; the ad close button removes
     * rows from it directly.
     */
    private List<HomeItem> mHomeItems;
    /**
     * Used by every image load and by the banner pager registration, so it must be set through
     * setLifecycleMgr before the first row binds.
     */
    private LifecycleMgr mLifecycleMgr;
    private Context mContext;
    /**
     * Receives postModuleHit for category and video clicks; it is only read inside click handlers
     * and quality category binding.
     */
    private HitsContract.IHitsPresenter mHitsPresenter;
    /**
     * Receives banner ad clicks, ad closes and guess-you-like refresh requests.
     */
    private HomeContract.VideoP mPresenter;
    /**
     * Glide options for banner pages: full screen width, with height scaled by the fixed factor
     * and truncated, e.g. width 1080 gives 1080 × 0.4287037 ≈ 462.99, stored as 462, plus a banner
     * placeholder.
     */
    private RequestOptions bannerOptions = RequestOptions.overrideOf(SizeX.WIDTH, (int) (SizeX.WIDTH * 0.4287037F)).placeholder(R.drawable.place_holder_banner);
    /**
     * Key under which the current banner pager is registered with the lifecycle manager, so a
     * later bind can find and drop it.
     */
    public static final String KEY = HomeVideoAdapter.class.getSimpleName();
    public HomeVideoAdapter(Context context, List<HomeItem> data) {
        super(data);
        mContext = context;
        mHomeItems = data;

        // Cached once here; all video cover sizes below derive from this value.
        mScreenWidth = SizeX.WIDTH;
        addItemType(HomeItem.TYPE_BANNER, R.layout.homepage_item_banner_new);
        addItemType(HomeItem.TYPE_TOP_CATEGORY, R.layout.homepage_category_item);
        addItemType(HomeItem.TYPE_UNDEFINE_AD, R.layout.homepage_item_undefine_ad);
        addItemType(HomeItem.TYPE_MULTI_LIST_AD, R.layout.homepage_item_multi_list_ad);
        addItemType(HomeItem.TYPE_MULTI_PLATE_AD, R.layout.homepage_item_multi_plate_ad);
        addItemType(HomeItem.TYPE_QUALITY_CATEGORY, R.layout.homepage_item_quality_classify);

        addItemType(HomeItem.TYPE_CUTOFF, R.layout.homepage_item_cutoff);
        addItemType(HomeItem.TYPE_VIDEO_COL2, R.layout.homepage_item_video);
        addItemType(HomeItem.TYPE_VIDEO_COL1, R.layout.homepage_item_video_full);
        addItemType(HomeItem.TYPE_RECOMMEND_BANNER, R.layout.homepage_item_ad);
        addItemType(HomeItem.TYPE_GUESS_LIKE_REFRESH, R.layout.homepage_item_guess_like_refresh);
        addItemType(HomeItem.TYPE_NEW_PRODUCT_VIDEO, R.layout.homepage_item_video);
        addItemType(HomeItem.TYPE_UNDEFINE_LIST, R.layout.homepage_item_video_list);
        addItemType(HomeItem.TYPE_LOADING, R.layout.homepage_item_loading);
        addItemType(HomeItem.TYPE_VERTICAL, R.layout.homepage_item_video_vertical);
        addItemType(HomeItem.TYPE_VERTICAL_FLOW, R.layout.homepage_item_video_vertical_flow);
        // Span sizes are relative to SPAN_ALL (30): 15 puts two items side by side, 10 three, and
        // 6 five, assuming the grid spans SPAN_ALL columns.
        setSpanSizeLookup((gridLayoutManager, position) -> {
            int spanSize = 0;
            switch (getItemViewType(position)) {
                case HomeItem.TYPE_TOP_CATEGORY://专题，新专
                    spanSize = SPAN_A_FIFTH;
                    break;
                case HomeItem.TYPE_UNDEFINE_AD://小广告
                case HomeItem.TYPE_MULTI_LIST_AD://多图列表广告
                case HomeItem.TYPE_BANNER:
                case HomeItem.TYPE_LOADING:
                case HomeItem.TYPE_CUTOFF:
                case HomeItem.TYPE_GUESS_LIKE_REFRESH:
                case HomeItem.TYPE_VIDEO_COL1:
                case HomeItem.TYPE_RECOMMEND_BANNER:
                case HomeItem.TYPE_UNDEFINE_LIST:
                case HomeItem.TYPE_VERTICAL_FLOW:
                case HomeItem.TYPE_QUALITY_CATEGORY:
                    spanSize = SPAN_ALL;
                    break;
                case HomeItem.TYPE_VIDEO_COL2:
                case HomeItem.TYPE_MULTI_PLATE_AD://多图版块广告
                    spanSize = SPAN_HALF;
                    break;
                case HomeItem.TYPE_VERTICAL:
                    spanSize = SPAN_A_TEN;
                    break;
                case HomeItem.TYPE_NEW_PRODUCT_VIDEO:
                    spanSize = SPAN_HALF;
                    break;
            }
            // Any type not listed, or any case left at 0, falls back to a full row so no item gets
            // a zero span.
            return spanSize == 0 ? SPAN_ALL : spanSize;
        });
    }

    /**
     * Must be called before any row binds, since banner and image binding dereference the manager
     * without a null check.
     */
    public void setLifecycleMgr(LifecycleMgr lifecycleMgr) {
        mLifecycleMgr = lifecycleMgr;
    }




    /**
     * Package-private; set by the owning view before category, video or quality rows can be
     * clicked.
     */
    void setHitsPresenter(HitsContract.IHitsPresenter presenter) {
        mHitsPresenter = presenter;
    }


    /**
     * Package-private; needed before banner, ad, close or refresh clicks fire.
     */
    void setPresenter(HomeContract.VideoP presenter) {
        mPresenter = presenter;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeItem item) {
        // Any exception thrown while binding one row is caught here. The row keeps whatever was
        // bound before the throw, and the type is shown in a debug toast.
        try {
            switch (item.getItemType()) {
                case HomeItem.TYPE_TOP_CATEGORY:
                    bindTopCategory(helper, item);
                    break;
                case HomeItem.TYPE_UNDEFINE_AD:
                    bindUndefineAd(helper, item);
                    break;
                case HomeItem.TYPE_MULTI_LIST_AD:
                    bindMultiAd(helper, item, true);
                    break;
                case HomeItem.TYPE_MULTI_PLATE_AD:
                    bindMultiAd(helper, item, false);
                    break;
                case HomeItem.TYPE_BANNER:
                    bindBanner(helper, item);
                    break;
                case HomeItem.TYPE_QUALITY_CATEGORY:
                    bindQualityCategory(helper, item);
                    break;
                case HomeItem.TYPE_CUTOFF:
                    bindCutOff(helper, item);
                    break;
                case HomeItem.TYPE_RECOMMEND_BANNER:
                    bindRecommendBanner(helper, item);
                    break;
                case HomeItem.TYPE_VIDEO_COL2:
                    bindVideo(helper, item);
                    break;
                case HomeItem.TYPE_UNDEFINE_LIST:
                    bindUndefineList(helper, item);
                    break;
                case HomeItem.TYPE_GUESS_LIKE_REFRESH:
                    bindGuessLikeRefresh(helper);
                    break;
                case HomeItem.TYPE_NEW_PRODUCT_VIDEO:
                    bindVideo(helper, item);
                    break;
                case HomeItem.TYPE_VIDEO_COL1:
                    bindVideoFull(helper, item);
                    break;
                case HomeItem.TYPE_VERTICAL:
                    //垂直视频
                    bindVerticalVideo(helper, item);
                    break;
                case HomeItem.TYPE_VERTICAL_FLOW:
                    //视频列表
                    bindVerticalFlowVideo(helper, item);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            HToast.debug("数据绑定异常，" + e.getMessage() + " , type = " + item.getItemType());
        }
    }

    private void bindBanner(BaseViewHolder helper, HomeItem item) {
        List<BannerBean> bannerItems = item.bannerItems;
        // An empty or missing banner list leaves the recycled view as it was, without registering
        // a pager.
        if (EmptyX.isEmpty(bannerItems)) return;
        // Drops the earlier pager registered under KEY before the new one is watched, so rebinding
        // keeps a single registration for the key.
        mLifecycleMgr.removeLifeObj(KEY);
        BannerViewPager vp = helper.getView(R.id.banner_vp);
        // Mutates the existing layout params in place to full screen width and the shared banner
        // height.
        ViewGroup.LayoutParams layoutParams = vp.getLayoutParams();
        layoutParams.width = SizeX.WIDTH;
        layoutParams.height = Values.BANNER_HEIGHT;
        mLifecycleMgr.watchLife(KEY, vp);
        // Each BannerBean is wrapped as BannerViewPager.Data. createView casts data.data back to
        // BannerBean, so the two sides must stay in step.
        vp.setDataAdapter(ListX.map(bannerItems, BannerViewPager.Data::new), new BannerViewPager.Adapter() {
            @Override
            public View createView(@NonNull ViewGroup parent, int pos, BannerViewPager.Data data) {
                BannerBean item = (BannerBean) data.data;
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.homepage_banner_item, parent, false);
                ImageView ivVideoBannerImage = view.findViewById(R.id.iv_video_banner_image);
                mLifecycleMgr.watchImageView(ivVideoBannerImage, ImageX
                        .Img.of(ivVideoBannerImage, item.imgUrl).options(bannerOptions));
                view.setOnClickListener(v -> {
                    // Marks the banner's click source as 2 before dispatch and before the
                    // presenter reports the ad position.
                    item.fromWhere = 2;
                    HUtils.dispatchBannerItemClick(mContext, item);
                    mPresenter.bannerAdClick(item.adPositionId);
                });
                return view;
            }
        });
        LinearLayout ll = helper.getView(R.id.indicator_ll);
        // Indicator dots are rebuilt on every bind so the count matches the current banner list,
        // e.g. three banners give three 7dp dots with 3dp margins, the first one highlighted.
        ll.removeAllViews();
        for (int i = 0; i < bannerItems.size(); i++) {
            View indicator = new View(mContext);
            ViewGroup.LayoutParams pars = new ViewGroup.LayoutParams(DP_7, DP_7);
            ViewGroup.MarginLayoutParams np = new ViewGroup.MarginLayoutParams(pars);
            int margin = DP_3;
            np.setMargins(margin, margin, margin, margin);
            indicator.setLayoutParams(np);
            indicator.setBackgroundResource(i == 0 ? R.drawable.shape_circle_primary : R.drawable.shape_circle_gray);
            ll.addView(indicator);
        }
        HViewX.replacePageListener(vp, new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The pager position is translated through adaptShowPosition to a banner index,
                // and the dot at that index is the only one drawn in the primary colour.
                int pos = vp.adaptShowPosition(position);
                for (int i = 0; i < ll.getChildCount(); i++) {
                    if (i == pos) {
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
     * Pixel sizes computed once when the class loads from density-independent values, e.g. DP_15
     * is 45 px at density 3.
     */
    public static final int DP_15 = SizeX.dp2px(15);
    public static final int DP_14 = SizeX.dp2px(14);
    public static final int DP_13 = SizeX.dp2px(13);
    public static final int DP_10 = SizeX.dp2px(10);
    public static final int DP_9 = SizeX.dp2px(9);
    public static final int DP_8 = SizeX.dp2px(8);
    public static final int DP_7 = SizeX.dp2px(7);
    public static final int DP_5 = SizeX.dp2px(5);
    public static final int DP_3 = SizeX.dp2px(3);
    public static final int DP_2 = SizeX.dp2px(2);

    /**
     * Column spans for the grid lookup above, each a fraction of SPAN_ALL.
     */
    public static final int SPAN_ALL = 30;
    public static final int SPAN_HALF = 15;
    public static final int SPAN_A_TEN = 10;
    public static final int SPAN_A_FIFTH = 6;

    /**
     * Screen width captured in the constructor from SizeX.WIDTH.
     */
    private int mScreenWidth;

    private void bindRecommendBanner(BaseViewHolder helper, HomeItem item) {
        ImageView coverIv = helper.getView(R.id.cover_iv);
        // The cover URL is read from bannerItem as soon as the row binds; the click handler checks
        // bannerItem for null separately.
        mLifecycleMgr.watchImageView(coverIv, ImageX.Img.of(coverIv, item.bannerItem.imgUrl)
                .holder(R.drawable.place_holder_banner));
        helper.itemView.setOnClickListener(v -> {
            if (item.bannerItem == null) return;
            item.bannerItem.fromWhere = 2;
            HUtils.dispatchBannerItemClick(mContext, item.bannerItem);
            mPresenter.bannerAdClick(item.bannerItem.adPositionId);
        });
        // Cover clicks are forwarded to the row so both views share the single handler on
        // itemView.
        coverIv.setOnClickListener(v -> {
            helper.itemView.performClick();
        });
    }

    private void bindUndefineAd(BaseViewHolder helper, HomeItem item) {
        ImageView coverIv = helper.getView(R.id.undefine_ad_iv);
        ImageView closeIv = helper.getView(R.id.undefine_ad_close);
        // Only the first entry of adData is shown in this row.
        BannerBean bannerItem = item.adData.get(0);
        if (bannerItem == null) return;
        mLifecycleMgr.watchImageView(coverIv, bannerItem.imgUrl);
        // The image size is adapted to the ratio the banner reports, as returned by
        // getImageRatioFloat.
        HUtils.autoAdapterAdRatio(ImageX.Img.of(coverIv, bannerItem.imgUrl), bannerItem.getImageRatioFloat());
        helper.itemView.setOnClickListener(v -> {
            if (bannerItem == null) return;
            bannerItem.fromWhere = 2;
            HUtils.dispatchBannerItemClick(mContext, bannerItem);
            mPresenter.bannerAdClick(bannerItem.adPositionId);
        });
        coverIv.setOnClickListener(v -> {
            helper.itemView.performClick();
        });
        closeIv.setOnClickListener(v -> {
            // Removes the row at its current adapter position from the shared list, notifies the
            // removal, and refreshes the rows after it so their positions rebind. The presenter is
            // then told which module was closed.
            int position = helper.getAdapterPosition();
            mHomeItems.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, getItemCount());
            mPresenter.closeAd(item.moduleData);
        });
    }

    private void bindMultiAd(BaseViewHolder helper, HomeItem item, boolean isFull) {
        ImageView iv = helper.getView(R.id.ad_iv);
        BannerBean bannerBean = item.bannerItem;
        if (bannerBean == null) return;
        mLifecycleMgr.watchImageView(iv, bannerBean.imgUrl);
        // List ads span the full row: the image width is the screen minus 29dp, e.g. 1080 − 87 =
        // 993 px at density 3.
        if (isFull) {
            int imageWidth = SizeX.WIDTH - SizeX.dp2px(29);
            HUtils.autoAdapterAdRatio(ImageX.Img.of(iv, bannerBean.imgUrl), imageWidth, bannerBean.getImageRatioFloat());
        } else {
            View containerView = helper.itemView;
            // Plate ads alternate by index: even indices get the wider 15dp padding on the left
            // and odd ones on the right, so two neighbouring ads mirror each other.
            if (bannerBean.getIndex() % 2 == 0) {
                containerView.setPadding(DP_15, DP_9, DP_9, DP_9);
            } else {
                containerView.setPadding(DP_9, DP_9, DP_15, DP_9);
            }
            // Half the screen minus both horizontal paddings, e.g. 540 − 45 − 27 = 468 px at
            // density 3.
            int imageWidth = SizeX.WIDTH / 2 - DP_15 - DP_9;
            HUtils.autoAdapterAdRatio(ImageX.Img.of(iv, bannerBean.imgUrl), imageWidth, bannerBean.getImageRatioFloat());
        }
        helper.itemView.setOnClickListener(v -> {
            if (bannerBean == null) return;
            bannerBean.fromWhere = 2;
            HUtils.dispatchBannerItemClick(mContext, bannerBean);
            mPresenter.bannerAdClick(bannerBean.adPositionId);
        });
        iv.setOnClickListener(v -> {
            helper.itemView.performClick();
        });
    }

    private void bindTopCategory(BaseViewHolder helper, HomeItem item) {
        ButtonBean mButtonBean = item.mButtonBean;
        TextView title = helper.getView(R.id.title_tv);
        title.setText(mButtonBean.title);
        // The icon comes from a resource reference in imgRes, not a URL, and is loaded directly
        // with Glide rather than through the lifecycle manager.
        Glide.with(mContext).load(mButtonBean.imgRes).apply(new RequestOptions().placeholder(R.drawable.place_holder_story_list)).into((ImageView) helper.getView(R.id.icon_iv));
        // A tap routes by routerPath first and then reports the button id as a module hit.
        helper.itemView.setOnClickListener(v -> {
            CommUtil.route(mContext, mButtonBean.routerPath);
            mHitsPresenter.postModuleHit(mButtonBean.id);
        });
        helper.getView(R.id.icon_iv).setOnClickListener(v -> {
            helper.itemView.performClick();
        });
        View containerView = helper.itemView;
        // Keeps the vertical padding and sets left 15dp and right half of 13dp, truncated by
        // integer division, e.g. 39 / 2 = 19 px at density 3.
        containerView.setPadding(DP_15, containerView.getPaddingTop(), DP_13 / 2, containerView.getPaddingBottom());
    }

    private void bindQualityCategory(BaseViewHolder helper, HomeItem item) {
        LinearLayout containerView = helper.getView(R.id.container);
        // Children are cleared first because the holder is recycled and children are added again
        // on each bind.
        containerView.removeAllViews();
        List<ClassifyBean> beans = item.classifyModule;
        // Each category cell is a quarter of the screen, e.g. 1080 gives 270 px, so four cells
        // fill one row.
        int width = (int) (SizeX.WIDTH * 1f / 4);
        for (ClassifyBean classifyBean : beans) {
            // Inflated without a parent, so the layout params are set explicitly before the view
            // is added.
            View contentView = LayoutInflater.from(mContext).inflate(R.layout.quality_category_item, null);
            // Reports the module hit before running the category's own action.
            contentView.setOnClickListener(view -> {
                mHitsPresenter.postModuleHit(item.moduleId);
                classifyBean.action.run();
            });

            TextView titleTv = contentView.findViewById(R.id.title_tv);
            titleTv.setText(classifyBean.getContent());

            contentView.findViewById(R.id.icon_iv).setOnClickListener(v -> {
                contentView.performClick();
            });

            ImageView icon_iv = contentView.findViewById(R.id.icon_iv);
            ImageX.load(ImageX.Img.of(icon_iv, classifyBean.getImgUrl()).holder(R.drawable.place_holder_story_list));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            contentView.setLayoutParams(params);
            containerView.addView(contentView);
        }
    }

    private void bindCutOff(BaseViewHolder helper, HomeItem item) {
        ViewGroup containerView = helper.getView(R.id.more_container);
        // Clears any child views left in the more container from an earlier bind of this holder.
        containerView.removeAllViews();
        ((TextView) helper.getView(R.id.title_tv)).setText(item.cutOffItem.title);
        // The more link is shown only when the cutoff item says there is more; its click ignores a
        // missing item or runnable.
        helper.getView(R.id.more_tv).setVisibility(item.cutOffItem.hasMore ? View.VISIBLE : View.GONE);
        helper.getView(R.id.more_tv).setOnClickListener(view -> {
            if (item.cutOffItem == null || item.cutOffItem.moreRunnable == null) return;
            item.cutOffItem.moreRunnable.run();
        });
    }

    private void bindVideoFull(BaseViewHolder helper, HomeItem item) {
        VideoBean videoBean = item.videoItem;
        ImageView coverIv = helper.getView(R.id.cover_iv);
        coverIv.setOnClickListener(v -> {
            helper.itemView.performClick();
        });
        // Full-width cover at a fixed aspect, e.g. 1080 × 186 / 331 = 606 px high (integer
        // division), with the video placeholder chosen by type 11.
        loadImage(videoBean.getFilePathTwo(), coverIv, mScreenWidth, mScreenWidth * 186 / 331, 11);
        helper.setText(R.id.title_tv, videoBean.getTitle())
                .setText(R.id.episode_tv, videoBean.getTotleDramas() + "集")
                .setVisible(R.id.episode_tv, videoBean.showTotleDramas());
        helper.itemView.setOnClickListener(v -> {
            // Sets the static event id before reporting the hit and routing.
            initTkDataMgr();
            mHitsPresenter.postModuleHit(item.moduleId);
            // A course tag of 1 opens the course screen; any other value opens the plain video
            // player.
            if (SafeType.integer(videoBean.getCourseTag()) == 1) {
                HRouter.startVideoCourseAct(mContext, videoBean.getId());
            } else {
                HRouter.startVideoPlayAct(mContext, videoBean.getId());
            }
        });
        // The pay tag gets the pay status, or -1 as the default passed when it cannot be read as
        // an integer, plus whether the show price counts as a discount.
        HViewX.bindPayTag(helper.getView(R.id.pay_sign_tv), SafeType.integer(videoBean.getPayStatus(), -1),
                HViewX.isOnDiscount(videoBean.getShowPrice()));
    }

    private void bindUndefineList(BaseViewHolder helper, HomeItem item) {
        VideoBean videoBean = item.videoItem;
        // List rows use a fixed thumbnail of 137 × 77 dp, independent of screen width.
        final int containerWidth = SizeX.dp2px(137);
        final int containerHeight = SizeX.dp2px(77);
        ImageView coverIv = helper.getView(R.id.cover_iv);
        coverIv.setOnClickListener(v -> {
            helper.itemView.performClick();
        });
        loadImage(videoBean.getFilePathTwo(), coverIv, containerWidth, containerHeight, 11);
        helper.setText(R.id.title_tv, videoBean.getTitle())
                .setText(R.id.summary_tv, videoBean.getIntro())
                .setText(R.id.view_count_tv, FormatUtils.formatPlayCount(videoBean.getQuantity()))
                .setText(R.id.drama_count_tv, videoBean.getTotleDramas() + "集")
                .setVisible(R.id.drama_count_tv, videoBean.showTotleDramas());
        helper.itemView.setOnClickListener(v -> {
            initTkDataMgr();
            mHitsPresenter.postModuleHit(item.moduleId);
            if (SafeType.integer(videoBean.getCourseTag()) == 1) {
                HRouter.startVideoCourseAct(mContext, videoBean.getId());
            } else {
                HRouter.startVideoPlayAct(mContext, videoBean.getId());
            }
        });
        HViewX.bindPayTag(helper.getView(R.id.pay_sign_tv), SafeType.integer(videoBean.getPayStatus(), -1),
                HViewX.isOnDiscount(videoBean.getShowPrice()));
    }

    private void bindVideo(BaseViewHolder helper, HomeItem item) {
        VideoBean videoBean = item.videoItem;
        ImageView coverIv = helper.getView(R.id.cover_iv);
        coverIv.setOnClickListener(v -> {
            helper.itemView.performClick();
        });
        // Load size derived from screen width: 1080 × 89 / 158 = 608 px high (integer division)
        // over the full width.
        loadImage(videoBean.getFilePathTwo(), coverIv, mScreenWidth, mScreenWidth * 89 / 158, 11);
        helper.setText(R.id.title_tv, videoBean.getTitle())
                .setText(R.id.summary_tv, videoBean.getIntro())
                .setText(R.id.episode_tv, videoBean.getTotleDramas() + "集")
                .setVisible(R.id.episode_tv, videoBean.showTotleDramas());
        helper.itemView.setOnClickListener(v -> {
            initTkDataMgr();
            mHitsPresenter.postModuleHit(item.moduleId);
            if (SafeType.integer(videoBean.getCourseTag()) == 1) {
                HRouter.startVideoCourseAct(mContext, videoBean.getId());
            } else {
                HRouter.startVideoPlayAct(mContext, videoBean.getId());
            }
        });
        View contentView = helper.itemView;
        // Two-column cells mirror their padding by index parity: even indices get 15dp left and
        // 5dp right, odd ones the reverse.
        if (videoBean.getIndex() % 2 == 0) {
            contentView.setPadding(DP_15, contentView.getPaddingTop(), DP_5, contentView.getPaddingBottom());
        } else {
            contentView.setPadding(DP_5, contentView.getPaddingTop(), DP_15, contentView.getPaddingBottom());
        }
        HViewX.bindPayTag(helper.getView(R.id.pay_sign_tv), SafeType.integer(videoBean.getPayStatus(), -1),
                HViewX.isOnDiscount(videoBean.getShowPrice()));
    }

    private void bindGuessLikeRefresh(BaseViewHolder helper) {
        helper.getView(R.id.refresh_tv).setOnClickListener(v -> {
            // Passes true to the presenter to request a fresh guess-you-like list.
            mPresenter.getGuessULike(true);
        });
        helper.getView(R.id.choose_tag_tv).setOnClickListener(v -> {
            // Opens the tag screen with argument 1.
            AppPhoneRouter.startTagAct(mContext, 1);
        });
    }

    private void bindVerticalVideo(BaseViewHolder helper, HomeItem item) {
        VideoBean videoBean = item.videoItem;
        ImageView coverIv = helper.getView(R.id.cover_iv);
        coverIv.setOnClickListener(v -> {
            helper.itemView.performClick();
        });
        // Portrait cover sized from screen width, e.g. 1080 gives 312 × 429 px, using the vertical
        // placeholder overload.
        loadImage(videoBean.getFileItemPath(),coverIv, mScreenWidth*104/360, mScreenWidth*143/360);
        helper.setText(R.id.title_tv, videoBean.getTitle())
                .setText(R.id.episode_tv, videoBean.getTotleDramas() + "集")
                .setVisible(R.id.episode_tv, videoBean.showTotleDramas());
        helper.itemView.setOnClickListener(v -> {
            initTkDataMgr();
            mHitsPresenter.postModuleHit(item.moduleId);
            if (SafeType.integer(videoBean.getCourseTag()) == 1) {
                HRouter.startVideoCourseAct(mContext, videoBean.getId());
            } else {
                HRouter.startVideoPlayAct(mContext, videoBean.getId());
            }
        });
        View contentView = helper.itemView;
        // Three-column padding by index: indices 0, 3, 6 get 14dp left and 2dp right, indices 2,
        // 5, 8 the mirror, and 1, 4, 7 get 8dp on both sides.
        if (videoBean.getIndex() % 3 == 0) {
            contentView.setPadding(DP_14, DP_10, DP_2, DP_10);
        } else if ((videoBean.getIndex() - 2) % 3 == 0) {
            contentView.setPadding(DP_2, DP_10, DP_14, DP_10);
        } else {
            contentView.setPadding(DP_8, DP_10, DP_8, DP_10);
        }
        HViewX.bindPayTag(helper.getView(R.id.pay_sign_tv), SafeType.integer(videoBean.getPayStatus(), -1),
                HViewX.isOnDiscount(videoBean.getShowPrice()));
    }

    private void bindVerticalFlowVideo(BaseViewHolder helper, HomeItem item) {
        LinearLayout containerView = helper.getView(R.id.container);
        // Children are cleared and then one vertical video view per item is added on each bind.
        containerView.removeAllViews();
        for(VideoBean videoBean:item.verticalFlowVideo){
            View contentView = LayoutInflater.from(mContext).inflate(R.layout.homepage_item_video_vertical, null);
            // A tap on the cell body only reports the hit and sets the story play event id;
            // opening the video is wired to the cover below.
            contentView.setOnClickListener(view -> {
                mHitsPresenter.postModuleHit(item.moduleId);
                TkDataMgr.STORYPLAY_VIEW_EVENT_ID = "storyplay_view_from_home";
            });
            TextView titleTv = contentView.findViewById(R.id.title_tv);
            titleTv.setText(videoBean.getTitle());
            TextView episodeTv = contentView.findViewById(R.id.episode_tv);
            // Visibility is set in both branches, so the episode count is shown only when the bean
            // allows it.
            if(videoBean.showTotleDramas()){
                episodeTv.setText(videoBean.getTotleDramas() + "集");
                episodeTv.setVisibility(View.VISIBLE);
            } else {
                episodeTv.setVisibility(View.GONE);
            }
            ImageView coverIv = contentView.findViewById(R.id.cover_iv);
            // The cover tap routes the same way as in the other video rows: course tag 1 opens the
            // course screen, otherwise the player.
            coverIv.setOnClickListener(v -> {
                initTkDataMgr();
                mHitsPresenter.postModuleHit(item.moduleId);
                if (SafeType.integer(videoBean.getCourseTag()) == 1) {
                    HRouter.startVideoCourseAct(mContext, videoBean.getId());
                } else {
                    HRouter.startVideoPlayAct(mContext, videoBean.getId());
                }
            });
            loadImage(videoBean.getFileItemPath(), coverIv, mScreenWidth*104/360, mScreenWidth*143/360);
            HViewX.bindPayTag(contentView.findViewById(R.id.pay_sign_tv), SafeType.integer(videoBean.getPayStatus(), -1),
                    HViewX.isOnDiscount(videoBean.getShowPrice()));
            containerView.addView(contentView);
        }
    }

    /**
     * Writes a shared static event id read elsewhere. Every video click in this adapter calls it
     * before routing, so later tracking sees the home screen as the source.
     */
    private void initTkDataMgr() {
        TkDataMgr.ANIM_VIEW_EVENT_ID = "anim_view_from_home";
    }

    // type 11 uses the video placeholder, any other type the subject placeholder
    private void loadImage(String mImageUrl, ImageView mImageView, int mWidth, int mHeight, int type) {
        // Registers the load with the lifecycle manager instead of loading directly, at the
        // requested pixel size.
        mLifecycleMgr.watchImageView(mImageView, ImageX.Img.of(mImageView, mImageUrl).size(mWidth, mHeight)
                .holder(type == 11 ? R.drawable.place_holder_main_page_video : R.drawable.place_holder_main_page_subject));

    }

    /**
     * Same as the five-argument overload but always uses the vertical video placeholder.
     */
    private void loadImage(String mImageUrl, ImageView mImageView, int mWidth, int mHeight) {
        mLifecycleMgr.watchImageView(mImageView, ImageX.Img.of(mImageView, mImageUrl).size(mWidth, mHeight)
                .holder(R.drawable.place_holder_main_video_vertical));

    }


    @Override
    public void removeAllFooterView() {
        // Clears the footer and refreshes the whole list only when a footer exists and has
        // children, so an empty footer triggers no refresh.
        if (null != getFooterLayout() && getFooterLayout().getChildCount() > 0) {
            getFooterLayout().removeAllViews();
            notifyDataSetChanged();
        }
    }
}
