/*
 * Binds the mixed rows of the home tech page. create registers a layout per item type, and the
 * callback set in the constructor sends each HomeItem, by getItemType(), to a bind method for
 * banners, ads, buttons, section headers, dividers or recommended experiences. Clicks are reported
 * to the presenter's hits and ad sub-presenters and go on to routing helpers. Loaded image views
 * and the banner pager are handed to one HomeAdapterMgr, which also receives the onResume and
 * onPause calls this adapter gets as an ILife.
 */
package elsaria.haier.com.elsaria.modules.home.tech;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.allevia.common.x.EmptyX;
import com.allevia.common.x.ListX;
import com.allevia.common.x.SizeX;
import com.allevia.common.x.ViewX;
import com.telvarix.adapter.LightAdapter;
import com.telvarix.adapter.LightHolder;
import com.telvarix.adapter.ModelTypeRegistry;
import com.telvarix.adapter.model.Extra;
import com.telvarix.adapter.model.Ids;
import com.telvarix.component.basic.app.view.ILife;

import java.util.List;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.common.adapter.ImageCallback;
import elsaria.haier.com.elsaria.common.adapter.TechExperItemBinder;
import elsaria.haier.com.elsaria.common.banner.BannerViewPager;
import elsaria.haier.com.elsaria.modules.home.HomeAdapterCallback;
import elsaria.haier.com.elsaria.modules.home.HomeAdapterMgr;
import elsaria.haier.com.elsaria.modules.home.HomeContract;
import elsaria.haier.com.elsaria.modules.home.beans.BannerBean;
import elsaria.haier.com.elsaria.modules.home.beans.ButtonBean;
import elsaria.haier.com.elsaria.modules.home.beans.CutOffBean;
import elsaria.haier.com.elsaria.modules.home.beans.DivisionBean;
import elsaria.haier.com.elsaria.modules.home.beans.HomeItem;
import elsaria.haier.com.elsaria.modules.tech.model.TechExperBean;
import elsaria.haier.com.elsaria.route.HRouter;
import com.quamenia.app.business.util.FormatUtils;
import elsaria.haier.com.elsaria.utils.HUtils;
import com.quamenia.app.business.util.ImageX;

