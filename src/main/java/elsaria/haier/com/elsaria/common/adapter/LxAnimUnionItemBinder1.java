/*
 * Binds a VideoBean into the comm_anim_union_item1 card under item type UNION_ANIM_1 and opens a
 * video screen on an item event. setPage and setId should be called before items are clicked,
 * because onBindEvent passes mPage and mId to TkDataMgr.setTkEventOnUseCommFragmentOnAnim before
 * routing.
 */
package elsaria.haier.com.elsaria.common.adapter;

import com.bumptech.glide.request.RequestOptions;
import com.quamenia.app.business.constant.ItemTypes;
import com.quamenia.app.business.constant.Values;
import com.quamenia.app.business.model.video.bean.VideoBean;
import com.quamenia.app.business.route.HRouter;
import com.quamenia.app.business.sdk.tkdata.TkDataMgr;
import com.quamenia.app.business.util.FormatUtils;
import com.quamenia.app.business.util.SafeType;
import com.telvarix.lxadapter.LxItemBinder;
import com.telvarix.lxadapter.LxViewHolder;
import com.telvarix.lxadapter.data.LxContext;
import com.telvarix.lxadapter.data.TypeOpts;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.x.HViewX;

/**
 * 动画联合列表 item
 * <p>
 */
public class LxAnimUnionItemBinder1 extends LxItemBinder<VideoBean> {

    private int            mId;
    private String         mPage;
    /**
     * Shared across all binds; it uses the main page video placeholder instead of the story cover
     * one.
     */
    private RequestOptions mOptions = RequestOptions.overrideOf(Values.animWidth, Values.animHeight)
                                                    .placeholder(R.drawable.place_holder_main_page_video);

    public LxAnimUnionItemBinder1() {

    }

    public void setPage(String page) {
        mPage = page;
    }

    public void setId(int id) {
        mId = id;
    }

    @Override protected TypeOpts newTypeOpts() {
        return TypeOpts.make(ItemTypes.UNION_ANIM_1, R.layout.comm_anim_union_item1);
    }

    @Override protected void onBindEvent(LxContext context, final VideoBean bean, int position) {
        TkDataMgr.setTkEventOnUseCommFragmentOnAnim(mPage, mId);
        // A course tag of 1 opens the course screen with context.context; any other value opens
        // the player.
        if (SafeType.integer(bean.getCourseTag()) == 1) {
            HRouter.startVideoCourseAct(context.context, bean.getId());
        } else {
            HRouter.startVideoPlayAct(context.context, bean.getId());
        }
    }

    @Override protected void onBindView(LxContext context, LxViewHolder holder, VideoBean bean) {
        // Tapping the cover calls performClick on the item view, so a cover tap runs the item
        // view's own click listener.
        holder.setText(R.id.title_tv, bean.getTitle())
              .setText(R.id.intro_tv, bean.getIntro())
              .setText(R.id.play_count_tv, FormatUtils.formatPlayCount(bean.getQuantity()))
              .setText(R.id.drama_count_tv, bean.getTotleDramas() + "集")
              .setClick(R.id.cover_iv, v -> holder.itemView.performClick())
              .setImage(R.id.cover_iv, bean.getFilePathTwo(), mOptions);

        // The pay tag is bound on every bind, with -1 passed as SafeType.integer's fallback for
        // the pay status.
        HViewX.bindPayTag(
                holder.getView(R.id.pay_sign_tv),
                SafeType.integer(bean.getPayStatus(), -1),
                HViewX.isOnDiscount(bean.getShowPrice()));
    }
}
