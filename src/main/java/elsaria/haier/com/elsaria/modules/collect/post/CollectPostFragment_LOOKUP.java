/*
 * Fills the fragment's mPresenter field from the Mantis object provider, requesting the MVP_P key
 * with CollectPostPresenter as the implementation and CollectContract.PostP as the field type.
 */
package elsaria.haier.com.elsaria.modules.collect.post;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

import elsaria.haier.com.elsaria.modules.collect.CollectContract;

public class CollectPostFragment_LOOKUP implements ISyringe {
    @Override
    public void inject(int fromWhere, Object target) {
        LookupOpts opts = Mantis.obtainOpts();
        Mantis.getDataProviderFactory().create(target);
        IObjProvider objProvider = Mantis.getObjProvider();
        CollectPostFragment host = (CollectPostFragment) target;
        // The field is assigned only when fromWhere is -100. Any other value leaves mPresenter
        // unchanged.
        if (fromWhere == -100) {
            opts.setTarget(target);
            opts.setAnnotation("MVP_P", -100, CollectPostPresenter.class);
            opts.setField(CollectContract.PostP.class, "mPresenter");
            host.mPresenter = (CollectContract.PostP)objProvider.getObject(opts);
        }
    }
}
