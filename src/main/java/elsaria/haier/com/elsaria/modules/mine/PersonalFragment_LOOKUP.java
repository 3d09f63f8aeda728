package elsaria.haier.com.elsaria.modules.mine;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

/**
 * Lookup syringe for PersonalFragment (the first commit lacks this generated file): fills
 * mPresenter with a PersonalFragmentPresenter under "MVP_P" for the default group -100.
 */
public class PersonalFragment_LOOKUP implements ISyringe {
    @Override
    public void inject(int group, Object target) {
        LookupOpts opts = Mantis.obtainOpts();
        Mantis.getDataProviderFactory().create(target);
        IObjProvider objProvider = Mantis.getObjProvider();
        PersonalFragment fragment = (PersonalFragment) target;
        if (group == -100) {
            opts.setTarget(target);
            opts.setAnnotation("MVP_P", -100, PersonalFragmentPresenter.class);
            opts.setField(PersonalFragmentContract.P.class, "mPresenter");
            fragment.mPresenter = (PersonalFragmentContract.P) objProvider.getObject(opts);
        }
    }
}
