/*
 * Fills AppPayActivity's mViewModel for key -100 by asking the object provider for a PayViewModel
 * matched by the "VM" annotation value and field type. Any other key leaves the activity
 * untouched.
 */
package elsaria.haier.com.elsaria.modules.pay;

import com.quamenia.app.business.pay.PayViewModel;
import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

public class AppPayActivity_LOOKUP implements ISyringe {

  @Override
  public void inject(int key, Object t) {
    LookupOpts opts = Mantis.obtainOpts();
    Mantis.getDataProviderFactory().create(t);
    IObjProvider objProvider = Mantis.getObjProvider();
    switch(key) {
      case -100:
        AppPayActivity target = ((AppPayActivity) t);
        opts.setTarget(t);
        opts.setAnnotation("VM",-100, void.class);
        opts.setField(PayViewModel.class,"mViewModel");
        target.mViewModel = (PayViewModel) objProvider.getObject(opts);
        break;
    }
  }
}
