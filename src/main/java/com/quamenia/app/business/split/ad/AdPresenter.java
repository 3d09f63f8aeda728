/*
 * Loads ads and reports ad clicks for an MVP view. Each method subscribes to an AdRepository
 * Observable, built with Observers.make bound to this presenter, and routes the outcome to the
 * injected view, to a caller's Consumer, or to both. AdPresenter_LOOKUP must fill the repository
 * and view fields before any method is called.
 */
package com.quamenia.app.business.split.ad;

import com.quamenia.app.business.app.mvp.QuameniaPresenter;
import com.quamenia.app.business.common.beans.BannerBean;
import com.allevia.common.funcs.Consumer;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.mantis.annotation.Lookup;

import java.util.List;

public class AdPresenter extends QuameniaPresenter implements AdContract.IAdPresenter {

    public static final String HOME_TECH    = "experimental_interpolation";
    public static final String LOGIN        = "login_ad";
    public static final String TECH         = "experiment_inner";


    /**
     * Injected, not constructed: AdPresenter_LOOKUP assigns both fields only when inject runs with
     * inlet -100, and until then they are null.
     */
    @Lookup(value = "MVP_V")
    AdContract.IAdView mTargetView;

    @Lookup(value = "REPO")
    AdRepository       mAdRepo;


    @Override
    public void init() {

    }

    @Override
    public void fetchAd(String adCode) {
        mAdRepo.getPlayAdPlay(adCode)
               .subscribe(Observers.make(
                       this,
                       data -> mTargetView.onFetchAd(true, data),
                       e -> mTargetView.onFetchAd(false, null)
               ));
    }

    /**
     * The view is told first, then the consumer, so both see the same outcome; on error the
     * consumer receives null and must accept it.
     */
    @Override
    public void fetchAd(String adCode, Consumer<BannerBean> consumer) {
        mAdRepo.getPlayAdPlay(adCode)
               .subscribe(Observers.make(
                       this,
                       data -> {
                           mTargetView.onFetchAd(true, data);
                           consumer.accept(data);
                       },
                       e -> {
                           mTargetView.onFetchAd(false, null);
                           consumer.accept(null);
                       }
               ));
    }

    @Override
    public void fetchAdList(String adCode, Consumer<List<BannerBean>> consumer) {
        // Unlike fetchAd, this skips the view. The repository stream here is not unwrapped, so
        // dto.data is read directly and passed on; on error the consumer gets null.
        mAdRepo.getPlayAdPlayList(adCode)
               .subscribe(Observers.make(
                       this,
                       dto -> consumer.accept(dto.data),
                       e -> consumer.accept(null)
               ));
    }

    @Override
    public void fetchSplashAd() {
        mAdRepo.getSplashAd()
               .subscribe(Observers.make(
                       this,
                       data -> mTargetView.onFetchAd(true, data),
                       e -> {
                           // Error code 9 is reported as a success with no banner, so the view can
                           // tell an empty slot from a failed request; a null error or any other
                           // code is a failure.
                           if (e != null && e.code == 9) {
                               // 没有广告
                               mTargetView.onFetchAd(true, null);
                           } else {
                               mTargetView.onFetchAd(false, null);
                           }
                       }
               ));
    }

    @Override
    public void clickBannerAd(String adPositionId) {
        // Fire-and-forget: the emitted value is ignored and no error callback is given.
        mAdRepo.clickBannerAd(adPositionId)
               .subscribe(Observers.make(
                       this,
                       data -> {}
               ));
    }

    @Override
    public void clickSplashAd(String id) {
        mAdRepo.clickSplashAd(id)
               .subscribe(Observers.make(
                       this,
                       data -> {}
               ));
    }
}
