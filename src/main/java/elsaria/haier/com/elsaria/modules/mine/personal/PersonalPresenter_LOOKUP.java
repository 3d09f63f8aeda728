/*
 * Fills PersonalPresenter's mView and mRepo from the Mantis object provider when inject is called
 * with key -100; any other key leaves both fields untouched. One LookupOpts object is reused, so
 * target, annotation and field are set again before each getObject.
 */
package elsaria.haier.com.elsaria.modules.mine.personal;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

public class PersonalPresenter_LOOKUP implements ISyringe {
    @Override
    public void inject(int key, Object obj) {
        LookupOpts opts = Mantis.obtainOpts();
        Mantis.getDataProviderFactory().create(obj);
        IObjProvider objProvider = Mantis.getObjProvider();
        PersonalPresenter t = (PersonalPresenter) obj;
        switch (key) {
            case -100:
                opts.setTarget(obj);
                opts.setAnnotation("MVP_V", -100, void.class);
                opts.setField(PersonalContract.V.class, "mView");
                t.mView = (PersonalContract.V) objProvider.getObject(opts);
                // Target is set again because the same opts object carries this second lookup.
                opts.setTarget(obj);
                opts.setAnnotation("REPO", -100, void.class);
                opts.setField(PersonalRepository.class, "mRepo");
                t.mRepo = (PersonalRepository) objProvider.getObject(opts);
                break;
        }
    }
}
