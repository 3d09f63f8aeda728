/*
 * Fills SearchAnimFragment.mPresenter, but only when the flag is -100. It sets the target, the
 * "MVP_P" key with SearchAnimPresenter as the class, and the field's type and name on the options,
 * then casts whatever the object provider returns. Any other flag leaves the field unchanged.
 */
package elsaria.haier.com.elsaria.modules.search.anim;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

public class SearchAnimFragment_LOOKUP implements ISyringe {
    @Override
    public void inject(int flag, Object target) {
        LookupOpts  lookupOpts    = Mantis.obtainOpts();
        Mantis.getDataProviderFactory().create(target);
        IObjProvider objProvider  = Mantis.getObjProvider();

        SearchAnimFragment mantisTarget = (SearchAnimFragment) target;

        if (flag == -100) {
            lookupOpts.setTarget(target);
            lookupOpts.setAnnotation("MVP_P", -100, SearchAnimPresenter.class);
            lookupOpts.setField(SearchAnimContract.P.class, "mPresenter");
            mantisTarget.mPresenter = (SearchAnimContract.P) objProvider.getObject(lookupOpts);
        }
    }
}
