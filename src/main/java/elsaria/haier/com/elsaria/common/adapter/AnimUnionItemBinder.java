/*
 * Binds a VideoBean to the aggregated anim list layout and lets the caller switch four parts on or
 * off: play count, ranking badge, delete icon and pay tag. Each bind sets the mode-1 padding,
 * routes the cover click to the inherited click callback, fills the text fields and cover image,
 * and then applies the stored flags. The setters only store flags, so a change takes effect the
 * next time a row is bound.
 */
package elsaria.haier.com.elsaria.common.adapter;

import android.view.View;

import com.bumptech.glide.request.RequestOptions;
import com.quamenia.app.business.adapter.ImageCallback;
import com.quamenia.app.business.constant.Values;
import com.quamenia.app.business.model.video.bean.VideoBean;
import com.quamenia.app.business.util.FormatUtils;
import com.quamenia.app.business.util.SafeType;
import com.allevia.common.x.SizeX;
import com.allevia.common.x.StringX;
import com.telvarix.adapter.LightHolder;
import com.telvarix.adapter.model.Extra;
import com.telvarix.adapter.model.Ids;
import com.telvarix.adapter.model.ModelType;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.x.HViewX;

/**
 * 动漫可聚合的列表样式
 */

public class AnimUnionItemBinder extends BizItemBinder<VideoBean> {

    public AnimUnionItemBinder(int mode) {
        super(mode);
    }

    /**
     * Defaults to false; decides whether view_count_tv is visible or gone.
     */
    private boolean mShowPlayCount;
    /**
     * Set by setShowCollect; when true, onBindView binds the pay tag.
     */
    private boolean mCollectAnim;
    /**
     * The only flag that defaults to true, so the delete icon is left alone unless
     * setShowDelete(false) is called.
     */
    private boolean mShowDelete = true;
    /**
     * When true, the sign views are shown and filled according to the row position.
     */
    private boolean mShowRanking;

    @Override
    public ModelType newModelType() {
        return ModelType.singleType(R.layout.comm_anim_union_item);
    }

    public void setShowPlayCount(boolean showPlayCount) {
        mShowPlayCount = showPlayCount;
    }

    public void setShowCollect(boolean showCollect) {
        mCollectAnim = showCollect;
    }

    public void setShowDelete(boolean showDelete) {
        mShowDelete = showDelete;
    }

    public void setShowRanking(boolean showRanking) {
        mShowRanking = showRanking;
    }

    @Override
    public void onBindView(LightHolder holder, VideoBean item, Extra extra) {
        View itemView = holder.itemView;
        // In layout mode 1 the top and bottom padding become 9dp and the side padding is kept.
        if (mLayoutMode == 1) {
            itemView.setPadding(
                    itemView.getPaddingLeft(),
                    SizeX.dp2px(9F),
                    itemView.getPaddingRight(),
                    SizeX.dp2px(9F)
            );
        }
        holder.setClick(R.id.cover_iv, v -> mClickCallback.call(holder, item, extra));
        // The play count text is set even when its view is hidden; the drama count uses "%s集", so
        // a count of 12 shows "12集".
        holder.setVisibleGone(R.id.view_count_tv, mShowPlayCount)
              .setText(R.id.title_tv, item.getTitle())
              .setText(R.id.summary_tv, item.getIntro())
              .setText(R.id.view_count_tv, FormatUtils.formatPlayCount(item.getQuantity()))
              .setText(R.id.drama_count_tv, StringX.format("%s集", item.getTotleDramas()))
              .setCallback(R.id.cover_iv, new ImageCallback(item.getFilePathTwo(),
                      RequestOptions
                              .overrideOf(Values.animWidth, Values.animHeight)
                              .placeholder(R.drawable.place_holder_story_cover)));
        holder.setClick(R.id.delete_iv);
        // The three sign views are shown or hidden together on every bind, following the flag.
        holder.setVisibleGone(Ids.all(R.id.sign_view, R.id.sign_tv, R.id.sign_iv), mShowRanking);
        if (mShowRanking) {
            // modelIndex counts from 0: the first three rows get the numbered badge image, empty
            // text and their own colour, and any later row gets a transparent image and its
            // 1-based number, so index 3 shows "4".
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
        // This only hides the icon; with mShowDelete true the view keeps whatever visibility the
        // layout gives it.
        if (!mShowDelete) {
            holder.setGone(R.id.delete_iv);
        }
        // The pay status is read with -1 as the default given to SafeType.integer, and the
        // discount flag is taken from the show price.
        if (mCollectAnim) {
            HViewX.bindPayTag(
                    holder.getView(R.id.pay_sign_tv),
                    SafeType.integer(item.getPayStatus(), -1),
                    HViewX.isOnDiscount(item.getShowPrice())
            );
        }
    }

}
