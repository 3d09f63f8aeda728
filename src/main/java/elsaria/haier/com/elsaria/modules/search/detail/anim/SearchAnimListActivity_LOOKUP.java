/*
 * Sets the activity's presenter field through the Mantis object provider during stage -100,
 * passing the concrete presenter class given on the field's @Lookup annotation.
 */
package elsaria.haier.com.elsaria.modules.search.detail.anim;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

public class SearchAnimListActivity_LOOKUP implements ISyringe {

    @Override
    public void inject(int stage, Object target) {
        LookupOpts    lookup        = Mantis.obtainOpts();
        Mantis.getDataProviderFactory().create(target);
        IObjProvider  objProvider   = Mantis.getObjProvider();
        SearchAnimListActivity binder = (SearchAnimListActivity) target;
        if (stage == -100) {
            lookup.setTarget(target);
            // Unlike the presenters' fields, which pass void.class, this one passes the concrete
            // presenter class from the annotation's clazz value.
            lookup.setAnnotation("MVP_P", -100, SearchAnimListPresenter.class);
            lookup.setField(SearchAnimListContract.P.class, "mPresenter");
            binder.mPresenter = (SearchAnimListContract.P) objProvider.getObject(lookup);
        }
    }

}
