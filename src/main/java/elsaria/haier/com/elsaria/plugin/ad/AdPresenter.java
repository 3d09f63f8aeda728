/*
 * Turns AdRepository observables into IAdView callbacks for the plugin, using the inherited mRepo
 * and mView, and ties each subscription to this presenter. Fetches report success or failure to
 * the view. The splash fetch treats error code 9 as success with no ad. Click reports ignore their
 * results.
 */
package elsaria.haier.com.elsaria.plugin.ad;

import com.allevia.common.funcs.Consumer;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.component.basic.mvx.mvp.presenter.MvpP;
import com.telvarix.component.basic.mvx.mvp.presenter.MvpPluginPresenter;

import elsaria.haier.com.elsaria.modules.home.beans.BannerBean;

/**
 * 描述        广告处理，通用
 *
 */
@MvpP(repo = AdRepository.class)
public class AdPresenter extends MvpPluginPresenter<AdRepository, AdContract.IAdView>
        implements AdContract.IAdPresenter {

    /**
     * Ad-code values callers can pass to fetchAd.
     */
    public static final String LOGIN = "login_ad";
    public static final String TECH  = "experiment_inner";

    @Override
    public void init() {

    }

    @Override
    public void fetchAd(String adCode) {
        mRepo.getPlayAdPlay(adCode)
             .subscribe(Observers.make(this, data -> {
                 // Any emitted item counts as success; errors report false with null.
                 mView.onFetchAd(true, data);
             }, e -> {
                 mView.onFetchAd(false, null);
             }));
    }

    @Override
    public void fetchAd(String adCode, Consumer<BannerBean> data) {
        mRepo.getPlayAdPlay(adCode)
             .subscribe(Observers.make(this, d -> {
                 // The view is notified before the consumer, on both the success and the failure
                 // path.
                 mView.onFetchAd(true, d);
                 data.accept(d);
             }, e -> {
                 mView.onFetchAd(false, null);
                 data.accept(null);
             }));
    }

    @Override
    public void fetchSplashAd() {
        mRepo.getSplashAd()
             .subscribe(Observers.make(this, data -> {
                 mView.onFetchAd(true, data);
             }, e -> {
                 // Code 9 means the server returned no ad, so the view gets success with null and
                 // can tell "no ad" from a failed request.
                 if (e != null && e.code == 9) {
                     // 广告返回空
                     mView.onFetchAd(true, null);
                 } else {
                     mView.onFetchAd(false, null);
                 }
             }));
    }

    @Override
    public void clickBannerAd(String id) {
        // Nothing handles the result: the click is reported and the response is discarded.
        mRepo.clickBannerAd(id).subscribe(Observers.make(this, data -> {}));
    }

    @Override
    public void clickSplashAd(String id) {
        mRepo.clickSplashAd(id).subscribe(Observers.make(this, data -> {}));
    }

}
