/*
 * Fills the presenter's mView and mRepo fields from the Mantis object provider, reusing one
 * options object for both lookups.
 */
package elsaria.haier.com.elsaria.modules.collect.post;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

import elsaria.haier.com.elsaria.modules.collect.CollectContract;
import elsaria.haier.com.elsaria.modules.collect.CollectRepository;

public class CollectPostPresenter_LOOKUP implements ISyringe {
    @Override
    public void inject(int fromWhere, Object target) {
        LookupOpts opts = Mantis.obtainOpts();
        Mantis.getDataProviderFactory().create(target);
        IObjProvider objProvider = Mantis.getObjProvider();
        CollectPostPresenter host = (CollectPostPresenter) target;
        if (fromWhere == -100) {
            opts.setTarget(target);
            // void.class names no implementation class, unlike the fragment's presenter lookup.
            opts.setAnnotation("MVP_V", -100, void.class);
            opts.setField(CollectContract.PostV.class, "mView");
            host.mView = (CollectContract.PostV)objProvider.getObject(opts);

            // Target, key and field type are set again on the shared options, so this request
            // carries REPO and CollectRepository rather than the view lookup's values.
            opts.setTarget(target);
            opts.setAnnotation("REPO", -100, void.class);
            opts.setField(CollectRepository.class, "mRepo");
            host.mRepo = (CollectRepository)objProvider.getObject(opts);
        }
    }
}
