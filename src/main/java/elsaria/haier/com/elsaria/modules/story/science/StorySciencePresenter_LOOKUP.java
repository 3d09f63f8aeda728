/*
 * Injects the presenter's repository. For code -100 it sets the "REPO" key with void.class, names
 * the StoryRepo field mRepo and assigns the object provider's result. Any other code leaves mRepo
 * unset.
 */
package elsaria.haier.com.elsaria.modules.story.science;

import com.quamenia.app.business.model.story.StoryRepo;
import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

public class StorySciencePresenter_LOOKUP implements ISyringe {
    @Override
    public void inject(int i, Object host) {
        LookupOpts opts = Mantis.obtainOpts();
        Mantis.getDataProviderFactory().create(host);
        IObjProvider objProvider = Mantis.getObjProvider();
                StorySciencePresenter injectHost = (StorySciencePresenter) host;
        switch(i){
            case -100:
        opts.setTarget(host);
        opts.setAnnotation("REPO",-100,void.class);
        opts.setField(StoryRepo.class,"mRepo");
        injectHost.mRepo = (com.quamenia.app.business.model.story.StoryRepo) objProvider.getObject(opts);

                    break;
            default:break;}
    }
}
