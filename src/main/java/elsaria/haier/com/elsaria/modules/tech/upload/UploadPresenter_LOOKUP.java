/*
 * When called with flag -100, fills an UploadPresenter's view and repository from the object
 * provider, and its experiment id from a data provider built for that presenter. One LookupOpts is
 * reused for both object lookups.
 */
package elsaria.haier.com.elsaria.modules.tech.upload;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IDataProvider;
import com.telvarix.mantis.api.provider.IObjProvider;

import elsaria.haier.com.elsaria.modules.tech.TechContract;
import elsaria.haier.com.elsaria.modules.tech.TechRepository;

public class UploadPresenter_LOOKUP implements ISyringe {

    @Override
    public void inject(int flag, Object instance) {
        final LookupOpts opts            = Mantis.obtainOpts();
        final IDataProvider dataProvider = Mantis.getDataProviderFactory().create(instance);
        final IObjProvider  objProvider  = Mantis.getObjProvider();

        UploadPresenter object = (UploadPresenter) instance;
        if (flag == -100) {
            opts.setTarget(instance);
            // Each lookup is keyed by the annotation name and the field's type and name, which
            // getObject reads from opts.
            opts.setAnnotation("MVP_V", -100, void.class);
            opts.setField(TechContract.UploadV.class, "mView");
            object.mView = (TechContract.UploadV) objProvider.getObject(opts);
            // The target is set again because the same opts object is reconfigured for the second
            // lookup.
            opts.setTarget(instance);
            opts.setAnnotation("REPO", -100, void.class);
            opts.setField(TechRepository.class, "mRepo");
            object.mRepo = (TechRepository) objProvider.getObject(opts);
            // If KEY_ITEM_ID is absent, the field keeps its current value.
            object.mExperimentId = dataProvider.getInt("KEY_ITEM_ID", object.mExperimentId);
        }
    }

}
