/*
 * Injects PersonalDataActivity's mPresenter when inject receives key -100, asking the Mantis
 * object provider for the MVP_P lookup of PersonalPresenter described by a LookupOpts; other keys
 * do nothing.
 */
package elsaria.haier.com.elsaria.modules.mine.personal;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

public class PersonalDataActivity_LOOKUP implements ISyringe {
    @Override
    public void inject(int key, Object obj) {
        LookupOpts opts = Mantis.obtainOpts();
        Mantis.getDataProviderFactory().create(obj);
        IObjProvider objProvider = Mantis.getObjProvider();
        // The cast throws ClassCastException if obj is not a PersonalDataActivity.
        PersonalDataActivity t = (PersonalDataActivity) obj;
        switch (key) {
            case -100:
                opts.setTarget(obj);
                opts.setAnnotation("MVP_P", -100, PersonalPresenter.class);
                opts.setField(PersonalContract.P.class, "mPresenter");
                t.mPresenter = (PersonalContract.P) objProvider.getObject(opts);
                break;
        }
    }
}
