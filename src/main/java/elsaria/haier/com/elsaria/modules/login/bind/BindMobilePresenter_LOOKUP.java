/*
 * Injects the presenter's two dependencies. With flag -100 it fills mRepo under the key "REPO" and
 * then mView under the key "MVP_V", asking the object provider for each.
 */
package elsaria.haier.com.elsaria.modules.login.bind;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

import elsaria.haier.com.elsaria.modules.login.LoginRepository;

public class BindMobilePresenter_LOOKUP implements ISyringe {
    @Override
    public void inject(int flag, Object target) {
        LookupOpts opts = Mantis.obtainOpts();
        Mantis.getDataProviderFactory().create(target);
        IObjProvider provider = Mantis.getObjProvider();
        BindMobilePresenter obj = BindMobilePresenter.class.cast(target);
        // Any other flag leaves both fields as they were.
        if (flag == -100) {
            // One options object is reused, so target, annotation and field are set again before
            // each getObject. void.class is passed where the activity's lookup names a concrete
            // class.
            opts.setTarget(target);
            opts.setAnnotation("REPO", -100, void.class);
            opts.setField(LoginRepository.class, "mRepo");
            obj.mRepo = (LoginRepository) provider.getObject(opts);
            opts.setTarget(target);
            opts.setAnnotation("MVP_V", -100, void.class);
            opts.setField(BindMobileContract.V.class, "mView");
            obj.mView = (BindMobileContract.V) provider.getObject(opts);
        }
    }
}
