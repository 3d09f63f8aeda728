/*
 * Injects SearchTechFragment's mPresenter for injection target -100. It fills LookupOpts with the
 * fragment, the "MVP_P" key, the SearchTechPresenter class and the field's type and name, then
 * assigns whatever the object provider returns. For any other target value the field is not set.
 */
package elsaria.haier.com.elsaria.modules.search.teach;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

public class SearchTechFragment_LOOKUP implements ISyringe {
  public void inject(int target, Object obj) {
    LookupOpts opts = Mantis.obtainOpts();
    Mantis.getDataProviderFactory().create(obj);
    IObjProvider provider = Mantis.getObjProvider();
    if (target == -100) {
      SearchTechFragment specify = (SearchTechFragment) obj;
      {
        opts.setTarget(obj);
        opts.setAnnotation("MVP_P", -100, SearchTechPresenter.class);
        opts.setField(SearchTechContract.P.class, "mPresenter");
        specify.mPresenter = (SearchTechContract.P) provider.getObject(opts);
      }
    }
  }
}
