/*
 * Reports banner clicks from the ViewModel side through an AdRepository injected by
 * AdViewModel_LOOKUP. init does nothing, so mAdRepo must be injected before clickBannerAd is
 * called.
 */
package com.quamenia.app.business.split.ad;

import android.app.Application;
import android.support.annotation.NonNull;

import com.quamenia.app.business.app.mvvm.QuameniaViewModel;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.mantis.annotation.Lookup;

public class AdViewModel extends QuameniaViewModel {

    @Lookup("REPO")
    AdRepository mAdRepo;

    public AdViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void init() {
    }

    /**
     * Fire-and-forget: the emitted value is ignored and no error callback is passed.
     */
    public void clickBannerAd(String adPositionId) {
        mAdRepo.clickBannerAd(adPositionId)
               .subscribe(Observers.make(
                       this,
                       data -> {
                       }
               ));
    }
}
