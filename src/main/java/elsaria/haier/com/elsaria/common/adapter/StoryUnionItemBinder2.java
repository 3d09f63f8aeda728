/*
 * Binds one story row: the price strategy picks a pay tag and a price label, setShowRanking can
 * add a rank badge based on the row position, and then the play count, title, summary, episode
 * count and cover are filled in. The single-purchase price string is formatted once and written
 * back into the bean, so later binds of the same bean reuse it instead of formatting again.
 */
package elsaria.haier.com.elsaria.common.adapter;

import android.graphics.Color;

import com.bumptech.glide.request.RequestOptions;
import com.quamenia.app.business.adapter.ImageCallback;
import com.quamenia.app.business.constant.Values;
import com.quamenia.app.business.model.story.bean.StoryBean;
import com.quamenia.app.business.util.FormatUtils;
import com.quamenia.app.business.util.SafeType;
import com.allevia.common.x.EmptyX;
import com.allevia.common.x.StringX;
import com.telvarix.adapter.LightHolder;
import com.telvarix.adapter.LightItemBinder;
import com.telvarix.adapter.model.Extra;
import com.telvarix.adapter.model.Ids;
import com.telvarix.adapter.model.ModelType;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.x.HViewX;

public class StoryUnionItemBinder2 extends LightItemBinder<StoryBean> {


    /**
     * When true, the sign image and text are shown, and extra.modelIndex (0-based) decides the
     * rank badge.
     */
    private boolean mShowRanking;

    @Override
    public ModelType newModelType() {
        return ModelType.singleType(R.layout.comm_story_union_item2);
    }

    @Override
    public void onBindView(LightHolder holder, StoryBean bean, Extra extra) {
        // A missing or unparsable strategy becomes -1, which takes the first branch below and
        // hides the price label.
        int payType = SafeType.integer(bean.getPriceStrategy(), -1);
        HViewX.bindPayTag(holder.getView(R.id.pay_sign_tv), payType, HViewX.isOnDiscount(bean.getShowPrice()));

        if (payType == -1 || payType == 2) {  // 免费 / 会员
            holder.setGone(R.id.money_tv);
        } else if (payType == 0) { // 已购
            holder.setVisible(R.id.money_tv)
                    .setText(R.id.money_tv, "已购买")
                    .setTextColorRes(R.id.money_tv, R.color.colorBBB)
                    .setBgColor(R.id.money_tv, Color.TRANSPARENT);
        } else if (payType == 1) {  // 单买
            String formatPrice = bean.getFormatPrice();
            if (EmptyX.isEmpty(formatPrice)) {
                // Whole prices lose their decimals and fractional ones keep two digits: 12 gives
                // "12.00" and then "12", while 12.5 gives "12.50".
                formatPrice = StringX.format("%.2f", bean.getPrice());
                if (formatPrice.endsWith(".00")) {
                    formatPrice = formatPrice.replace(".00", "");
                }
                // The formatted price is cached on the bean, so the isEmpty check above skips
                // formatting on the next bind.
                bean.setFormatPrice(formatPrice);
            }
            holder.setVisible(R.id.money_tv)
                    .setText(R.id.money_tv, formatPrice + "元")
                    .setTextColorRes(R.id.money_tv, R.color.colorFFB652)
                    .setBgRes(R.id.money_tv, R.drawable.shape_rect_ffb652_round1000_empty);
        } else {
            // Any strategy outside -1 to 2 hides the pay tag that bindPayTag just set, along with
            // the price.
            holder.setGone(R.id.money_tv, R.id.pay_sign_tv);
        }

        // Visibility is set in both directions on every bind, so the flag alone decides whether
        // the badge shows.
        holder.setVisibleGone(Ids.all(R.id.sign_iv, R.id.sign_tv), mShowRanking);
        if (mShowRanking) {
            switch (extra.modelIndex) {
                case 0:
                    // Positions 0 to 2 get medal images with empty text, and all later rows get a
                    // transparent image with a number, so modelIndex 3 shows "4".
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
                    holder.setImage(R.id.sign_iv, elsaria.haier.com.elsaria.R.drawable.shape_transparent)
                            .setTextColorRes(R.id.sign_tv, R.color.color999)
                            .setText(R.id.sign_tv, String.valueOf(extra.modelIndex + 1));
                    break;
            }
        }

        holder.setText(R.id.view_count_tv, FormatUtils.formatPlayCount(bean.getPlayCount()))
                .setText(R.id.title_tv, bean.getName())
                .setText(R.id.summary_tv, bean.getIntro())
                .setClick(R.id.cover_iv, v -> holder.itemView.performClick())
                .setText(R.id.drama_count_tv, StringX.format("%s集", bean.getPages()))
                .setCallback(R.id.cover_iv, new ImageCallback(bean.getCover(), RequestOptions.overrideOf(Values.storyWidth, Values.storyHeight)
                        .placeholder(R.drawable.place_holder_story_cover)));
    }

    public void setShowRanking(boolean mShowRanking) {
        this.mShowRanking = mShowRanking;
    }
}
