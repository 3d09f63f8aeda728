/*
 * Assigns the fragment's mPresenter field. At joint point -100 it fills shared lookup options with
 * the target, the "MVP_P" key, SubjPresenter as the class and the field's type and name, then
 * casts the provider's result into the field. For any other joint point, only the options are
 * obtained and the data provider is created; no field is set.
 */
package elsaria.haier.com.elsaria.modules.subj.detail.child;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

import elsaria.haier.com.elsaria.modules.subj.SubjContract;
import elsaria.haier.com.elsaria.modules.subj.detail.SubjPresenter;

public class SubjCourseFragment_LOOKUP implements ISyringe{
    @Override
    public void inject(int jointPoint, Object target) {
        LookupOpts opts = Mantis.obtainOpts();
        Mantis.getDataProviderFactory().create(target);
        IObjProvider provider = Mantis.getObjProvider();
        switch (jointPoint){
            case -100:
                opts.setTarget(target);
                opts.setAnnotation("MVP_P",-100,SubjPresenter.class);
                opts.setField(SubjContract.IPresenter.class,"mPresenter");
                ((SubjCourseFragment)target).mPresenter = (SubjContract.IPresenter)provider.getObject(opts);
                break;
        }
    }
}
