/*
 * Registers ExperSubsetBean items as ItemTypes.PLATE_EXPER with the home_item_plate_template
 * layout and span size HALF, while LxTechExperItemBinder's onBindView does all the view binding.
 */
package elsaria.haier.com.elsaria.common.adapter;

import android.view.View;

import com.bumptech.glide.request.RequestOptions;
import com.quamenia.app.business.constant.ItemTypes;
import com.quamenia.app.business.model.exper.bean.ExperSubsetBean;
import com.quamenia.app.business.split.hits.HitsContract;
import com.allevia.common.x.SizeX;
import com.telvarix.lxadapter.Lx;
import com.telvarix.lxadapter.LxViewHolder;
import com.telvarix.lxadapter.data.LxContext;
import com.telvarix.lxadapter.data.TypeOpts;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.common.LifecycleMgr;

/**
 * Half-width plate item for ExperSubsetBean. Each setter hands its value to LxTechExperItemBinder,
 * which binds with it, and keeps a copy in this binder's own field.
 */
public class LxPlateExperBinder extends LxTechExperItemBinder {

    /**
     * A square override of SizeX.WIDTH / 2 on each side, using integer division, so a width of
     * 1081 gives 540 by 540, with the music play placeholder.
     */
    private RequestOptions    mTechOptions = RequestOptions.overrideOf(SizeX.WIDTH / 2, SizeX.WIDTH / 2)
                                                           .placeholder(R.drawable.place_holder_music_play);
    private boolean           mShowRanking;
    private boolean           mShowPlayed;
    private LifecycleMgr      mLifecycleMgr;

    private HitsContract.IHitsPresenter mHitsPresenter;
    private String            mTkEventId;
    private String            source;
    private float             mPaddingInDp;

    /**
     * layoutMode goes straight to the parent constructor.
     */
    public LxPlateExperBinder(int layoutMode) {
        super(layoutMode);
    }

    @Override public void setLifecycleMgr(LifecycleMgr lifecycleMgr) {
        super.setLifecycleMgr(lifecycleMgr);
        mLifecycleMgr = lifecycleMgr;
    }

    @Override public void setSource(String source) {
        super.setSource(source);
        this.source = source;
    }

    /**
     * Returns a new TypeOpts on each call, replacing the parent's type, layout and span with
     * these.
     */
    @Override public TypeOpts getTypeOpts() {
        return TypeOpts.make(ItemTypes.PLATE_EXPER, R.layout.home_item_plate_template, Lx.SpanSize.HALF);
    }

    @Override protected void onBindView(LxContext context, LxViewHolder holder, ExperSubsetBean bean) {
        // All view content comes from the parent's bind.
        super.onBindView(context, holder, bean);
        View itemView = holder.itemView;
        int dp15 = SizeX.dp2px(15);
        int dp9 = SizeX.dp2px(18);
        int rightHalf = dp9 / 2;
    }

    @Override public void setShowPlayed(boolean showPlayed) {
        super.setShowPlayed(showPlayed);
        mShowPlayed = showPlayed;
    }

    @Override public void setShowRanking(boolean showRanking) {
        super.setShowRanking(showRanking);
        mShowRanking = showRanking;
    }

    @Override public void setPaddingInDp(float paddingInDp) {
        super.setPaddingInDp(paddingInDp);
        mPaddingInDp = paddingInDp;
    }

    @Override public void setTkEventId(String tkEventId) {
        super.setTkEventId(tkEventId);
        mTkEventId = tkEventId;
    }

    @Override public void setHitsPresenter(HitsContract.IHitsPresenter hitsPresenter) {
        super.setHitsPresenter(hitsPresenter);
        mHitsPresenter = hitsPresenter;
    }
}
