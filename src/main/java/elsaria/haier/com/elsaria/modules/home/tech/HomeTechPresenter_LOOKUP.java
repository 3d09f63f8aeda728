/*
 * Fills HomeTechPresenter's mRepo and mView from the Mantis object provider. Each field is
 * described to the provider through one shared LookupOpts by target object, lookup key ("REPO" or
 * "MVP_V"), and declared type and name. Injection happens only when flag is -100; any other flag
 * leaves both fields as they were.
 */
package elsaria.haier.com.elsaria.modules.home.tech;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

import elsaria.haier.com.elsaria.modules.home.HomeContract;
import elsaria.haier.com.elsaria.modules.home.HomeRepository;

public class HomeTechPresenter_LOOKUP implements ISyringe {

    @Override
    public void inject(int flag, Object object) {
        // One opts object serves both fields, so target, annotation and field are set again before
        // each getObject.
        LookupOpts opts     = Mantis.obtainOpts();
        // create runs on the object before any field is looked up, whatever the flag.
        Mantis.getDataProviderFactory().create(object);
        IObjProvider objProvider = Mantis.getObjProvider();
        HomeTechPresenter target = (HomeTechPresenter) object;
        if (flag == -100) {
            opts.setTarget(object);
            opts.setAnnotation("REPO", -100, void.class);
            opts.setField(HomeRepository.class, "mRepo");
            target.mRepo = (HomeRepository) objProvider.getObject(opts);
            opts.setTarget(object);
            opts.setAnnotation("MVP_V", -100, void.class);
            opts.setField(HomeContract.IHomeTechView.class, "mView");
            target.mView = (HomeContract.IHomeTechView) objProvider.getObject(opts);
        }
    }
}
