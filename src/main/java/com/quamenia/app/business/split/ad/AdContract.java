/*
 * Defines the MVP contract between an ad-showing view and its presenter: the presenter fetches ads
 * or reports clicks, and reports each fetch outcome back through one view callback.
 */
package com.quamenia.app.business.split.ad;

import android.support.annotation.Nullable;

import com.quamenia.app.business.common.beans.BannerBean;
import com.allevia.common.funcs.Consumer;
import com.telvarix.component.basic.mvx.mvp.IMvpContract;
import com.telvarix.component.basic.mvx.mvp.IMvpPresenter;
import com.telvarix.component.basic.mvx.mvp.IMvpView;

import java.util.List;

public interface AdContract extends IMvpContract {

    interface IAdView extends IMvpView {
        /**
         * success can be true with null data, as AdPresenter.fetchSplashAd reports for one error
         * code.
         */
        void onFetchAd(boolean success, @Nullable BannerBean data);
    }

    interface IAdPresenter extends IMvpPresenter {
        void fetchAd(String adCode);
        void fetchAd(String adCode, Consumer<BannerBean> consumer);
        void fetchAdList(String adCode, Consumer<List<BannerBean>> consumer);
        void fetchSplashAd();
        void clickBannerAd(String adPositionId);
        void clickSplashAd(String id);
    }
}
