/*
 * Sets the presenter's view and repository fields by describing each one on a single reused
 * options object and asking the Mantis object provider for a matching instance.
 */
package elsaria.haier.com.elsaria.modules.search.detail.anim;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

import elsaria.haier.com.elsaria.modules.search.SearchRepository;

public class SearchAnimListPresenter_LOOKUP implements ISyringe {

    @Override
    public void inject(int stage, Object target) {
        LookupOpts    lookup        = Mantis.obtainOpts();
        Mantis.getDataProviderFactory().create(target);
        IObjProvider  objProvider   = Mantis.getObjProvider();
        SearchAnimListPresenter binder = (SearchAnimListPresenter) target;
        // Only stage -100 fills fields; at any other stage both fields stay unset.
        if (stage == -100) {
            lookup.setTarget(target);
            lookup.setAnnotation("MVP_V", -100, void.class);
            lookup.setField(SearchAnimListContract.V.class, "mView");
            binder.mView = (SearchAnimListContract.V) objProvider.getObject(lookup);
            // The target is set again because the same options object is reused for the repository
            // lookup.
            lookup.setTarget(target);
            lookup.setAnnotation("REPO", -100, void.class);
            lookup.setField(SearchRepository.class, "mRepo");
            binder.mRepo = (SearchRepository) objProvider.getObject(lookup);
        }
    }

}
