/*
 * Fills AdPresenter's @Lookup fields. For each field, inject describes the target, lookup key and
 * declared type on one reused LookupOpts, then stores the shared Mantis object provider's result.
 */
package com.quamenia.app.business.split.ad;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

public class AdPresenter_LOOKUP implements ISyringe {

    @Override
    public void inject(int inlet, Object target) {
        LookupOpts opts = Mantis.obtainOpts();
        // Called for every inlet value, before the check below.
        Mantis.getDataProviderFactory().create(target);
        IObjProvider objProvider = Mantis.getObjProvider();
        AdPresenter dest = (AdPresenter) target;
        // Only inlet -100 fills fields; any other value leaves both fields as they were.
        if (inlet == -100) {
            // obtain field mAdRepo and store object
            opts.setTarget(target);
            opts.setAnnotation("REPO", -100, void.class);
            opts.setField(AdRepository.class, "mAdRepo");
            // The provider's result is cast to the field type, so an object of another type under
            // REPO fails here with ClassCastException.
            dest.mAdRepo = (AdRepository) objProvider.getObject(opts);

            // obtain field mTargetView and store object
            opts.setTarget(target);
            opts.setAnnotation("MVP_V", -100, void.class);
            opts.setField(AdContract.IAdView.class, "mTargetView");
            dest.mTargetView = (AdContract.IAdView) objProvider.getObject(opts);
        }
    }
}
