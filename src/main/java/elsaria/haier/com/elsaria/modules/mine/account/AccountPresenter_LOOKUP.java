package elsaria.haier.com.elsaria.modules.mine.account;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

/**
 * Lookup syringe for AccountPresenter, in the form the Mantis processor generates: "REPO" and
 * "MVP_V" from the object provider, in the default group -100.
 */
public class AccountPresenter_LOOKUP implements ISyringe {
  @Override
  public void inject(int group, Object target) {
    LookupOpts opts = Mantis.obtainOpts();
    Mantis.getDataProviderFactory().create(target);
    IObjProvider objProvider = Mantis.getObjProvider();
    AccountPresenter presenter = (AccountPresenter) target;
    if (group == -100) {
      opts.setTarget(target);
      opts.setAnnotation("REPO", -100, void.class);
      opts.setField(AccountRepository.class, "mRepo");
      presenter.mRepo = (AccountRepository) objProvider.getObject(opts);
      opts.setTarget(target);
      opts.setAnnotation("MVP_V", -100, void.class);
      opts.setField(AccountContract.V.class, "mView");
      presenter.mView = (AccountContract.V) objProvider.getObject(opts);
    }
  }
}
