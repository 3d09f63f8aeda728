/*
 * Sets the presenter's view and repository fields from the Mantis object provider, under the keys
 * "MVP_V" and "REPO". The class passed is `void.class` because neither annotation names a class.
 * As with the activity, nothing is assigned unless `enterType` is -100.
 */
package elsaria.haier.com.elsaria.modules.tech.works.mine;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

import elsaria.haier.com.elsaria.modules.tech.TechContract;
import elsaria.haier.com.elsaria.modules.tech.TechRepository;

public class ExperMyWorkPresenter_LOOKUP implements ISyringe {
  @Override
  public void inject(int enterType, Object instance) {
    LookupOpts opts = Mantis.obtainOpts();
    Mantis.getDataProviderFactory().create(instance);
    IObjProvider objProvider = Mantis.getObjProvider();
    ExperMyWorkPresenter presenter = (ExperMyWorkPresenter) instance;
    // When `enterType` differs, `mView` and `mRepo` are left unset.
    if (enterType == -100) {
      opts.setTarget(instance);
      opts.setAnnotation("MVP_V", -100, void.class);
      opts.setField(TechContract.IMyExperWorkView.class, "mView");
      presenter.mView = (TechContract.IMyExperWorkView) objProvider.getObject(opts);
      opts.setTarget(instance);
      opts.setAnnotation("REPO", -100, void.class);
      opts.setField(TechRepository.class, "mRepo");
      presenter.mRepo = (TechRepository) objProvider.getObject(opts);
    }
  }
}
