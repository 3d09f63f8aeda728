/*
 * Binds an ExperSubsetBean in one of three layouts fixed at construction, and sends taps on the
 * cover or on the whole row to the experiment screen through AppPhoneRouter. The constructor
 * chooses the cover decode options and the TypeOpts together, and newTypeOpts and getTypeOpts both
 * return that preset. Collaborators supplied through setters are read at bind time or at tap time:
 * the LifecycleMgr that loads covers, the hits presenter, the tracking id and the source. They
 * should be set before rows are bound or tapped. The ranking and played flags switch on extra
 * views.
 */
package elsaria.haier.com.elsaria.common.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.quamenia.app.business.constant.ItemTypes;
import com.quamenia.app.business.model.exper.bean.ExperSubsetBean;
import com.quamenia.app.business.split.hits.HitsContract;
import com.quamenia.app.business.util.HToast;
import com.quamenia.app.business.util.ImageX;
import com.quamenia.app.business.util.SafeType;
import com.allevia.common.x.SizeX;
import com.telvarix.lxadapter.Lx;
import com.telvarix.lxadapter.LxItemBinder;
import com.telvarix.lxadapter.LxViewHolder;
import com.telvarix.lxadapter.data.Ids;
import com.telvarix.lxadapter.data.LxContext;
import com.telvarix.lxadapter.data.LxModel;
import com.telvarix.lxadapter.data.TypeOpts;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.common.LifecycleMgr;
import elsaria.haier.com.elsaria.route.AppPhoneRouter;
import elsaria.haier.com.elsaria.x.HViewX;

public class LxTechExperItemBinder extends LxItemBinder<ExperSubsetBean> {

    /**
     * Vertical padding in dp; a value of zero or less leaves the row's own padding untouched.
     */
    private float mPaddingInDp;
    private boolean mShowPlayed;
    private boolean mShowRanking;
    private String mTkEventId;
    private RequestOptions techOptions;
    private LifecycleMgr mLifecycleMgr;
    private HitsContract.IHitsPresenter mHitsPresenter;
    /**
     * Built once in the constructor, so every item bound here shares one view type, layout and
     * span size.
     */
    private TypeOpts mInitTypeOpts;
    private int mUIType;
    private String source;

