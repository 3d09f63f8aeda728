/*
 * Injects CollectViewModel's repository. It asks the Mantis object provider for a
 * CollectRepository under the REPO key and stores it in mRepo.
 */
package com.quamenia.app.business.split.collect;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

public class CollectViewModel_LOOKUP implements ISyringe {

    @Override
    public void inject(int inlet, Object target) {
        LookupOpts opts = Mantis.obtainOpts();
        Mantis.getDataProviderFactory().create(target);
        IObjProvider objProvider = Mantis.getObjProvider();
        CollectViewModel dest = (CollectViewModel) target;
        // Nothing is injected for any other inlet value, though the opts and data provider calls
        // above run regardless.
        if (inlet == -100) {
            // obtain field mRepo and store object
            opts.setTarget(target);
            opts.setAnnotation("REPO", -100, void.class);
            opts.setField(CollectRepository.class, "mRepo");
            dest.mRepo = (CollectRepository) objProvider.getObject(opts);
        }
    }
}
