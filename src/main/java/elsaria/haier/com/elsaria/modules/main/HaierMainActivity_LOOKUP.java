/*
 * Fills the main activity's two presenter fields when the inject code is -100. For each field it
 * describes the target, the annotation key and class, and the field type and name on one shared
 * LookupOpts, then asks the object provider for the instance.
 */
package elsaria.haier.com.elsaria.modules.main;

import com.quamenia.app.business.split.ad.AdContract;
import com.quamenia.app.business.split.ad.AdPresenter;
import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

public class HaierMainActivity_LOOKUP implements ISyringe {

    @Override
    public void inject(int injectCode, Object host) {
        LookupOpts lookupOpts = Mantis.obtainOpts();
        Mantis.getDataProviderFactory().create(host);
        IObjProvider objProvider = Mantis.getObjProvider();
        HaierMainActivity impl = (HaierMainActivity)host;
        // Only -100 is handled; for any other code, the create call above still runs on the host,
        // but no field is assigned.
        switch (injectCode){
            case -100:
            {
                lookupOpts.setTarget(host);
                lookupOpts.setAnnotation("MVP_P", -100, MainPresenter.class);
                lookupOpts.setField(MainContract.IMainPresenter.class,"mMainPresenter");
                impl.mMainPresenter = (MainContract.IMainPresenter)objProvider.getObject(lookupOpts);


                // The same LookupOpts object is reused, so target, annotation and field are all
                // set again before the second request.
                lookupOpts.setTarget(host);
                lookupOpts.setAnnotation("MVP_P", -100, AdPresenter.class);
                lookupOpts.setField(AdContract.IAdPresenter.class,"mAdPresenter");
                impl.mAdPresenter = (AdContract.IAdPresenter) objProvider.getObject(lookupOpts);
            }
            break;
        }
    }
}