public class HomeTechAdapter extends LightAdapter<HomeItem>
        implements ILife, HomeAdapterCallback {

    /**
     * Banner images are requested at SizeX.WIDTH wide and a fixed fraction of it high; the int
     * cast truncates the height.
     */
    private RequestOptions bannerOptions        =
            RequestOptions.overrideOf(SizeX.WIDTH,
                    (int) (SizeX.WIDTH * 0.4287037F)).placeholder(R.drawable.place_holder_banner);
    private RequestOptions bannerGifOptions     =
            RequestOptions.diskCacheStrategyOf
                    (DiskCacheStrategy.ALL).placeholder(R.drawable.place_holder_banner);

    private RequestOptions buttonOptions   = RequestOptions.placeholderOf(R.drawable.place_holder_popular_science);
    /**
     * Ad strip size: if SizeX.WIDTH is 1080, the override is 1080 by 190 after truncation.
     */
    private RequestOptions adBannerOptions =
            RequestOptions.overrideOf(SizeX.WIDTH,
                    (int) (SizeX.WIDTH * 0.17592593F)).placeholder(R.drawable.place_holder_popular_science);

    /**
     * A half-width slot whose height scales with the full width; for a width of 1080 this is 540
     * by 958.
     */
    private RequestOptions mRecommendExperOptions1 = RequestOptions.overrideOf(SizeX.WIDTH / 2,
            (int) (SizeX.WIDTH * 0.8876405F));
    /**
     * Same width as mRecommendExperOptions1 with half its height; for a width of 1080, 540 by 479.
     */
    private RequestOptions mRecommendExperOptions2 = RequestOptions.overrideOf(SizeX.WIDTH / 2,
            (int) (SizeX.WIDTH * 0.8876405F / 2.0F));


    private HomeContract.IHomeTechPresenter mPresenter;
    /**
     * Owned by this adapter; it collects image views passed to addAiv and the current banner
     * pager, and receives this adapter's lifecycle calls.
     */
    private HomeAdapterMgr           mHomeAdapterMgr = new HomeAdapterMgr();

    /**
     * This is the only way to build the adapter, since the constructor is private. The two
     * experience binders need the adapter as their callback, so they are registered first and
     * wired up once it exists. setHitsPresenter reads mPresenter, which the constructor has just
     * set.
     */
    public static HomeTechAdapter create(
            List<HomeItem> data,
            HomeContract.IHomeTechPresenter presenter) {
        ModelTypeRegistry registry = ModelTypeRegistry.create();

        TechExperItemBinder tech2 = new TechExperItemBinder(2);
        registry.add(tech2);
        TechExperItemBinder tech1 = new TechExperItemBinder(1);
        registry.add(tech1);

        // Each of these types gets a plain layout and is bound by the callback installed in the
        // constructor.
        registry.add(6, R.layout.homepage_item_banner_new, 10);
        registry.add(5, R.layout.homepage_item_ad, 10);
        registry.add(7, R.layout.homepage_category_item, 2);
        registry.add(3, R.layout.home_item_division, 10);
        registry.add(4, R.layout.homepage_item_cutoff, 10);
        registry.add(8, R.layout.home_recommend_item, 10);

        HomeTechAdapter adapter = new HomeTechAdapter(data, registry, presenter);
        tech2.setHomeAdapterCallback(adapter);
        tech2.setTkEventId("exper_view_from_home");
        tech2.setHitsPresenter(adapter.mPresenter.getHitsPresenter());
        tech1.setHomeAdapterCallback(adapter);
        tech1.setTkEventId("exper_view_from_home");
        tech1.setHitsPresenter(adapter.mPresenter.getHitsPresenter());
        return adapter;
    }

    private HomeTechAdapter(List<HomeItem> data, ModelTypeRegistry registry, HomeContract.IHomeTechPresenter presenter) {
        super(data, registry);
        this.mPresenter = presenter;
        // Types not listed in this switch are not bound by it.
        setBindCallback((holder, model, extra) -> {
            switch (model.getItemType()) {
                case 4:
                    bindSectionCutOff(holder, model, extra);
                    break;
                case 3:
                    bindDivision(holder, model, extra);
                    break;
                case 6:
                    bindBanner(holder, model, extra);
                    break;
                case 7:
                    bindButtons(holder, model, extra);
                    break;
                case 5:
                    bindAd(holder, model, extra);
                    break;
                case 8:
                    bindRecommendTechExper(holder, model, extra);
                    break;
            }
        });
    }

    /**
     * Each side gets 10 dp only when its flag is set: withTopPadding true and withBotPadding false
     * give dp2px(10) on top and 0 below. Left and right padding are kept. A null divisionBean
     * leaves the view untouched.
     */
    private void bindDivision(LightHolder holder, HomeItem model, Extra extra) {
        DivisionBean bean = model.divisionBean;
        if (bean == null) {
            return;
        }
        View v = holder.itemView;
        int topPadding = SizeX.dp2px(10);
        int botPadding = SizeX.dp2px(10);
        if (!bean.withTopPadding) {
            topPadding = 0;
        }
        if (!bean.withBotPadding) {
            botPadding = 0;
        }
        if (topPadding != v.getPaddingTop() || botPadding != v.getPaddingBottom()) {
            v.setPadding(v.getPaddingLeft(), topPadding, v.getPaddingRight(), botPadding);
        }
    }

    /*
     * 科技体验-推荐体验栏目
     */
    private void bindRecommendTechExper(LightHolder holder, HomeItem model, final Extra extra) {
        // An empty list returns early and leaves the three slots unchanged.
        final List<TechExperBean> techDataList = model.techDataList;
        if (EmptyX.isEmpty(techDataList)) {
            return;
        }
        // The three view lists share one id order, so index i pairs one image, title and count;
        // entries past the third in techDataList are never shown.
        List<ImageView> techIvs = holder.getViews(R.id.img1_iv, R.id.img2_iv, R.id.img3_iv);
        List<TextView>  titTvs  = holder.getViews(R.id.title1_tv, R.id.title2_tv, R.id.title3_tv);
        List<TextView>  cntTvs  = holder.getViews(R.id.count1_tv, R.id.count2_tv, R.id.count3_tv);

        Context context = holder.getContext();
        for (int i = 0; i < techIvs.size(); i++) {
            ImageView techIv = techIvs.get(i);
            TextView  titTv  = titTvs.get(i);
            TextView  cntTv  = cntTvs.get(i);

            ViewCompat.setElevation(techIv, SizeX.dp2px(2));
            ViewCompat.setElevation(titTv, SizeX.dp2px(2));
            ViewCompat.setElevation(cntTv, SizeX.dp2px(2));

            // Slots beyond the data become INVISIBLE rather than GONE, so they still take their
            // layout space. With two items, the third image, title and count are hidden.
            ViewX.setVisibility(techIv, i >= techDataList.size() ? View.INVISIBLE : View.VISIBLE);
            ViewX.setVisibility(titTv, i >= techDataList.size() ? View.INVISIBLE : View.VISIBLE);
            ViewX.setVisibility(cntTv, i >= techDataList.size() ? View.INVISIBLE : View.VISIBLE);

            if (i < techDataList.size()) {
                TechExperBean techExperBean = techDataList.get(i);
                ImageX.load(ImageX.Img.of(techIv, techExperBean.getIconUrl()));
                addAiv(techIv);
                titTv.setText(techExperBean.getTitle());
                // The count shows the formatted hits followed by a fixed suffix; the click below
                // raises that same hits value.
                cntTv.setText(FormatUtils.formatPlayedNum(
                        techExperBean.getHits()
                        ) + "人参与过");

                // A click posts the module hit and opens the experience. It then adds 1 to the
                // hits of the clicked item and requests a change for this layout index, so
                // the counts are redrawn.
                techIv.setOnClickListener(v -> {
                    mPresenter.getHitsPresenter()
                            .postModuleHit(model.module);
                    HRouter.startTechExperAct(context, techExperBean.getId(), "exper_view_from_home");
                    for (TechExperBean bean : techDataList) {
                        if (bean == techExperBean) {
                            bean.setHits(bean.getHits() + 1);
                        }
                        notifyItem().change(extra.layoutIndex);
                    }
                });
            } else {
                // 空时照样点击， 实际不会执行任何响应处理
                techIv.setOnClickListener(clickedView -> {
                });
            }
        }
    }


    /**
     * model.mButtonBean is read without a null check, so items of this type must carry one.
     */
    private void bindButtons(LightHolder holder, HomeItem model, Extra extra) {
        ButtonBean bean = model.mButtonBean;
        holder.setText(R.id.title_tv, bean.title);
        ImageX.Img img = ImageX.Img.of(bean.imgRes).holder(R.drawable.place_holder_story_list);
        holder.setCallback(R.id.icon_iv, new ImageCallback(img));
        // Forwards an icon tap to the row's performClick, so the icon is treated as a tap on the
        // row.
        holder.getView(R.id.icon_iv).setOnClickListener(v -> {
            holder.itemView.performClick();
        });
        holder.setClick(view -> {
            HUtils.route(holder.getContext(), bean.routerPath);
            mPresenter.getHitsPresenter().postModuleHit(bean.id);
        });

        {
            // Left padding is dp2px(15). Right padding is half of dp2px(13) with integer division,
            // so 39 px becomes 19. Top and bottom are kept.
            final int leftCount = 5;
            final int padding   = SizeX.dp2px(3 * leftCount);
            View      view      = holder.itemView;
            view.setPadding(padding, view.getPaddingTop(), SizeX.dp2px(13) / 2, view.getPaddingBottom());
        }

    }

    private void bindBanner(LightHolder holder, HomeItem model, Extra extra) {
        List<BannerBean> bannerItems = model.bannerItems;
        if (EmptyX.isEmpty(bannerItems)) {
            return;
        }
        // The manager's previous banner is cleared before the new pager is registered, so it is
        // handed the pager bound last.
        mHomeAdapterMgr.clearBanner();
        Context context = holder.getContext();
        BannerViewPager bvp = holder.getView(R.id.banner_vp);
        mHomeAdapterMgr.setBannerViewPager(bvp);
        // Each BannerBean is wrapped in a BannerViewPager.Data and unwrapped by cast in
        // createView, so that cast holds for every page.
        bvp.setDataAdapter(ListX.map(bannerItems, BannerViewPager.Data::new), new BannerViewPager.Adapter() {
            @Override
            public View createView(@NonNull ViewGroup container, int position, BannerViewPager.Data data) {
                BannerBean bannerBean = (BannerBean) data.data;
                View itemView = LayoutInflater.from(container.getContext())
                        .inflate(R.layout.homepage_banner_item, container, false);
                ImageView cover_iv = itemView.findViewById(R.id.iv_video_banner_image);
                ImageX.load(ImageX.Img.of(cover_iv, bannerBean.imgUrl).options(
                        bannerOptions
                ));
                addAiv(cover_iv);
                itemView.setOnClickListener(view -> {
                    // The click sets fromWhere to 2 on the bean before dispatching, then reports
                    // the banner's ad position to the ad presenter.
                    bannerBean.fromWhere = 2;
                    HUtils.dispatchBannerItemClick(context, bannerBean);
                    mPresenter.getAdPresenter().clickBannerAd(bannerBean.adPositionId);
                });
                return itemView;
            }
        });
    }

    private void bindAd(LightHolder holder, HomeItem model, Extra extra) {
        BannerBean itemData = model.singleAdData;
        if (itemData == null) {
            return;
        }
        ImageView imgIv = holder.getView(R.id.cover_iv);
        // The image is sized from the bean's own ratio rather than from fixed options.
        HUtils.autoAdapterAdRatio(ImageX.Img.of(imgIv, itemData.imgUrl), itemData.getImageRatioFloat());
        addAiv(imgIv);
        // The row and the cover share one click handler; the close button passes this model and
        // its extra to closeAd.
        holder.setClick(Ids.all(R.id.item_view, R.id.cover_iv), view -> {
                    itemData.fromWhere = 2;
                    HUtils.dispatchBannerItemClick(view.getContext(), itemData);
                    mPresenter.getAdPresenter().clickBannerAd(itemData.adPositionId);
                })
                .setClick(R.id.close_iv, view -> {
                    mPresenter.closeAd(model, extra);
                });
    }

    private void bindSectionCutOff(LightHolder holder, HomeItem model, Extra extra) {
        CutOffBean bean = model.cutOffItem;
        if (bean == null) {
            return;
        }
        // The more link is shown only when hasMore is set, and its click runs moreRunnable only
        // when one was supplied.
        holder.setText(R.id.title_tv, bean.title)
                .setVisibleGone(R.id.more_tv, bean.hasMore)
                .setClick(R.id.more_tv, view -> {
                    if (bean.moreRunnable != null) {
                        bean.moreRunnable.run();
                    }
                });
    }

    /**
     * Image views from every bind method reach HomeAdapterMgr through here.
     */
    @Override
    public void addAiv(ImageView icon) {
        mHomeAdapterMgr.addAiv(icon);
    }

    /**
     * Lifecycle calls are forwarded unchanged to HomeAdapterMgr, which holds the collected views
     * and banner.
     */
    @Override
    public void onResume() {
        mHomeAdapterMgr.onResume();
    }

    @Override
    public void onPause() {
        mHomeAdapterMgr.onPause();
    }
}
