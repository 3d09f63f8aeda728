/*
 * Defines the MVP contract for ads. The view gets one callback carrying success and optional data,
 * the presenter fetches ads and reports clicks, and a host presenter can expose its ad presenter.
 */
package elsaria.haier.com.elsaria.plugin.ad;

import android.support.annotation.Nullable;

import com.allevia.common.funcs.Consumer;
import com.telvarix.component.basic.mvx.mvp.IMvpContract;
import com.telvarix.component.basic.mvx.mvp.IMvpPresenter;
import com.telvarix.component.basic.mvx.mvp.IMvpView;

import elsaria.haier.com.elsaria.modules.home.beans.BannerBean;

public interface AdContract extends IMvpContract {

    interface IAdView extends IMvpView {
        /**
         * AdPresenter always sends false with null; true usually carries data, but the splash
         * fetch can send true with null when the server reports no ad.
         */
        void onFetchAd(boolean success, @Nullable BannerBean data);
    }

    interface IAdPresenter extends IMvpPresenter {

        // 获取广告
        void fetchAd(final String adCode);

        /**
         * Also hands the result to the consumer; AdPresenter passes null to it on failure.
         */
        void fetchAd(final String adCode, Consumer<BannerBean> data);

        // 获取开屏广告
        void fetchSplashAd();

        // 点击 Banner 广告
        void clickBannerAd(String id);

        // 点击开屏广告
        void clickSplashAd(String id);

    }

    interface IAdHostPresenter extends IMvpPresenter {
        /**
         * Lets a host presenter share one ad presenter instead of owning the ad logic itself.
         */
        IAdPresenter getAdPresenter();
    }

}
