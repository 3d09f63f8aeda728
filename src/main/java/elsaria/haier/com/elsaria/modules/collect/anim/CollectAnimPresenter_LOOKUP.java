/*
 * Fills CollectAnimPresenter's mRepo through the Mantis object provider, keyed by "REPO" with
 * void.class as the class, because the field's Lookup names no class. Only code -100 assigns the
 * field.
 */
package elsaria.haier.com.elsaria.modules.collect.anim;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

import elsaria.haier.com.elsaria.modules.collect.CollectRepository;

public class CollectAnimPresenter_LOOKUP implements ISyringe {
    public void inject(int code, Object target) {
        LookupOpts opts = Mantis.obtainOpts();
        Mantis.getDataProviderFactory().create(target);
        IObjProvider objProvider = Mantis.getObjProvider();
        CollectAnimPresenter t = (CollectAnimPresenter) target;
        if (code == -100) {
            opts.setTarget(target);
            opts.setAnnotation("REPO", -100, void.class);
            opts.setField(CollectRepository.class, "mRepo");
            t.mRepo = (CollectRepository) objProvider.getObject(opts);
        }
    }
}
