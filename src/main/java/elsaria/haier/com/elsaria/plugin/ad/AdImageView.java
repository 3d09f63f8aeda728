/*
 * An image view that fetches an ad by code, sizes itself to the image's ratio through
 * HUtils.selfAdapterLoadAd, and reports clicks. The flow is setAdCode, then a request, then
 * setData on a non-null result. setData reveals the bound parent and installs a click handler that
 * dispatches the banner and posts a click count. bindParent hides the parent until data arrives,
 * so it should be called before setAdCode. Requests are tied to an anchor found from the context
 * or the top Activity.
 */
package elsaria.haier.com.elsaria.plugin.ad;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.allevia.common.mgrs.ActivityMgr;
import com.allevia.common.x.EmptyX;
import com.telvarix.component.basic.foundation.api.Api;
import com.telvarix.component.basic.foundation.api.IApiAnchor;
import com.telvarix.component.basic.foundation.api.observer.Observers;

import elsaria.haier.com.elsaria.api.extend.ApiTransformers;
import elsaria.haier.com.elsaria.modules.home.beans.BannerBean;
import elsaria.haier.com.elsaria.utils.HUtils;
import com.quamenia.app.business.view.AwesomeImageView;

/**
 * 描述        自适应广告图
 *
 */
public class AdImageView extends AwesomeImageView {

    private BannerBean mData;
    /**
     * Optional container hidden by bindParent and shown again by setData.
     */
    private View       mParentView;

    public AdImageView(Context context) {
        super(context);
    }

    public AdImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AdImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(BannerBean data) {
        mData = data;
        if (mParentView != null) {
            // The container appears only once there is data to show.
            mParentView.setVisibility(VISIBLE);
        }
        HUtils.selfAdapterLoadAd(this,
                mData.imgUrl,
                mData.getImageRatioFloat(),
                5.6842103F);
        setOnClickListener(v -> {
            // Marks the bean's origin as 2 before dispatch; this changes the shared mData object.
            mData.fromWhere = 2;
            HUtils.dispatchBannerItemClick(getContext(), mData);
            // Counted after dispatch; onClickAd returns early if mData is null.
            onClickAd();
        });
    }

    public void bindParent(View parent) {
        if (parent != null) {
            mParentView = parent;
            mParentView.setVisibility(View.GONE);
        }
    }

    public void setAdCode(String adCode) {
        onFetchAd(adCode);
    }

    private void onFetchAd(String adCode) {
        // A null or empty code makes no request, so the parent stays hidden.
        if (EmptyX.isEmpty(adCode)) return;
        Api.use(AdApiService.class)
           .getPlayAdPlay(adCode)
           .compose(ApiTransformers.composeCompatBaseDTO(false))
           .subscribe(Observers.make(
                   getIApiAnchor(),
                   data -> {
                       // A null result leaves the view unchanged and any bound parent hidden.
                       if (data != null) {
                           this.setData(data);
                       }
                   }
           ));
    }

    private void onClickAd() {
        // Without loaded data there is no adPositionId to report.
        if (mData == null) return;
        Api.use(AdApiService.class)
           .bannerAdClick(mData.adPositionId)
           .compose(ApiTransformers.composeBaseDTO(false))
           .subscribe(Observers.make(getIApiAnchor(), data -> {}));
    }

    /**
     * Uses the view's context if it is an IApiAnchor, otherwise the top Activity if it is one,
     * otherwise IApiAnchor.EMPTY, so it never returns null.
     */
    private IApiAnchor getIApiAnchor() {
        IApiAnchor anchor;
        if (getContext() instanceof IApiAnchor) {
            anchor = (IApiAnchor) getContext();
        } else {
            Activity topActivity = ActivityMgr.getInst().getTopActivity();
            if (topActivity instanceof IApiAnchor) {
                anchor = (IApiAnchor) topActivity;
            } else {
                anchor = null;
            }
        }
        return anchor == null ? IApiAnchor.EMPTY : anchor;
    }
}
