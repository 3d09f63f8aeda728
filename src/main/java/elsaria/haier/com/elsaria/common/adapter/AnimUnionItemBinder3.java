/*
 * Binds a VideoBean into the comm_anim_union_item3 row layout, on top of BizItemBinder's layout
 * mode. The four setters only store flags, and onBindView reads them on every bind, so they must
 * be set before rows are bound for the rows to reflect them. With ranking on, the row also gets a
 * pay-status price label and a position badge taken from extra.modelIndex. Cover taps go to
 * mClickCallback.
 */
package elsaria.haier.com.elsaria.common.adapter;

import android.view.View;

import com.bumptech.glide.request.RequestOptions;
import com.quamenia.app.business.adapter.ImageCallback;
import com.quamenia.app.business.constant.Values;
import com.quamenia.app.business.model.video.bean.VideoBean;
import com.quamenia.app.business.util.FormatUtils;
import com.quamenia.app.business.util.SafeType;
import com.allevia.common.x.EmptyX;
import com.allevia.common.x.SizeX;
import com.allevia.common.x.StringX;
import com.telvarix.adapter.LightHolder;
import com.telvarix.adapter.model.Extra;
import com.telvarix.adapter.model.Ids;
import com.telvarix.adapter.model.ModelType;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.x.HViewX;

/**
 * 动画联合列表 item
 * <p>
 */
public class AnimUnionItemBinder3 extends BizItemBinder<VideoBean> {

    private boolean mShowPlayCount;
    private boolean mCollectAnim;
    /**
     * Starts true, so delete_iv keeps its layout visibility unless setShowDelete(false) is called;
     * the other flags start false.
     */
    private boolean mShowDelete = true;
    private boolean mShowRanking;

    public AnimUnionItemBinder3(int layoutMode) {
        super(layoutMode);
    }

    @Override
    public ModelType newModelType() {
        return ModelType.singleType(R.layout.comm_anim_union_item3);
    }

    public void setShowPlayCount(boolean showPlayCount) {
        mShowPlayCount = showPlayCount;
    }

    public void setShowCollect(boolean collectAnim) {
        mCollectAnim = collectAnim;
    }

    public void setShowDelete(boolean showDelete) {
        mShowDelete = showDelete;
    }

    public void setShowRanking(boolean showRanking) {
        mShowRanking = showRanking;
    }

    @Override public void onBindView(final LightHolder holder, final VideoBean bean, Extra extra) {
        View itemView = holder.itemView;
        // 小模式设一个内边距
        if (mLayoutMode == MODE_SMALL) {
            // Only the top and bottom padding change, to 9dp each; left and right keep the
            // layout's values.
            itemView.setPadding(itemView.getPaddingLeft(), SizeX.dp2px(9), itemView.getPaddingRight(), SizeX
                    .dp2px(9));
        }
        // The listener captures this bind's holder, bean and extra and forwards them to
        // mClickCallback.
        holder.setClick(R.id.cover_iv, v -> mClickCallback.call(holder, bean, extra));
        holder.setVisibleGone(R.id.view_count_tv, mShowPlayCount)
              .setText(R.id.title_tv, bean.getTitle())
              .setText(R.id.summary_tv, bean.getIntro())
              .setText(R.id.view_count_tv, FormatUtils.formatPlayCount(bean.getQuantity()))
              .setText(R.id.drama_count_tv, StringX.format("%s集", bean.getTotleDramas()))
              .setCallback(R.id.cover_iv,
                      new ImageCallback(
                              bean.getFilePathTwo(),
                              RequestOptions.overrideOf(Values.animWidth, Values.animHeight)
                                            .placeholder(R.drawable.place_holder_story_cover)))
              .setClick(R.id.delete_iv);
        // The three ranking views are shown or gone together with mShowRanking, so the pay label
        // and badge below are only filled when they are visible.
        holder.setVisibleGone(Ids.all(R.id.sign_view, R.id.sign_tv, R.id.sign_iv), mShowRanking);
        if (mShowRanking) {
            // -1 is the fallback handed to SafeType.integer, and the chain below treats it like
            // status 2.
            int payStatus = SafeType.integer(bean.getPayStatus(), -1);
            boolean onDiscount = HViewX.isOnDiscount(bean.getShowPrice());
            HViewX.bindPayTag(holder.getView(R.id.pay_sign_tv), payStatus, onDiscount);
            // Status -1 or 2 hides money_tv; 0 shows 已购买 in grey with background color 0; 1 shows
            // the price; any other value hides both money_tv and pay_sign_tv.
            if (payStatus == -1 || payStatus == 2) {
                holder.setGone(R.id.money_tv);
            } else if (payStatus == 0) {
                holder.setVisible(R.id.money_tv)
                      .setText(R.id.money_tv, "已购买")
                      .setTextColorRes(R.id.money_tv, R.color.colorBBB)
                      .setBgColor(R.id.money_tv, 0);
            } else if (payStatus == 1) {
                String formatPrice = bean.getFormatPrice();
                if (EmptyX.isEmpty(formatPrice)) {
                    // With no cached text, the price is formatted to two decimals and a trailing
                    // .00 is dropped, so a price that formats to "12.00" shows as "12元" while
                    // "12.50" keeps its decimals. The result is stored with setFormatPrice, so a
                    // later bind of the same bean that reads it back through getFormatPrice skips
                    // this step.
                    formatPrice = StringX.format("%.2f", bean.getCompilationsPrice());
                    if (formatPrice.endsWith(".00")) {
                        formatPrice = formatPrice.replace(".00", "");
                    }
                    bean.setFormatPrice(formatPrice);
                }
                holder.setVisible(R.id.money_tv)
                      .setText(R.id.money_tv, formatPrice + "元")
                      .setTextColorRes(R.id.money_tv, R.color.colorFFB652)
                      .setBgRes(R.id.money_tv, R.drawable.shape_rect_ffb652_round1000_empty);
            } else {
                holder.setGone(R.id.money_tv, R.id.pay_sign_tv);
            }

            // Indexes 0 to 2 get medal images and empty text, which clears a number left by an
            // earlier bind of the same holder. From index 3 on, the image is transparent and the
            // text is the 1-based rank, so index 3 shows "4".
            switch (extra.modelIndex) {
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
                          .setText(R.id.sign_tv, String.valueOf(extra.modelIndex + 1));
                    break;
            }
        }

        if (!mShowDelete) {
            holder.setGone(R.id.delete_iv);
        }
        if (mCollectAnim) {
            // tag_tv is hidden only when getPayStatus() equals the string "2"; a null or any other
            // status leaves it visible.
            holder.setVisibleGone(R.id.tag_tv, !String.valueOf(2).equals(bean.getPayStatus()));
        }
    }

}
