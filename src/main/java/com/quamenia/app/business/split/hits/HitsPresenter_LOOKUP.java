/*
 * Fills HitsPresenter's REPO field: inject gets a lookup id and the target and registers the
 * target with the data provider factory. For id -100 it then describes the field in a LookupOpts
 * and assigns whatever the object provider returns.
 */
package com.quamenia.app.business.split.hits;

import com.quamenia.app.business.model.statistic.StatisticRepo;
import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

public class HitsPresenter_LOOKUP implements ISyringe {
    @Override
    public void inject(int id, Object target) {
        LookupOpts opts = Mantis.obtainOpts();
        Mantis.getDataProviderFactory().create(target);
        IObjProvider objProvider = Mantis.getObjProvider();
        HitsPresenter host = (HitsPresenter) target;
        // Only -100 is handled; any other id leaves mStatisticRepo as it was.
        switch (id) {
            case -100:
            {
                opts.setTarget(target);
                opts.setAnnotation("REPO", -100, void.class);
                opts.setField(StatisticRepo.class, "mStatisticRepo");
                host.mStatisticRepo = objProvider.getObject(opts);
            }
            break;
            
        }
    }
}
