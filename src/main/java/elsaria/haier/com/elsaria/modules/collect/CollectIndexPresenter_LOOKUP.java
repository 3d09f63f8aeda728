/*
 * Injects CollectIndexPresenter's view under MVP_V and its repository under REPO, both with
 * void.class as the annotation class, and only when injectCode is -100. One LookupOpts object is
 * reused for both lookups, so the target, annotation and field are set again before each
 * getObject; skipping one would carry the previous lookup's setting into the next.
 */
package elsaria.haier.com.elsaria.modules.collect;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

public class CollectIndexPresenter_LOOKUP implements ISyringe {
    @Override
    public void inject(int injectCode, Object target) {
        LookupOpts opts = Mantis.obtainOpts();
        Mantis.getDataProviderFactory().create(target);
        IObjProvider objProvider = Mantis.getObjProvider();
        CollectIndexPresenter targetObj = ((CollectIndexPresenter) target);
        if (injectCode == -100) {
            opts.setTarget(target);
            opts.setAnnotation("MVP_V", -100, void.class);
            opts.setField(CollectContract.IndexV.class, "mView");
            targetObj.mView = (CollectContract.IndexV) objProvider.getObject(opts);
            opts.setTarget(target);
            opts.setAnnotation("REPO", -100, void.class);
            opts.setField(CollectRepository.class, "mRepo");
            targetObj.mRepo = (CollectRepository) objProvider.getObject(opts);
        }
    }
}
