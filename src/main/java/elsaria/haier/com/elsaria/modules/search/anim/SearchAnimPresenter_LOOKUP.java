/*
 * Fills SearchAnimPresenter's view and repository fields, but only when the flag is -100. Both
 * lookups reuse one options object, resetting the target, key ("MVP_V" or "REPO"), annotation
 * class and field type and name before each call to the object provider. Any other flag leaves
 * both fields as they were.
 */
package elsaria.haier.com.elsaria.modules.search.anim;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

import elsaria.haier.com.elsaria.modules.search.SearchRepository;

public class SearchAnimPresenter_LOOKUP implements ISyringe {
    @Override
    public void inject(int flag, Object target) {
        LookupOpts  lookupOpts    = Mantis.obtainOpts();
        Mantis.getDataProviderFactory().create(target);
        IObjProvider objProvider  = Mantis.getObjProvider();

        SearchAnimPresenter mantisTarget = (SearchAnimPresenter) target;

        if (flag == -100) {
            lookupOpts.setTarget(target);
            // The view field is requested under "MVP_V" with void.class as the class, and the
            // result is cast to the contract's view type.
            lookupOpts.setAnnotation("MVP_V", -100, void.class);
            lookupOpts.setField(SearchAnimContract.V.class, "mMyView");
            mantisTarget.mMyView = (SearchAnimContract.V) objProvider.getObject(lookupOpts);

            lookupOpts.setTarget(target);
            lookupOpts.setAnnotation("REPO", -100, void.class);
            lookupOpts.setField(SearchRepository.class, "mMyRepo");
            mantisTarget.mMyRepo = (SearchRepository) objProvider.getObject(lookupOpts);
        }
    }
}
