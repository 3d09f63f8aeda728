/*
 * Fills ChargeActivity's mPresenter from the Mantis object provider, describing the field by key
 * "MVP_P", type ChargeContract.P and implementation ChargePresenter. The data provider is created
 * for every type value, but the field is set only when type is -100.
 */
package elsaria.haier.com.elsaria.modules.trade;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

public class ChargeActivity_LOOKUP implements ISyringe {

    @Override
    public void inject(int type, Object target) {
        LookupOpts lookupOpts = Mantis.obtainOpts();
        Mantis.getDataProviderFactory().create(target);
        IObjProvider objProvider = Mantis.getObjProvider();
        ChargeActivity injectTarget = (ChargeActivity) target;
        if (type == -100) {
            lookupOpts.setTarget(target);
            lookupOpts.setAnnotation("MVP_P", -100, ChargePresenter.class);
            lookupOpts.setField(ChargeContract.P.class, "mPresenter");
            injectTarget.mPresenter = (ChargeContract.P) objProvider.getObject(lookupOpts);
        }
    }
}
