/*
 * Fills AddressChooseDialogFragment.mViewModel for the "VM" lookup. When varId is -100, it records
 * the target, key and field type into the shared lookup options and assigns whatever the Mantis
 * object provider returns for them.
 */
package elsaria.haier.com.elsaria.modules.pay.address;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

public class AddressChooseDialogFragment_LOOKUP implements ISyringe {
  public void inject(int varId, Object o) {
    LookupOpts syringeOpts = Mantis.obtainOpts();

    Mantis.getDataProviderFactory().create(o);
    IObjProvider objProvider = Mantis.getObjProvider();
    AddressChooseDialogFragment t = (AddressChooseDialogFragment) o;
    // Any other varId leaves the field unchanged.
    if (varId == -100) {
     syringeOpts.setTarget(o);
     syringeOpts.setAnnotation("VM", -100, void.class);
     syringeOpts.setField(elsaria.haier.com.elsaria.modules.pay.address.AddressViewModel.class, "mViewModel");
     t.mViewModel = (elsaria.haier.com.elsaria.modules.pay.address.AddressViewModel) objProvider.getObject(syringeOpts);
    }
  }
}
