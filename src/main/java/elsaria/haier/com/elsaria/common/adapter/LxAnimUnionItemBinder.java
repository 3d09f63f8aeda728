/*
 * Binds a VideoBean into the comm_anim_union_item3 row under item type UNION_ANIM_3 and, on an
 * item event, opens a video screen. The setters only store flags and must be called before binding
 * for rows to reflect them. setPageType feeds the event id that onBindEvent records before
 * routing. onBindView follows AnimUnionItemBinder3, but it takes the rank from
 * context.dataPosition and loads the cover with the shared mOptions.
 */
package elsaria.haier.com.elsaria.common.adapter;

import android.view.View;

import com.bumptech.glide.request.RequestOptions;
import com.quamenia.app.business.constant.ItemTypes;
import com.quamenia.app.business.constant.Values;
import com.quamenia.app.business.model.video.bean.VideoBean;
import com.quamenia.app.business.route.HRouter;
import com.quamenia.app.business.sdk.tkdata.TkDataMgr;
import com.quamenia.app.business.util.FormatUtils;
import com.quamenia.app.business.util.SafeType;
import com.allevia.common.x.EmptyX;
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
public class LxAnimUnionItemBinder extends LxItemBinder<VideoBean> {

    private boolean        mShowPlayCount;
    private boolean        mCollectAnim;
    /**
     * Starts true; the other display flags start false, and mLayoutMode starts at 0, which equals
     * BizItemBinder.MODE_BIG.
     */
    private boolean        mShowDelete = true;
    private boolean        mShowRanking;
    private int            mLayoutMode;
    private int            mPageType;
    /**
     * Built once per binder and reused for every cover load: resized to Values.animWidth by
     * Values.animHeight, with the story cover placeholder.
     */
    private RequestOptions mOptions    = RequestOptions.overrideOf(Values.animWidth, Values.animHeight)
                                                       .placeholder(R.drawable.place_holder_story_cover);

    public LxAnimUnionItemBinder() {

    }

    @Override protected TypeOpts newTypeOpts() {
        return TypeOpts.make(ItemTypes.UNION_ANIM_3, R.layout.comm_anim_union_item3);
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

    public void setLayoutMode(int layoutMode) {
        mLayoutMode = layoutMode;
    }

    @Override public void setPageType(int pageType) {
        mPageType = pageType;
    }

    /**
     * After this method, TkDataMgr.ANIM_VIEW_EVENT_ID holds what
     * setTkEventOnUseRankFragmentOnVideoPlay returns for mPageType, and it is written before any
     * screen starts.
     */
    @Override protected void onBindEvent(LxContext context, VideoBean model, int position) {
        switch (mPageType) {
            case 0:
                TkDataMgr.ANIM_VIEW_EVENT_ID = "anim_view_from_hotrank";
                break;
            case 1:
                TkDataMgr.ANIM_VIEW_EVENT_ID = "anim_view_from_newrank";
                break;
        }

        TkDataMgr.ANIM_VIEW_EVENT_ID = TkDataMgr.setTkEventOnUseRankFragmentOnVideoPlay(mPageType);

        // A course tag of 1 opens the course screen for the bean's id; any other value opens the
        // player, both using the adapter's context.
        if (SafeType.integer(model.getCourseTag()) == 1) {
            HRouter.startVideoCourseAct(getAdapter().getContext(), model.getId());
        } else {
            HRouter.startVideoPlayAct(getAdapter().getContext(), model.getId());
        }
    }

    @Override protected void onBindView(LxContext context, final LxViewHolder holder, final VideoBean bean) {
        View itemView = holder.itemView;
        // 小模式设一个内边距
        if (mLayoutMode == BizItemBinder.MODE_SMALL) {
            // Small mode pads top and bottom with 9dp and keeps left and right.
            itemView.setPadding(itemView.getPaddingLeft(), SizeX.dp2px(9), itemView.getPaddingRight(), SizeX
                    .dp2px(9));
        }
        holder.linkClick(R.id.cover_iv);
        holder.setVisibleGone(R.id.view_count_tv, mShowPlayCount)
              .setText(R.id.title_tv, bean.getTitle())
              .setText(R.id.summary_tv, bean.getIntro())
              .setText(R.id.view_count_tv, FormatUtils.formatPlayCount(bean.getQuantity()))
              .setText(R.id.drama_count_tv, StringX.format("%s集", bean.getTotleDramas()))
              .setImage(R.id.cover_iv, bean.getFilePathTwo(), mOptions)
              .setClick(R.id.delete_iv);
        // The three ranking views share the mShowRanking visibility, so the pay label and badge
        // below are only filled while they are shown.
        holder.setVisibleGone(Ids.all(R.id.sign_view, R.id.sign_tv, R.id.sign_iv), mShowRanking);
        if (mShowRanking) {
            int payStatus = SafeType.integer(bean.getPayStatus(), -1);
            boolean onDiscount = HViewX.isOnDiscount(bean.getShowPrice());
            HViewX.bindPayTag(holder.getView(R.id.pay_sign_tv), payStatus, onDiscount);
            // Status -1 (the SafeType.integer fallback) or 2 hides money_tv. Status 0 shows 已购买 in
            // grey with background color 0, status 1 shows the price with its own color and
            // outline, and any other value hides both money_tv and pay_sign_tv.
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
                    // Only runs when no formatted price is cached. Two decimals are kept unless
                    // they are .00, so a price that formats to "8.00" shows "8元" and "8.90" shows
                    // "8.90元". The text is then cached on the bean through setFormatPrice, so
                    // later binds that read it through getFormatPrice reuse it.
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

            // Positions 0 to 2 show medal drawables and set empty text, which removes a rank
            // number left by an earlier bind of the same holder. Other positions use a transparent
            // image and position + 1, so position 3 shows "4".
            switch (context.dataPosition) {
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
                          .setText(R.id.sign_tv, String.valueOf(context.dataPosition + 1));
                    break;
            }
        }

        if (!mShowDelete) {
            holder.setGone(R.id.delete_iv);
        }
        if (mCollectAnim) {
            // tag_tv hides only when getPayStatus() equals "2"; null or any other value shows it.
            holder.setVisibleGone(R.id.tag_tv, !String.valueOf(2).equals(bean.getPayStatus()));
        }
    }




}
