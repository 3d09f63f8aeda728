/*
 * Fills AddressViewModel.repo with the object that the Mantis object provider returns for the
 * "REPO" key and the PayRepository field type. This happens only when varId is -100.
 */
package elsaria.haier.com.elsaria.modules.pay.address;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

public class AddressViewModel_LOOKUP implements ISyringe {
  public void inject(int varId, Object o) {
    LookupOpts syringeOpts = Mantis.obtainOpts();

    Mantis.getDataProviderFactory().create(o);
    IObjProvider objProvider = Mantis.getObjProvider();
    AddressViewModel t = (AddressViewModel) o;
    if (varId == -100) {
     // The target, key and field are recorded into the shared options before getObject receives
     // them.
     syringeOpts.setTarget(o);
     syringeOpts.setAnnotation("REPO", -100, void.class);
     syringeOpts.setField(com.quamenia.app.business.model.pay.PayRepository.class, "repo");
     t.repo = (com.quamenia.app.business.model.pay.PayRepository) objProvider.getObject(syringeOpts);
    }
  }
}
