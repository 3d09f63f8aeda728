/*
 * Sets the presenter's view and repository fields by describing each one on a single reused
 * options object and asking the Mantis object provider for a matching instance.
 */
package elsaria.haier.com.elsaria.modules.search.composite;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

import elsaria.haier.com.elsaria.modules.search.SearchRepository;

public class SearchCompositePresenter_LOOKUP implements ISyringe {

    @Override
    public void inject(int stage, Object target) {
        LookupOpts    lookup        = Mantis.obtainOpts();
        // The data provider is created for the target before any field is looked up.
        Mantis.getDataProviderFactory().create(target);
        IObjProvider  objProvider   = Mantis.getObjProvider();
        SearchCompositePresenter binder = (SearchCompositePresenter) target;
        // Only stage -100 fills fields; any other stage returns with both fields untouched.
        if (stage == -100) {
            lookup.setTarget(target);
            lookup.setAnnotation("MVP_V", -100, void.class);
            lookup.setField(SearchCompositeContract.V.class, "mMyView");
            binder.mMyView = (SearchCompositeContract.V) objProvider.getObject(lookup);
            // The target is set again because the same options object is reused for the second
            // field.
            lookup.setTarget(target);
            lookup.setAnnotation("REPO", -100, void.class);
            lookup.setField(SearchRepository.class, "mMyRepo");
            binder.mMyRepo = (SearchRepository) objProvider.getObject(lookup);
        }
    }

}
