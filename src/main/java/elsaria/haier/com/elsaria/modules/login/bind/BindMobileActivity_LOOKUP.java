/*
 * Injects the presenter into a BindMobileActivity. With flag -100 it describes the mPresenter
 * field in an options object (key "MVP_P", class BindMobilePresenter) and assigns whatever the
 * object provider returns.
 */
package elsaria.haier.com.elsaria.modules.login.bind;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

public class BindMobileActivity_LOOKUP implements ISyringe {
    @Override
    public void inject(int flag, Object target) {
        LookupOpts opts = Mantis.obtainOpts();
        Mantis.getDataProviderFactory().create(target);
        IObjProvider provider = Mantis.getObjProvider();
        BindMobileActivity obj = BindMobileActivity.class.cast(target);
        // Any other flag leaves mPresenter untouched, though the options are still obtained and a
        // data provider is still created for the target.
        if (flag == -100) {
            opts.setTarget(target);
            opts.setAnnotation("MVP_P", -100, BindMobilePresenter.class);
            opts.setField(BindMobileContract.P.class, "mPresenter");
            obj.mPresenter = (BindMobileContract.P) provider.getObject(opts);
        }
    }
}
