/*
 * Injects the fragment's presenter. It describes the target, the "MVP_P" key with
 * SearchCompositePresenter and the mPresenter field in a LookupOpts object. It then asks Mantis's
 * object provider for the instance and stores it in mPresenter. A data provider is created for the
 * target before the id check runs.
 */
package elsaria.haier.com.elsaria.modules.search.composite;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

public class SearchCompositeFragment_LOOKUP implements ISyringe {

    @Override
    public void inject(final int id, Object target) {
        LookupOpts opts = Mantis.obtainOpts();
        Mantis.getDataProviderFactory().create(target);
        IObjProvider iObjProvider = Mantis.getObjProvider();
        final SearchCompositeFragment result = (SearchCompositeFragment) target;
        // Only id -100 assigns the presenter; any other id leaves mPresenter untouched.
        if (id == -100) {
            opts.setTarget(target);
            opts.setAnnotation("MVP_P", -100, SearchCompositePresenter.class);
            opts.setField(SearchCompositeContract.P.class, "mPresenter");
            result.mPresenter = (SearchCompositeContract.P) iObjProvider.getObject(opts);
        }
    }
}
