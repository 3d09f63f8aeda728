/*
 * Binds a VideoBean into the comm_anim_union_item row layout through LxItemBinder, driven by the
 * flags in its Config. onBindView reads every flag on each bind, and it takes the ranking badge
 * from the data position, not from the bean. onBindEvent is empty, so item events do nothing in
 * this binder.
 */
package elsaria.haier.com.elsaria.common.adapter;

import android.view.View;

import com.bumptech.glide.request.RequestOptions;
import com.quamenia.app.business.constant.Values;
import com.quamenia.app.business.model.video.bean.VideoBean;
import com.quamenia.app.business.util.FormatUtils;
import com.quamenia.app.business.util.SafeType;
import com.allevia.common.x.SizeX;
import com.allevia.common.x.StringX;
import com.telvarix.lxadapter.LxItemBinder;
import com.telvarix.lxadapter.LxViewHolder;
import com.telvarix.lxadapter.data.Ids;
import com.telvarix.lxadapter.data.LxContext;
import com.telvarix.lxadapter.data.TypeOpts;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.x.HViewX;

/**
 * 动画联合列表 item
 * <p>
 */
public class AnimUnionLineModeBinder extends LxItemBinder<VideoBean> {

    public final static int MODE_LARGE = 0;
    public final static int MODE_SMALL = 1;

    /**
     * One Config per binder. Its defaults are play count, collect and ranking off, delete shown,
     * and layout MODE_LARGE.
     */
    private Config config = new Config();

    public AnimUnionLineModeBinder(int layoutMode) {
        super(layoutMode);
    }

    @Override protected TypeOpts newTypeOpts() {
        return TypeOpts.make(
                R.layout.comm_anim_union_item);
    }

    @Override protected void onBindEvent(LxContext context, VideoBean videoBean, int i) {

    }

    @Override public void onBindView(LxContext c, LxViewHolder holder, VideoBean model) {
        View itemView = holder.itemView;
        // 小模式设一个内边距
        if (config.layoutMode == MODE_SMALL) {
            itemView.setPadding(itemView.getPaddingLeft(), SizeX.dp2px(9), itemView.getPaddingRight(), SizeX
                    .dp2px(9));
        }

        // The Glide options are rebuilt on every bind: resized to Values.animWidth by
        // Values.animHeight, with the story cover placeholder.
        final RequestOptions options = RequestOptions.overrideOf(Values.animWidth, Values.animHeight)
                                                     .placeholder(R.drawable.place_holder_story_cover);

        holder.setVisibleGone(R.id.view_count_tv, config.showPlayCount)
              .linkClick(R.id.cover_iv)
              .setText(R.id.title_tv, model.getTitle())
              .setText(R.id.summary_tv, model.getIntro())
              .setText(R.id.view_count_tv, FormatUtils.formatPlayCount(model.getQuantity()))
              .setText(R.id.drama_count_tv, StringX.format("%s集", model.getTotleDramas()))
              .setImage(R.id.cover_iv, model.getFilePathTwo(), options)
              .setClick(R.id.delete_iv, v -> {})
              .setVisibleGone(Ids.all(R.id.sign_view, R.id.sign_tv, R.id.sign_iv), config.showRanking);

        if (config.showRanking) {
            // Data positions 0 to 2 get medal drawables with empty text. Later positions get a
            // transparent image and position + 1 as text, so position 9 shows "10".
            switch (c.dataPosition) {
                case 0:
                    holder.setImage(R.id.sign_iv, R.drawable.hot_listing_num1)
                          .setTextColorRes(R.id.sign_tv, R.color.colorD99200)
                          .setText(R.id.sign_tv, "");
                    break;
                case 1:
                    holder.setImage(R.id.sign_iv, R.drawable.hot_listing_num2)
                          .setTextColorRes(R.id.sign_tv, R.color.color9B9AA0)
                          .setText(R.id.sign_tv, "");
                    break;
                case 2:
                    holder.setImage(R.id.sign_iv, R.drawable.hot_listing_num3)
                          .setText(R.id.sign_tv, "")
                          .setTextColorRes(R.id.sign_tv, R.color.color8C674D);
                    break;
                default:
                    holder.setImage(R.id.sign_iv, R.drawable.shape_transparent)
                          .setTextColorRes(R.id.sign_tv, R.color.color999)
                          .setText(R.id.sign_tv, String.valueOf(c.dataPosition + 1));
                    break;
            }
        }


        if (!config.showDelete) {
            holder.setGone(R.id.delete_iv);
        }
        // With collectAnim on, pay_sign_tv is bound from the pay status (falling back to -1
        // through SafeType.integer) and from whether HViewX.isOnDiscount accepts getShowPrice.
        if (config.collectAnim) {
            HViewX.bindPayTag(holder.getView(R.id.pay_sign_tv),
                    SafeType.integer(model.getPayStatus(), -1),
                    HViewX.isOnDiscount(model.getShowPrice()));
        }
    }

    /**
     * Display flags read by onBindView, with their defaults set here.
     */
    public static class Config {
        private boolean showPlayCount;
        private boolean collectAnim;
        private boolean showDelete = true;
        private boolean showRanking;
        private int     layoutMode = MODE_LARGE;
    }

}
