/*
 * Injects AppPayDialogFragment's mPayPresenter through Mantis, asking the object provider for a
 * PayPresenterV2 annotated "MVP_P".
 */
package elsaria.haier.com.elsaria.modules.pay;

import com.quamenia.app.business.pay.PayContract;
import com.quamenia.app.business.pay.PayPresenterV2;
import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

public class AppPayDialogFragment_LOOKUP implements ISyringe {
  @Override
  public void inject(int id, Object key) {
    LookupOpts opts = Mantis.obtainOpts();
    Mantis.getDataProviderFactory().create(key);
    IObjProvider objProvider = Mantis.getObjProvider();
    final AppPayDialogFragment value = (AppPayDialogFragment) key;

    // Only id -100 injects; any other id leaves the field unset.
    if (id == -100) {
      opts.setTarget(key);
      opts.setAnnotation("MVP_P", id, PayPresenterV2.class);
      opts.setField(PayContract.IPayPresenter.class, "mPayPresenter");
      value.mPayPresenter = (PayContract.IPayPresenter)objProvider.getObject(opts);
    }
  }
}
