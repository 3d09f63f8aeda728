/*
 * Injects HomeTechFragment's presenter field. For bit -100 it builds lookup options naming the
 * target, the MVP_P key with HomeTechPresenter, and the mPresenter field, then assigns whatever
 * the object provider returns.
 */
package elsaria.haier.com.elsaria.modules.home.tech;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

import elsaria.haier.com.elsaria.modules.home.HomeContract;

public class HomeTechFragment_LOOKUP implements ISyringe {
    @Override
    public void inject(int bit, Object target) {
        LookupOpts mLookupOpts = Mantis.obtainOpts();
        Mantis.getDataProviderFactory().create(target);
        IObjProvider provider = Mantis.getObjProvider();
        HomeTechFragment tar = (HomeTechFragment) target;
        // Any other bit leaves the field untouched, although the data provider has still been
        // created for the target first.
        if (bit == -100) {
            mLookupOpts.setTarget(target);
            mLookupOpts.setAnnotation("MVP_P", -100, HomeTechPresenter.class);
            mLookupOpts.setField(HomeContract.IHomeTechPresenter.class, "mPresenter");
            tar.mPresenter = (HomeContract.IHomeTechPresenter) provider.getObject(mLookupOpts);
        }
    }
}
