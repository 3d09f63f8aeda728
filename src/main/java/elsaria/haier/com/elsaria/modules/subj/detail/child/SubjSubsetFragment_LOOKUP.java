/*
 * Injects SubjSubsetFragment's presenter. For joint point -100 it describes the field on a shared
 * options object (target, key "MVP_P", implementing class SubjPresenter, declared type and field
 * name) and assigns whatever the object provider returns. Any other joint point only creates the
 * data provider and leaves the fragment untouched.
 */
package elsaria.haier.com.elsaria.modules.subj.detail.child;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

import elsaria.haier.com.elsaria.modules.subj.SubjContract;
import elsaria.haier.com.elsaria.modules.subj.detail.SubjPresenter;

/**
 * Fills SubjSubsetFragment.mPresenter from the object provider ("MVP_P", SubjPresenter).
 */
public class SubjSubsetFragment_LOOKUP implements ISyringe {
    @Override
    public void inject(int jointPoint, Object target) {
        LookupOpts opts = Mantis.obtainOpts();
        Mantis.getDataProviderFactory().create(target);
        IObjProvider provider = Mantis.getObjProvider();
        if (jointPoint == -100) {
            opts.setTarget(target);
            opts.setAnnotation("MVP_P", -100, SubjPresenter.class);
            opts.setField(SubjContract.IPresenter.class, "mPresenter");
            ((SubjSubsetFragment) target).mPresenter = (SubjContract.IPresenter) provider.getObject(opts);
        }
    }
}
