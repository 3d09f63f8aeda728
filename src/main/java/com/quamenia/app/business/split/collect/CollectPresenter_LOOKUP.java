/*
 * Fills CollectPresenter's repository and view fields from the Mantis object provider. It reuses
 * one LookupOpts and resets its target, key and field type before each lookup.
 */
package com.quamenia.app.business.split.collect;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

public class CollectPresenter_LOOKUP implements ISyringe {

    @Override
    public void inject(int inlet, Object target) {
        LookupOpts opts = Mantis.obtainOpts();
        Mantis.getDataProviderFactory().create(target);
        IObjProvider objProvider = Mantis.getObjProvider();
        CollectPresenter dest = (CollectPresenter) target;
        // Only inlet -100 injects; other values leave mRepo and mView as they were.
        if (inlet == -100) {
            // obtain field mRepo and store object
            opts.setTarget(target);
            opts.setAnnotation("REPO", -100, void.class);
            opts.setField(CollectRepository.class, "mRepo");
            dest.mRepo = (CollectRepository) objProvider.getObject(opts);

            // obtain field mView and store object
            opts.setTarget(target);
            // Reset before the second lookup so that the view is resolved under MVP_V as IView,
            // not with the repository's key and type.
            opts.setAnnotation("MVP_V", -100, void.class);
            opts.setField(CollectContract.IView.class, "mView");
            dest.mView = (CollectContract.IView) objProvider.getObject(opts);
        }
    }
}
