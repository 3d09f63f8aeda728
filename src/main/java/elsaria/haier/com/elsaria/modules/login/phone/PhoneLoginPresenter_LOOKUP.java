/*
 * Injects the presenter's view and repository fields. For lookup key -100 it reuses one options
 * object, setting target, annotation key and field for mView under MVP_V, then again for mRepo
 * under REPO, before each getObject call. void.class stands where the annotation names no class.
 * Any other key only obtains options and creates the data provider.
 */
package elsaria.haier.com.elsaria.modules.login.phone;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

import elsaria.haier.com.elsaria.modules.login.LoginContract;
import elsaria.haier.com.elsaria.modules.login.LoginRepository;

public class PhoneLoginPresenter_LOOKUP implements ISyringe {
    public void inject(int lookupKey, Object object) {
        LookupOpts opts = Mantis.obtainOpts();
		Mantis.getDataProviderFactory().create(object); IObjProvider objProvider = Mantis.getObjProvider();	 PhoneLoginPresenter target = (PhoneLoginPresenter) object; if(lookupKey == -100){ opts.setTarget(object);opts.setAnnotation("MVP_V", -100, void.class); opts.setField(LoginContract.IPhoneLoginView.class, "mView") ;target.mView = (LoginContract.IPhoneLoginView) objProvider.getObject(opts); opts.setTarget(object);opts.setAnnotation("REPO", -100, void.class); opts.setField(LoginRepository.class, "mRepo") ;target.mRepo = (LoginRepository) objProvider.getObject(opts); }
	}
}
