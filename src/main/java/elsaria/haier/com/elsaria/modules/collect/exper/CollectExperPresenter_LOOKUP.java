/*
 * Fills CollectExperPresenter's mView and mRepo through the Mantis object provider, only when from
 * is -100. One opts object is reused for both fields. For each field it resets the target, sets
 * the key ("MVP_V", then "REPO") with void.class, records the field type and name, and casts the
 * provider's result. Other from values leave both fields unset.
 */
package elsaria.haier.com.elsaria.modules.collect.exper;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

import elsaria.haier.com.elsaria.modules.collect.CollectContract;
import elsaria.haier.com.elsaria.modules.collect.CollectRepository;

public class CollectExperPresenter_LOOKUP implements ISyringe {
  @SuppressWarnings("unchecked")
  @Override
  public void inject(int from, Object target) {
    final LookupOpts opts = Mantis.obtainOpts();
    Mantis.getDataProviderFactory().create(target);
    IObjProvider objProvider = Mantis.getObjProvider();
    CollectExperPresenter presenter = (CollectExperPresenter) target;
    if (from == -100) {
      opts.setTarget(target);
      // void.class is passed here, whereas the fragment's lookup passes the concrete presenter
      // class.
      opts.setAnnotation("MVP_V", -100, void.class);
      opts.setField(CollectContract.GameV.class, "mView");
      presenter.mView = (CollectContract.GameV) objProvider.getObject(opts);
      opts.setTarget(target);
      opts.setAnnotation("REPO", -100, void.class);
      opts.setField(CollectRepository.class, "mRepo");
      presenter.mRepo = (CollectRepository) objProvider.getObject(opts);
    }
  }
}
