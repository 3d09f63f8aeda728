/*
 * Injects SearchTechPresenter's view and repository fields for injection target -100. Each block
 * fills the shared LookupOpts with the presenter, a lookup key and the field's type and name, then
 * assigns what the object provider returns. For any other target value neither field is set.
 */
package elsaria.haier.com.elsaria.modules.search.teach;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

import elsaria.haier.com.elsaria.modules.search.SearchRepository;

public class SearchTechPresenter_LOOKUP implements ISyringe {
  public void inject(int target, Object obj) {
    LookupOpts opts = Mantis.obtainOpts();
    Mantis.getDataProviderFactory().create(obj);
    IObjProvider provider = Mantis.getObjProvider();
    if (target == -100) {
      SearchTechPresenter specify = (SearchTechPresenter) obj;
      {
        opts.setTarget(obj);
        // The "MVP_V" key resolves the view, so mMyView must be set before loadDatas or refresh
        // run.
        opts.setAnnotation("MVP_V", -100, void.class);
        opts.setField(SearchTechContract.V.class, "mMyView");
        specify.mMyView = (SearchTechContract.V) provider.getObject(opts);
      }
      {
        opts.setTarget(obj);
        // The "REPO" key supplies the SearchRepository that loadDatas uses to search.
        opts.setAnnotation("REPO", -100, void.class);
        opts.setField(SearchRepository.class, "mMyRepo");
        specify.mMyRepo = (SearchRepository) provider.getObject(opts);
      }
    }
  }
}
