/*
 * Wraps each AdApiService call and composes it through ApiTransformers, which turns the BaseDTO or
 * CompatBaseDTO response into an observable of its payload. Nothing subscribes here; AdPresenter
 * does.
 */
package elsaria.haier.com.elsaria.plugin.ad;

import com.telvarix.component.basic.foundation.api.Api;

import io.reactivex.Observable;

import elsaria.haier.com.elsaria.api.extend.ApiTransformers;
import elsaria.haier.com.elsaria.app.HaierRepository;
import elsaria.haier.com.elsaria.modules.home.beans.BannerBean;

/**
 * 描述        广告处理，通用
 *
 */
public class AdRepository extends HaierRepository {

    /**
     * Returns Object because click-count responses carry no payload that callers use.
     */
    public Observable<Object> clickSplashAd(String id) {
        return Api.use(AdApiService.class)
                  .splashAdClick(id)
                  .compose(ApiTransformers.composeBaseDTO(false));
    }

    public Observable<Object> clickBannerAd(String id) {
        return Api.use(AdApiService.class)
                  .bannerAdClick(id)
                  .compose(ApiTransformers.composeBaseDTO(false));
    }

    /**
     * The same endpoint and transformer that AdImageView calls directly.
     */
    public Observable<BannerBean> getPlayAdPlay(String adCode) {
        return Api.use(AdApiService.class)
                  .getPlayAdPlay(adCode)
                  .compose(ApiTransformers.composeCompatBaseDTO(false));
    }

    /**
     * Takes no parameters; the endpoint picks the splash ad itself.
     */
    public Observable<BannerBean> getSplashAd() {
        return Api.use(AdApiService.class)
                  .getSplashAd()
                  .compose(ApiTransformers.composeCompatBaseDTO(false));
    }
}
