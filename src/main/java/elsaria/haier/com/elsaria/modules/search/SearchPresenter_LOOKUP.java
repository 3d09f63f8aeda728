/*
 * Injects SearchPresenter's view field for the default group -100: it fills LookupOpts with the
 * target, the "MVP_V" key and the field's type and name, then assigns whatever the object provider
 * returns for those options.
 */
package elsaria.haier.com.elsaria.modules.search;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

public class SearchPresenter_LOOKUP implements ISyringe {
    @Override
    public void inject(int type, Object obj) {
        LookupOpts opts = Mantis.obtainOpts();
        Mantis.getDataProviderFactory().create(obj);
        IObjProvider objProvider = Mantis.getObjProvider();
        SearchPresenter target = (SearchPresenter) obj;
        // Any other group leaves mView unchanged.
        if (type == -100) {
            opts.setTarget(obj);
            opts.setAnnotation("MVP_V", -100, void.class);
            opts.setField(SearchContract.V.class, "mView");
            target.mView = (SearchContract.V) objProvider.getObject(opts);
        }
    }
}
