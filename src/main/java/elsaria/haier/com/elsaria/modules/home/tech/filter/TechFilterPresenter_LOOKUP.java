/*
 * Fills TechFilterPresenter's mView under the key "MVP_V" and mRepo under "REPO" from the Mantis
 * object provider. One LookupOpts is reused, with target, key and field reset before each
 * getObject. Only flag -100 injects; other flags leave both fields as they were but still call
 * create on the object.
 */
package elsaria.haier.com.elsaria.modules.home.tech.filter;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

import elsaria.haier.com.elsaria.modules.home.HomeContract;
import elsaria.haier.com.elsaria.modules.home.HomeRepository;

public class TechFilterPresenter_LOOKUP implements ISyringe {

    @Override
    public void inject(int flag, Object object) {
        LookupOpts opts     = Mantis.obtainOpts();
        Mantis.getDataProviderFactory().create(object);
        IObjProvider objProvider = Mantis.getObjProvider();
        TechFilterPresenter target = (TechFilterPresenter) object;
        if (flag == -100) {
            opts.setTarget(object);
            opts.setAnnotation("MVP_V", -100, void.class);
            opts.setField(HomeContract.ITechFilterView.class, "mView");
            target.mView = (HomeContract.ITechFilterView) objProvider.getObject(opts);
            opts.setTarget(object);
            opts.setAnnotation("REPO", -100, void.class);
            opts.setField(HomeRepository.class, "mRepo");
            target.mRepo = (HomeRepository) objProvider.getObject(opts);
        }
    }
}