    public void setLifecycleMgr(LifecycleMgr lifecycleMgr) {
        mLifecycleMgr = lifecycleMgr;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * uiType chooses the cover decode size, the placeholder and the layout: 1 the half-width plate,
     * 2 the list template, other values the 70dp tech list item.
     */
    public LxTechExperItemBinder(int uiType) {
        mUIType = uiType;
        // uiType 1 uses square covers decoded at half of SizeX.WIDTH in half-span cells of type
        // PLATE_EXPER; a width of 1080 gives 540 by 540.
        if (mUIType == 1) { // 图片为正方形
            techOptions = RequestOptions
                    .overrideOf(SizeX.WIDTH / 2, SizeX.WIDTH / 2)
                    .placeholder(R.drawable.place_holder_music_play);
            mInitTypeOpts = TypeOpts.make(ItemTypes.PLATE_EXPER, R.layout.home_item_plate_template, Lx.SpanSize.HALF);
        } else if(mUIType == 2) { // 图片为115
            techOptions = RequestOptions
                    .overrideOf(SizeX.dp2px(115), SizeX.dp2px(115))
                    .placeholder(R.drawable.place_holder_story_list);
            mInitTypeOpts = TypeOpts.make(Lx.DEFAULT_TYPE, R.layout.home_item_list_template, Lx.SpanSize.ALL);
        }else { // 图片为70
            techOptions = RequestOptions
                    .overrideOf(SizeX.dp2px(70), SizeX.dp2px(70))
                    .placeholder(R.drawable.place_holder_story_list);
            mInitTypeOpts = TypeOpts.make(Lx.DEFAULT_TYPE, R.layout.tech_item_list, Lx.SpanSize.ALL);
        }
    }

    @Override protected TypeOpts newTypeOpts() {
        return mInitTypeOpts;
    }

    /**
     * Returns the same preset as newTypeOpts.
     */
    @Override public TypeOpts getTypeOpts() {
        return mInitTypeOpts;
    }

    @Override protected void onBindView(LxContext context, LxViewHolder holder, ExperSubsetBean experSubsetBean) {
        bindViewImpl(context, holder, experSubsetBean);
    }

    /**
     * Protected, so subclasses can call or override it; onBindView does nothing else.
     */
    protected void bindViewImpl(LxContext context, LxViewHolder holder, ExperSubsetBean exper) {
        View view = holder.itemView;
        // Top and bottom padding are converted from dp at each bind, while left and right keep the
        // view's current values.
        if (mPaddingInDp > 0)
            view.setPadding(view.getPaddingLeft(), SizeX.dp2px(mPaddingInDp), view.getPaddingRight(), SizeX.dp2px(mPaddingInDp));
        // Captured for the click lambdas, which report this model's module id.
        LxModel model = context.model;
        // Without a LifecycleMgr this method does not load the cover image at all.
        if (mLifecycleMgr != null) {
            mLifecycleMgr.watchImageView((ImageView) holder.getView(R.id.cover_iv),ImageX.Img.of(exper.getIconUrl()).options(techOptions));
        }
        // The played tag needs both setShowPlayed(true) and a true played value from the bean,
        // read through SafeType.bool.
        holder.setVisibleGone(Ids.all(R.id.sign_view, R.id.sign_iv, R.id.sign_tv), mShowRanking)
              .setVisibleGone(R.id.played_tv, mShowPlayed && SafeType.bool(exper.getPlayed()))
              .setVisible(R.id.shadow_iv)
              .setText(R.id.title_tv, exper.getTitle())
              .setText(R.id.desc_tv, exper.getIntro())
              .setClick(R.id.cover_iv, v -> {
                  // The module hit is posted before the removed check, so taps on withdrawn items
                  // are still counted.
                  if (mHitsPresenter != null) {
                      mHitsPresenter.postModuleHit(model.getModuleId());
                  }
                  // A removed experiment shows a toast instead of navigating.
                  if (exper.hasRemoved()) {
                      HToast.show("小实验已下架");
                      return;
                  }
                  // mTkEventId and source are read when the tap happens, not when the row is
                  // bound.
                  AppPhoneRouter.startTechExperAct(context.context, exper.getPackId(), exper.getId(), mTkEventId,source);
              })
              .setClick(v -> {
                  // The row click repeats the cover's handling step for step, so both targets
                  // behave the same.
                  if (mHitsPresenter != null) {
                      mHitsPresenter.postModuleHit(model.getModuleId());
                  }
                  if (exper.hasRemoved()) {
                      HToast.show("小实验已下架");
                      return;
                  }
                  AppPhoneRouter.startTechExperAct(context.context, exper.getPackId(), exper.getId(), mTkEventId,source);
              });
        // The video tag value is read through SafeType.integer before HViewX binds it.
        HViewX.bindTechVideoTag(holder.getView(R.id.video_sign_tv), SafeType.integer(exper.getVideoTag()));
        if (mShowRanking) {
            // Same rank scheme as the story list: medal images for positions 0 to 2 and a 1-based
            // number after them, so dataPosition 3 shows 4.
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
    }

    public void setShowPlayed(boolean showPlayed) {
        mShowPlayed = showPlayed;
    }

    public void setShowRanking(boolean showRanking) {
        mShowRanking = showRanking;
    }

    public void setPaddingInDp(float paddingInDp) {
        mPaddingInDp = paddingInDp;
    }

    public void setTkEventId(String tkEventId) {
        mTkEventId = tkEventId;
    }

    public void setHitsPresenter(HitsContract.IHitsPresenter hitsPresenter) {
        mHitsPresenter = hitsPresenter;
    }
}
