/*
 * Fills ChargeRecordActivity.mPresenter through the Mantis object provider, asking for the "MVP_P"
 * entry backed by ChargeRecordPresenter. The data provider for the target is created on every
 * call, but the field is set only when mask is -100.
 */
package elsaria.haier.com.elsaria.modules.trade.record;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

public class ChargeRecordActivity_LOOKUP implements ISyringe {
    @Override
    public void inject(int mask, Object target) {
        LookupOpts opts = Mantis.obtainOpts();
        Mantis.getDataProviderFactory().create(target);
        IObjProvider objProvider = Mantis.getObjProvider();
        ChargeRecordActivity bindTarget = (ChargeRecordActivity) target;
        // Any other mask leaves mPresenter untouched.
        if (mask == -100) {
            opts.setTarget(target);
            opts.setAnnotation("MVP_P", -100, ChargeRecordPresenter.class);
            opts.setField(ChargeRecordContract.P.class, "mPresenter");
            bindTarget.mPresenter = (ChargeRecordContract.P) objProvider.getObject(opts);
        }
    }

}
