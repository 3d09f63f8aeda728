/*
 * Binds the full-span home banner row. It sizes a BannerViewPager, fills it with one page per
 * BannerBean, builds a row of dot indicators, and keeps the highlighted dot in step with the
 * selected page. The pager and each page's image loading are handed to the LifecycleMgr given
 * through setLifecycleMgr, which must be called before any bind or onBindView throws on the null
 * field. A bean with a null or empty list leaves the row untouched.
 */
package elsaria.haier.com.elsaria.modules.home.tech;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.request.RequestOptions;
import com.quamenia.app.business.common.beans.BannerBean;
import com.quamenia.app.business.common.beans.BannerUnionBean;
import com.quamenia.app.business.constant.ItemTypes;
import com.quamenia.app.business.constant.Values;
import com.quamenia.app.business.model.global.GlobalApiFetcher;
import com.quamenia.app.business.util.ImageX;
import com.quamenia.app.business.view.BannerViewPager;
import com.allevia.common.x.EmptyX;
import com.allevia.common.x.ListX;
import com.allevia.common.x.SizeX;
import com.telvarix.lxadapter.Lx;
import com.telvarix.lxadapter.LxItemBinder;
import com.telvarix.lxadapter.LxViewHolder;
import com.telvarix.lxadapter.data.LxContext;
import com.telvarix.lxadapter.data.TypeOpts;

import java.util.List;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.common.LifecycleMgr;
import elsaria.haier.com.elsaria.utils.HUtils;
import elsaria.haier.com.elsaria.x.HViewX;

public class HomeBannerItemBinder extends LxItemBinder<BannerUnionBean> {

    /**
     * A fixed key is reused on every bind, so each bind removes and re-registers under the same
     * name.
     */
    private static final String KEY = "HomeBannerItemBinder";
    /**
     * The Glide size override is the full screen width by that width times 0.4287037; for example,
     * 1000 px wide gives (int) 428.7037 = 428 px high. The placeholder shows while the image
     * loads.
     */
    private RequestOptions mOptions = RequestOptions.overrideOf(SizeX.WIDTH, (int) (SizeX.WIDTH * 0.4287037F))
            .placeholder(R.drawable.place_holder_banner);
    private LifecycleMgr mLifecycleMgr;

    public void setLifecycleMgr(LifecycleMgr lifecycleMgr) {
        mLifecycleMgr = lifecycleMgr;
    }

    @Override
    protected TypeOpts newTypeOpts() {
        return TypeOpts.make(ItemTypes.BANNER_HOME, R.layout.homepage_item_banner_new, Lx.SpanSize.ALL);
    }

    @Override
    protected void onBindView(LxContext ctx, LxViewHolder holder, BannerUnionBean bannerUnionBean) {
        List<BannerBean> list = bannerUnionBean.getList();
        // Returning early also skips removeLifeObj, so whatever an earlier bind registered under
        // KEY stays in place.
        if (EmptyX.isEmpty(list)) {
            return;
        }
        mLifecycleMgr.removeLifeObj(KEY);
        BannerViewPager vp = holder.getView(R.id.banner_vp);
        ViewGroup.LayoutParams vpLayoutParams = vp.getLayoutParams();
        // The layout params are edited in place to force the screen width and the shared banner
        // height.
        vpLayoutParams.width = SizeX.WIDTH;
        vpLayoutParams.height = Values.BANNER_HEIGHT;
        mLifecycleMgr.watchLife(KEY, vp);
        // Each BannerBean is wrapped in a Data object, and createView casts data.data back to
        // BannerBean, so the two must stay in step.
        vp.setDataAdapter(ListX.map(list, BannerViewPager.Data::new), new BannerViewPager.Adapter() {
            @Override
            public View createView(@NonNull ViewGroup container, int position, BannerViewPager.Data data) {
                BannerBean item = (BannerBean) data.data;
                View view = LayoutInflater.from(container.getContext()).inflate(R.layout.homepage_banner_item, container, false);
                ImageView imageView = view.findViewById(R.id.iv_video_banner_image);
                mLifecycleMgr.watchImageView(imageView, ImageX.Img.of(imageView, item.imgUrl).options(mOptions));
                view.setOnClickListener(v -> {
                    // The click marks the bean's origin with fromWhere = 2, reports its ad
                    // position, then hands the bean to the shared click dispatcher.
                    item.fromWhere = 2;
                    GlobalApiFetcher.clickBannerAd(item.adPositionId);
                    HUtils.dispatchBannerItemClick(container.getContext(), item);
                });
                return view;
            }
        });
        LinearLayout ll = holder.getView(R.id.indicator_ll);
        // Old dots are cleared first because a recycled holder may still hold the dots from a
        // previous bind.
        ll.removeAllViews();
        // Adds one 7 dp dot with 3 dp margins per banner. Only the first starts highlighted, so
        // three banners give primary, gray, gray.
        for (int i = 0; i < list.size(); i++) {
            View indicatorView = new View(ctx.context);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(SizeX.dp2px(7), SizeX.dp2px(7));
            ViewGroup.MarginLayoutParams marginLp = new ViewGroup.MarginLayoutParams(lp);
            int margin = SizeX.dp2px(3);
            marginLp.setMargins(margin, margin, margin, margin);
            indicatorView.setLayoutParams(marginLp);
            indicatorView.setBackgroundResource(i == 0 ? R.drawable.shape_circle_primary : R.drawable.shape_circle_gray);
            ll.addView(indicatorView);
        }
        HViewX.replacePageListener(vp, new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The pager position is converted with adaptShowPosition before the comparison.
                // Every dot is then repainted, so only the dot at that index is primary.
                int adapt = vp.adaptShowPosition(position);
                int size = ll.getChildCount();
                for (int j = 0; j < size; j++) {
                    if (j == adapt) {
                        ll.getChildAt(j).setBackgroundResource(R.drawable.shape_circle_primary);
                    } else {
                        ll.getChildAt(j).setBackgroundResource(R.drawable.shape_circle_gray);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
}
