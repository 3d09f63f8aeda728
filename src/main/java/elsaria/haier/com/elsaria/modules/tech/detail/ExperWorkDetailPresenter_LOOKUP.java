/*
 * Injects ExperWorkDetailPresenter's fields through Mantis, and only when flag is -100. The view
 * comes from the object provider under MVP_V and the repository under REPO, both with void.class
 * as the annotation class, and the item id is read from the data provider under "id", keeping the
 * current value when absent.
 */
package elsaria.haier.com.elsaria.modules.tech.detail;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IDataProvider;
import com.telvarix.mantis.api.provider.IObjProvider;

import elsaria.haier.com.elsaria.modules.tech.TechContract;
import elsaria.haier.com.elsaria.modules.tech.TechRepository;

public class ExperWorkDetailPresenter_LOOKUP implements ISyringe {
  
  @Override 
  public void inject(int flag, Object object) {
    LookupOpts opts = Mantis.obtainOpts();
    IDataProvider dataProvider = Mantis.getDataProviderFactory().create(object);
    IObjProvider objProvider = Mantis.getObjProvider();
    ExperWorkDetailPresenter target = (ExperWorkDetailPresenter)object;
    if(flag == -100) {
      opts.setTarget(object);
      opts.setAnnotation("MVP_V",-100,void.class);
      opts.setField(TechContract.IExperWorkDetailView.class,"mView");
      // The opts are reset before each getObject because one instance serves both the view and
      // repository requests.
      target.mView = (TechContract.IExperWorkDetailView) objProvider.getObject(opts);
      opts.setTarget(object);
      opts.setAnnotation("REPO",-100,void.class);
      opts.setField(TechRepository.class,"mRepo");
      target.mRepo = (TechRepository) objProvider.getObject(opts);
      target.mItemId = dataProvider.getInt("id",target.mItemId);
    }
  }
}
