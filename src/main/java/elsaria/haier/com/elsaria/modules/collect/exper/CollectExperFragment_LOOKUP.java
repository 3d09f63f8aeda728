/*
 * Fills CollectExperFragment.mPresenter through the Mantis object provider. Only when from is -100
 * does it set the target, the "MVP_P" key with CollectExperPresenter as the class, and the field
 * type and name. It then casts the provider's object to GameP. Any other from value leaves the
 * field untouched.
 */
package elsaria.haier.com.elsaria.modules.collect.exper;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

import elsaria.haier.com.elsaria.modules.collect.CollectContract;

public class CollectExperFragment_LOOKUP implements ISyringe {
    @SuppressWarnings("unchecked")
    @Override
    public void inject(int from, Object target) {
        final LookupOpts opts = Mantis.obtainOpts();
        // The data provider is created for the target before the from check, so this step runs for
        // every from value.
        Mantis.getDataProviderFactory().create(target);
        IObjProvider objProvider = Mantis.getObjProvider();
        CollectExperFragment fragment = (CollectExperFragment) target;
        if (from == -100) {
            opts.setTarget(target);
            opts.setAnnotation("MVP_P", -100, CollectExperPresenter.class);
            opts.setField(CollectContract.GameP.class, "mPresenter");
            fragment.mPresenter = (CollectContract.GameP) objProvider.getObject(opts);
        }
    }
}
