/*
 * Fills CommunityPostPresenter's view and repository fields for key -100 by describing each field
 * to Mantis (tag, declared type and field name) and storing what the provider returns. Any other
 * key assigns nothing.
 */
package elsaria.haier.com.elsaria.modules.community.post;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

import elsaria.haier.com.elsaria.modules.community.CommunityRepository;

public class CommunityPostPresenter_LOOKUP implements ISyringe {
  @Override
  public void inject(int key, Object object) {
    LookupOpts opts = Mantis.obtainOpts();
    Mantis.getDataProviderFactory().create(object);
    IObjProvider objProvider = Mantis.getObjProvider();
    CommunityPostPresenter presenter = (CommunityPostPresenter) object;
    if (key == -100) {
      opts.setTarget(object);
      opts.setAnnotation("MVP_V", -100, void.class);
      opts.setField(CommunityPostContract.V.class, "mView");
      presenter.mView = (CommunityPostContract.V) objProvider.getObject(opts);
      // The same opts object is reused, so target, annotation and field are all set again before
      // the second lookup, and the repository request does not carry the view's tag or type.
      opts.setTarget(object);
      opts.setAnnotation("REPO", -100, void.class);
      opts.setField(CommunityRepository.class, "mRepo");
      presenter.mRepo = (CommunityRepository) objProvider.getObject(opts);
    }
  }
}
