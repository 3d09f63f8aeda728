/*
 * Fills ChangeMobileActivity's presenter when the flag is -100 by asking the object provider for a
 * ChangeMobileContract.P keyed "MVP_P", with ChangeMobilePresenter as the class. Other flags leave
 * mPresenter unchanged.
 */
package elsaria.haier.com.elsaria.modules.mine.mobile;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

public class ChangeMobileActivity_LOOKUP implements ISyringe {
    public void inject(int flag, Object object) {
        LookupOpts $ = Mantis.obtainOpts();
        Mantis.getDataProviderFactory().create(object);
        IObjProvider p = Mantis.getObjProvider();
        ChangeMobileActivity host = (ChangeMobileActivity) object;
        if (flag == -100) {
            $.setTarget(object);
            $.setAnnotation("MVP_P", -100, ChangeMobilePresenter.class);
            $.setField(ChangeMobileContract.P.class, "mPresenter");
            host.mPresenter = (ChangeMobileContract.P) p.getObject($);
        }
    }
}
