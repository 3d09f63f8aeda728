/*
 * Fills the presenter's view and repository fields when the inject code is -100, asking the object
 * provider with annotation keys MVP_V and REPO. mView is assigned before mRepo; any other code
 * assigns nothing.
 */
package elsaria.haier.com.elsaria.modules.main;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

public class MainPresenter_LOOKUP implements ISyringe {

    @Override
    public void inject(int injectCode, Object host) {
        LookupOpts lookupOpts = Mantis.obtainOpts();
        Mantis.getDataProviderFactory().create(host);
        IObjProvider objProvider = Mantis.getObjProvider();
        MainPresenter impl = (MainPresenter)host;
        switch (injectCode){
            case -100:
            {
                lookupOpts.setTarget(host);
                // void.class is passed where the activity's lookup passes a presenter class, so
                // only the key and field type describe the object wanted.
                lookupOpts.setAnnotation("MVP_V", -100, void.class);
                lookupOpts.setField(MainContract.IMainView.class,"mView");
                impl.mView = (MainContract.IMainView)objProvider.getObject(lookupOpts);


                lookupOpts.setTarget(host);
                lookupOpts.setAnnotation("REPO", -100, void.class);
                lookupOpts.setField(MainRepository.class,"mRepo");
                impl.mRepo = (MainRepository) objProvider.getObject(lookupOpts);
            }
            break;
        }
    }
}
