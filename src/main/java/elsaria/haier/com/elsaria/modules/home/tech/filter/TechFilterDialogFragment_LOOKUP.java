/*
 * Fills TechFilterDialogFragment's mPresenter from the Mantis object provider under the key
 * "MVP_V", naming TechFilterPresenter as the class to provide for the ITechFilterPresenter field.
 * Only flag -100 injects, but create still runs on the object for any flag.
 */
package elsaria.haier.com.elsaria.modules.home.tech.filter;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

import elsaria.haier.com.elsaria.modules.home.HomeContract;

public class TechFilterDialogFragment_LOOKUP implements ISyringe {

    @Override
    public void inject(int flag, Object object) {
        LookupOpts opts     = Mantis.obtainOpts();
        // Called before the flag check, so it runs even when nothing is injected.
        Mantis.getDataProviderFactory().create(object);
        IObjProvider objProvider = Mantis.getObjProvider();
        TechFilterDialogFragment target = (TechFilterDialogFragment) object;
        if (flag == -100) {
            opts.setTarget(object);
            opts.setAnnotation("MVP_V", -100, TechFilterPresenter.class);
            opts.setField(HomeContract.ITechFilterPresenter.class, "mPresenter");
            target.mPresenter = (HomeContract.ITechFilterPresenter) objProvider.getObject(opts);
        }
    }
}
