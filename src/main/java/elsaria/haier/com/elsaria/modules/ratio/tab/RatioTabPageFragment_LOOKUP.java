/*
 * Injects the presenter into RatioTabPageFragment.mPresenter through the Mantis object provider,
 * using the "MVP_P" key and RatioTabPagePresenter as the implementation class.
 */
package elsaria.haier.com.elsaria.modules.ratio.tab;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

import elsaria.haier.com.elsaria.modules.ratio.RatioContract;

public class RatioTabPageFragment_LOOKUP implements ISyringe {

    @Override
    public void inject(int intent, Object obj) {
        LookupOpts lookupOpts = Mantis.obtainOpts();
        Mantis.getDataProviderFactory().create(obj);
        IObjProvider objProvider = Mantis.getObjProvider();
        RatioTabPageFragment target = (RatioTabPageFragment) obj;
        // Only intent -100 performs the lookup; any other value leaves mPresenter untouched.
        if (intent == -100) {
            // 目标对象
            lookupOpts.setTarget(obj);

            lookupOpts.setAnnotation("MVP_P", -100, RatioTabPagePresenter.class);
            lookupOpts.setField(RatioContract.ITabPagePresenter.class, "mPresenter");
            (target).mPresenter = (RatioContract.ITabPagePresenter) objProvider.getObject(lookupOpts);

        }
    }
}
