/*
 * Fills ChargeRecordPresenter's mRepo and mView through the Mantis object provider when mask is
 * -100. mRepo uses the "REPO" key and mView uses the "MVP_V" key. The object provider's options
 * are reused, with the target reset for each field.
 */
package elsaria.haier.com.elsaria.modules.trade.record;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

import elsaria.haier.com.elsaria.modules.trade.ChargeRepository;

public class ChargeRecordPresenter_LOOKUP implements ISyringe {
    @Override
    public void inject(int mask, Object target) {
        LookupOpts opts = Mantis.obtainOpts();
        Mantis.getDataProviderFactory().create(target);
        IObjProvider objProvider = Mantis.getObjProvider();
        ChargeRecordPresenter bindTarget = (ChargeRecordPresenter) target;
        if (mask == -100) {
            opts.setTarget(target);
            // void.class here names no class to build, unlike the activity's "MVP_P" lookup, which
            // names ChargeRecordPresenter.
            opts.setAnnotation("REPO", -100, void.class);
            opts.setField(ChargeRepository.class, "mRepo");
            bindTarget.mRepo = (ChargeRepository) objProvider.getObject(opts);
            opts.setTarget(target);
            opts.setAnnotation("MVP_V", -100, void.class);
            opts.setField(ChargeRecordContract.V.class, "mView");
            bindTarget.mView = (ChargeRecordContract.V) objProvider.getObject(opts);
        }
    }

}
