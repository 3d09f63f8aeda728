/*
 * Fills ChargePresenter's mView under key "MVP_V" and mRepo under key "REPO", both only when type
 * is -100. A single options object is reused: target, annotation and field are set again before
 * each getObject, so each lookup describes only its own field. Both keys pass void.class as the
 * implementation class.
 */
package elsaria.haier.com.elsaria.modules.trade;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

public class ChargePresenter_LOOKUP implements ISyringe {

    @Override
    public void inject(int type, Object target) {
        LookupOpts lookupOpts = Mantis.obtainOpts();
        Mantis.getDataProviderFactory().create(target);
        IObjProvider objProvider = Mantis.getObjProvider();
        ChargePresenter injectTarget = (ChargePresenter) target;
        if (type == -100) {
            lookupOpts.setTarget(target);
            lookupOpts.setAnnotation("MVP_V", -100, void.class);
            lookupOpts.setField(ChargeContract.V.class, "mView");
            injectTarget.mView = (ChargeContract.V) objProvider.getObject(lookupOpts);
            lookupOpts.setTarget(target);
            lookupOpts.setAnnotation("REPO", -100, void.class);
            lookupOpts.setField(ChargeRepository.class, "mRepo");
            injectTarget.mRepo = (ChargeRepository) objProvider.getObject(lookupOpts);
        }
    }
}
