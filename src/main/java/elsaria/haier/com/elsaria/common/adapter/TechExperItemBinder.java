/*
 * Binds a home-feed experiment item in one of three layouts, chosen by the uiType passed to the
 * constructor, which also sets the cover request size. Setters called before binding control
 * vertical padding, rank badges, the played marker, hit reporting, the tracking event id and the
 * source. A tap on the cover or on the whole item posts a module hit when a presenter is set. It
 * then either shows a toast that the experiment has been removed or routes to the experiment
 * screen. Click handlers are set only inside onBindView, and setClickEvent rejects any handler
 * from outside.
 */
package elsaria.haier.com.elsaria.common.adapter;

import android.view.View;

import com.bumptech.glide.request.RequestOptions;
import com.quamenia.app.business.model.exper.bean.ExperSubsetBean;
import com.quamenia.app.business.split.hits.HitsContract;
import com.quamenia.app.business.util.HToast;
import com.quamenia.app.business.util.ImageX;
import com.quamenia.app.business.util.SafeType;
import com.allevia.common.x.SizeX;
import com.telvarix.adapter.LightHolder;
import com.telvarix.adapter.LightItemBinder;
import com.telvarix.adapter.callback.EventCallback;
import com.telvarix.adapter.model.Extra;
import com.telvarix.adapter.model.Ids;
import com.telvarix.adapter.model.ModelType;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.common.LifecycleMgr;
import elsaria.haier.com.elsaria.modules.home.beans.HomeItem;
import elsaria.haier.com.elsaria.route.AppPhoneRouter;
import elsaria.haier.com.elsaria.x.HViewX;

public class TechExperItemBinder extends LightItemBinder<HomeItem> {

    /**
     * Built once in the constructor for the chosen uiType and reused for every bound cover.
     */
    private RequestOptions techOptions;

    private boolean mShowRanking;
    private boolean mShowPlayed;
    private int mUIType;
    private float mPaddingInDp;
    private String               mTkEventId;
    private HitsContract.IHitsPresenter mHitsPresenter;
    private LifecycleMgr mLifecycleMgr;
    private String               source;

