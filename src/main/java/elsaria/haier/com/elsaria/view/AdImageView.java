/*
 * Image view that shows a banner ad: setAdCode fetches the ad for a position id, setData loads its
 * image and sets up the click, and a click goes both to the banner dispatcher and to the ad click
 * endpoint. An optional parent view stays hidden from bindParent until data arrives.
 */
package elsaria.haier.com.elsaria.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.quamenia.app.business.api.extend.ApiTransformers;
import com.quamenia.app.business.common.beans.BannerBean;
import com.quamenia.app.business.split.ad.AdApiService;
import com.quamenia.app.business.view.AwesomeImageView;
import com.allevia.common.mgrs.ActivityMgr;
import com.allevia.common.x.EmptyX;
import com.allevia.common.x.SizeX;
import com.telvarix.component.basic.foundation.api.Api;
import com.telvarix.component.basic.foundation.api.IApiAnchor;
import com.telvarix.component.basic.foundation.api.observer.Observers;

import elsaria.haier.com.elsaria.utils.HUtils;

public class AdImageView extends AwesomeImageView {

    /**
     * Width passed to the image loader; it defaults to SizeX.WIDTH, and setWidth only affects
     * loads that happen after it is called.
     */
    private int   mWidth = SizeX.WIDTH;
    private View  mParentView;
    private BannerBean mData;

    public AdImageView(Context context) {
        super(context);
    }

    public AdImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AdImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * bean must be non-null; the image load passes its ratio, a fixed 1080:190 ratio and mWidth.
     */
    public void setData(BannerBean bean){
        mData = bean;
        if (mParentView != null){
            mParentView.setVisibility(View.VISIBLE);
        }
        HUtils.selfAdapterLoadAd(this, mData.imgUrl, mData.getImageRatioFloat(), 1080f / 190f, mWidth);
        this.setOnClickListener(v -> {
            // Marks the bean with fromWhere 2 before dispatch; onClickAd then reports the click
            // for the bean's adPositionId.
            mData.fromWhere = 2;
            HUtils.dispatchBannerItemClick(getContext(), mData);
            onClickAd();
        });
    }

    public void bindParent(View parentView){
        if (parentView != null){
            mParentView = parentView;
            mParentView.setVisibility(GONE);
        }
    }

    public void setAdCode(String positionId){
        onFetchAd(positionId);
    }

    public void setWidth(int width) {
        mWidth = width;
    }

    private void onFetchAd(String positionId){
        // Null or empty ids fetch nothing, which leaves a bound parent hidden.
        if (EmptyX.isEmpty(positionId)){
            return;
        }
        Api.use(AdApiService.class)
            .getPlayAdPlay(positionId)
            .compose(ApiTransformers.composeCompatBaseDTO(false))
            .subscribe(Observers.make(getIApiAnchor(), bean -> {
                // A null result is dropped, so setData never receives null.
                if (bean != null){
                    setData(bean);
                }
            }));
    }

    private void onClickAd(){
        if (mData == null){
            return;
        }
        Api.use(AdApiService.class)
            .bannerAdClick(mData.adPositionId)
            .compose(ApiTransformers.composeBaseDTO(false))
            .subscribe(Observers.make(getIApiAnchor(), result -> {}));
    }

    /**
     * Resolves the anchor that scopes the request subscriptions: the view's own context if it is
     * an IApiAnchor, otherwise the top activity if it is one, otherwise IApiAnchor.EMPTY, so
     * callers never get null.
     */
    private IApiAnchor getIApiAnchor() {
        IApiAnchor iApiAnchor = null;
        if (getContext() instanceof IApiAnchor) {
            iApiAnchor = (IApiAnchor) getContext();
        } else {
            Activity top = ActivityMgr.getInst().getTopActivity();
            if (top instanceof IApiAnchor) {
                iApiAnchor = (IApiAnchor) top;
            }
        }
        return iApiAnchor == null ? IApiAnchor.EMPTY : iApiAnchor;
    }
}
