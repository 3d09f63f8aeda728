/*
 * Fills the presenter's mRepo field under the "REPO" key and its mView field under the "MVP_V" key
 * from the Mantis object provider. It reuses one LookupOpts for both lookups and resets the
 * target, annotation and field type before each one.
 */
package elsaria.haier.com.elsaria.modules.ratio.tab;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

import elsaria.haier.com.elsaria.modules.ratio.RatioContract;
import elsaria.haier.com.elsaria.modules.ratio.RatioRepository;

public class RatioTabPagePresenter_LOOKUP implements ISyringe {

    @Override
    public void inject(int intent, Object presenter) {
        LookupOpts lookupOpts = Mantis.obtainOpts();
        Mantis.getDataProviderFactory()
                .create(presenter);
        IObjProvider objProvider = Mantis.getObjProvider();
        RatioTabPagePresenter pre = (RatioTabPagePresenter) presenter;
        // Only intent -100 injects; any other value leaves both fields unset.
        if (intent == -100) {
            // REPO
            lookupOpts.setTarget(presenter);
            // void.class is passed as the annotation class, unlike the fragment's injection, which
            // names RatioTabPagePresenter.
            lookupOpts.setAnnotation("REPO", -100, void.class);
            lookupOpts.setField(RatioRepository.class, "mRepo");
            pre.mRepo = (RatioRepository) objProvider.getObject(lookupOpts);
            // mView
            lookupOpts.setTarget(presenter);
            lookupOpts.setAnnotation("MVP_V", -100, void.class);
            lookupOpts.setField(RatioContract.ITabPageView.class, "mView");
            pre.mView = (RatioContract.ITabPageView) objProvider.getObject(lookupOpts);
        }
    }
}
