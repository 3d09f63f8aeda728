/*
 * Turns AdApiService calls into Observables for presenters and view models. Each method gets the
 * service through Api.use and composes an ApiTransformers step onto the raw response. The click
 * methods and the single-ad fetches unwrap the wrapper to its payload, while getPlayAdPlayList
 * keeps the CompatBaseDTO whole.
 */
package com.quamenia.app.business.split.ad;

import com.quamenia.app.business.api.dtos.compat.CompatBaseDTO;
import com.quamenia.app.business.api.extend.ApiTransformers;
import com.quamenia.app.business.app.QuameniaRepository;
import com.quamenia.app.business.common.beans.BannerBean;
import com.telvarix.component.basic.foundation.api.Api;

import io.reactivex.Observable;

public class AdRepository extends QuameniaRepository {

    public Observable<Object> clickSplashAd(String id) {
        return Api.use(AdApiService.class)
                .splashAdClick(id)
                .compose(ApiTransformers.composeBaseDTO(false));
    }


    public Observable<Object> clickBannerAd(String adPositionId) {
        return Api.use(AdApiService.class)
                .bannerAdClick(adPositionId)
                .compose(ApiTransformers.composeBaseDTO(false));
    }

    public Observable<BannerBean> getPlayAdPlay(String adCode) {
        return Api.use(AdApiService.class)
                .getPlayAdPlay(adCode)
                .compose(ApiTransformers.composeCompatBaseDTO(false));
    }

    /**
     * Calls the same endpoint as getPlayAdPlay but only applies checkOutApiThread. Callers
     * therefore receive the whole CompatBaseDTO and read its data themselves, as
     * AdPresenter.fetchAdList does.
     */
    public Observable<CompatBaseDTO<BannerBean>> getPlayAdPlayList(String adCode) {
        return Api.use(AdApiService.class)
                .getPlayAdPlay(adCode)
                .compose(ApiTransformers.checkOutApiThread());
    }

    public Observable<BannerBean> getSplashAd() {
        return Api.use(AdApiService.class)
                .getSplashAd()
                .compose(ApiTransformers.composeCompatBaseDTO(false));
    }
}
