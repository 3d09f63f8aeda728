/*
 * When called with flag -100, fills a TechWorksPresenter's view and repository from the object
 * provider, and its mId from a data provider built for that presenter. One LookupOpts is reused
 * for both lookups.
 */
package elsaria.haier.com.elsaria.modules.tech.works;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IDataProvider;
import com.telvarix.mantis.api.provider.IObjProvider;

import elsaria.haier.com.elsaria.modules.tech.TechContract;
import elsaria.haier.com.elsaria.modules.tech.TechRepository;

public class TechWorksPresenter_LOOKUP implements ISyringe {

    @Override
    public void inject(int flag, Object instance) {
        final LookupOpts opts            = Mantis.obtainOpts();
        final IDataProvider dataProvider = Mantis.getDataProviderFactory().create(instance);
        final IObjProvider  objProvider  = Mantis.getObjProvider();

        TechWorksPresenter object = (TechWorksPresenter) instance;
        if (flag == -100) {
            opts.setTarget(instance);
            opts.setAnnotation("MVP_V", -100, void.class);
            opts.setField(TechContract.WorksV.class, "mView");
            object.mView = (TechContract.WorksV) objProvider.getObject(opts);
            // The target is set again because the same opts object is reconfigured for the
            // repository lookup.
            opts.setTarget(instance);
            opts.setAnnotation("REPO", -100, void.class);
            opts.setField(TechRepository.class, "mRepo");
            object.mRepo = (TechRepository) objProvider.getObject(opts);
            // If KEY_ITEM_ID is absent, mId keeps its current value.
            object.mId = dataProvider.getInt("KEY_ITEM_ID", object.mId);
        }
    }

}