    public void setLifecycleMgr(LifecycleMgr lifecycleMgr) {
        mLifecycleMgr = lifecycleMgr;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public TechExperItemBinder(int uiType) {
        mUIType = uiType;
        if(mUIType==1){
            // uiType 1 asks for a square half the screen width, uiType 2 a 115dp square, and any
            // other value a 70dp square.
            techOptions = RequestOptions.overrideOf(SizeX.WIDTH / 2, SizeX.WIDTH / 2).placeholder(R.drawable.place_holder_music_play);
        }else if(mUIType==2){
            techOptions = RequestOptions.overrideOf(SizeX.dp2px(115), SizeX.dp2px(115)).placeholder(R.drawable.place_holder_story_list);
        }else{
            techOptions = RequestOptions.overrideOf(SizeX.dp2px(70), SizeX.dp2px(70)).placeholder(R.drawable.place_holder_story_list);
        }
    }

    @Override
    public ModelType newModelType() {
        // Each uiType gives its own ModelType and layout, so one binder instance always produces a
        // single kind of row.
        if(mUIType==1){
            return new ModelType(1, R.layout.home_item_plate_template, 5);
        }else if(mUIType == 2){
            return new ModelType(2, R.layout.home_item_list_template, 10);
        }else{
            return new ModelType(21, R.layout.tech_item_list, 10);
        }
    }

    @Override
    public void onBindView(LightHolder holder, HomeItem item, Extra extra) {
        ExperSubsetBean techData = item.techData;
        View            itemView       = holder.itemView;
        // A value of 0 or below leaves the layout's own top and bottom padding unchanged.
        if (mPaddingInDp > 0) {
            itemView.setPadding(itemView.getPaddingLeft(), SizeX.dp2px(mPaddingInDp), itemView.getPaddingRight(), SizeX.dp2px(mPaddingInDp));
        }
        int paddingLeftRight = SizeX.dp2px(15);
        int width = SizeX.dp2px(18) / 2;
        // Item type 1 alternates padding by index parity. An even index gets 15dp on the left and
        // 9dp on the right, and an odd index gets the reverse, so two neighbours leave an 18dp gap
        // between them.
        if (item.getItemType() == 1) {
            if (item.index % 2 == 0) {
                itemView.setPadding(paddingLeftRight, itemView.getPaddingTop(), width, itemView.getPaddingBottom());
            } else {
                itemView.setPadding(width, itemView.getPaddingTop(), paddingLeftRight, itemView.getPaddingBottom());
            }
        }
        // The cover is loaded only through the lifecycle manager, so without setLifecycleMgr this
        // binder leaves cover_iv untouched.
        if (mLifecycleMgr != null) {
            mLifecycleMgr.watchImageView(holder.getView(R.id.cover_iv), ImageX.Img.of(techData.getIconUrl()).options(techOptions));
        }
        holder.setVisibleGone(Ids.all(R.id.sign_view, R.id.sign_iv, R.id.sign_tv), mShowRanking)
                .setVisibleGone(R.id.played_tv, mShowPlayed && SafeType.bool(techData.getPlayed()))
                .setVisibleGone(R.id.shadow_iv, true)
                .setText(R.id.title_tv, techData.getTitle())
                .setText(R.id.desc_tv, techData.getIntro())
                .setClick(R.id.cover_iv, v -> {
                            // The hit is posted before the removal check, so taps on removed
                            // experiments are still counted.
                            if (mHitsPresenter != null) {
                                mHitsPresenter.postModuleHit(item.moduleId);
                            }

                            if (techData.hasRemoved()) {
                                HToast.show("小实验已下架");
                                return;
                            }
                            AppPhoneRouter.startTechExperAct(holder.getContext(), techData.getPackId(), techData.getId(), mTkEventId,source);
                        }
                )
                .setClick(v -> {
                    if (mHitsPresenter != null) {
                        mHitsPresenter.postModuleHit(item.moduleId);
                    }

                    if (techData.hasRemoved()) {
                        HToast.show("小实验已下架");
                        return;
                    }
                    AppPhoneRouter.startTechExperAct(holder.getContext(), techData.getPackId(), techData.getId(), mTkEventId,source);
                });

        // The video badge is driven by the experiment's videoTag, parsed through SafeType.
        HViewX.bindTechVideoTag(holder.getView(R.id.video_sign_tv), SafeType.integer(techData.getVideoTag()));

        if(mShowRanking){
            // The ranking works as in the story binder: medal images for the first three
            // positions, and modelIndex + 1 as text for the rest.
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
                    holder.setImage(R.id.sign_iv, elsaria.haier.com.elsaria.R.drawable.shape_transparent)
                            .setTextColorRes(R.id.sign_tv, R.color.color999)
                            .setText(R.id.sign_tv, String.valueOf(extra.modelIndex + 1));
                    break;
            }
        }
    }

    public void setShowPlayed(boolean showPlayed) {
        mShowPlayed = showPlayed;
    }

    public void setShowRanking(boolean showRanking) {
        this.mShowRanking = showRanking;
    }

    /**
     * The value is treated as dp and converted with dp2px in onBindView, despite the parameter
     * name.
     */
    public void setPaddingInDp(float paddingInpx) {
        this.mPaddingInDp = paddingInpx;
    }


    public void setTkEventId(String tkEventId) {
        this.mTkEventId = tkEventId;
    }

    public void setHitsPresenter(HitsContract.IHitsPresenter presenter) {
        mHitsPresenter = presenter;
    }


    @Override
    public void setClickEvent(EventCallback<HomeItem> clickEvent) {
        // The super call runs first and then the method always throws, so no outside handler can
        // replace the clicks wired in onBindView.
        super.setClickEvent(clickEvent);
        throw new IllegalStateException("点击事件内部设置了，不要外面更改");
    }
}
