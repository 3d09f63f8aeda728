/*
 * Injects ActAllPresenter's dependencies only when inject runs with flag -100. mRepo is obtained
 * first, as an ActAllRepository tagged REPO, and mView second, as the list view tagged MVP_V; both
 * come from the object provider. Other flags inject nothing.
 */
package elsaria.haier.com.elsaria.modules.act;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

public class ActAllPresenter_LOOKUP implements ISyringe {
  @Override
  public void inject(int flag, Object host) {
    LookupOpts opts = Mantis.obtainOpts();
    Mantis.getDataProviderFactory().create(host);
    IObjProvider objProvider = Mantis.getObjProvider();
    ActAllPresenter hostObj = (ActAllPresenter) host;
    if (flag == -100) {
      opts.setTarget(host);
      opts.setAnnotation("REPO", -100, void.class);
      opts.setField(ActAllRepository.class, "mRepo");
      hostObj.mRepo = (ActAllRepository) objProvider.getObject(opts);

      // The target and annotation are set again because the same options object is reused for the
      // second field.
      opts.setTarget(host);
      opts.setAnnotation("MVP_V", -100, void.class);
      opts.setField(ActAllContract.V.class, "mView");
      hostObj.mView = (ActAllContract.V) objProvider.getObject(opts);
    }
  }
}
