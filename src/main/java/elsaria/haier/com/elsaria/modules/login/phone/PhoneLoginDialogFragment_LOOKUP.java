/*
 * Injects the dialog's mPresenter field. For lookup key -100 it fills an options object with the
 * dialog as target, annotation key MVP_P with PhoneLoginPresenter as the class, and the field's
 * type and name. It then assigns whatever the object provider returns; other keys leave the field
 * untouched.
 */
package elsaria.haier.com.elsaria.modules.login.phone;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

import elsaria.haier.com.elsaria.modules.login.LoginContract;

public class PhoneLoginDialogFragment_LOOKUP implements ISyringe {
    public void inject(int lookupKey, Object object) {
        LookupOpts opts = Mantis.obtainOpts();
		Mantis.getDataProviderFactory().create(object); IObjProvider objProvider = Mantis.getObjProvider();	 PhoneLoginDialogFragment target = (PhoneLoginDialogFragment) object; if(lookupKey == -100){ opts.setTarget(object);opts.setAnnotation("MVP_P", -100, PhoneLoginPresenter.class); opts.setField(LoginContract.IPhoneLoginPresenter.class, "mPresenter") ;target.mPresenter = (LoginContract.IPhoneLoginPresenter) objProvider.getObject(opts); }
	}
}
