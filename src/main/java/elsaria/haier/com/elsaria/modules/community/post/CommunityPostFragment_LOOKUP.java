/*
 * Fills CommunityPostFragment.mPresenter for key -100 by describing the field to Mantis (tag
 * "MVP_P", implementation CommunityPostPresenter, declared type CommunityPostContract.P) and
 * storing the object the provider returns.
 */
package elsaria.haier.com.elsaria.modules.community.post;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

public class CommunityPostFragment_LOOKUP implements ISyringe {
  @Override
  public void inject(int key, Object object) {
    LookupOpts opts = Mantis.obtainOpts();
    Mantis.getDataProviderFactory().create(object);
    IObjProvider objProvider = Mantis.getObjProvider();
    CommunityPostFragment fragment = (CommunityPostFragment) object;
    // Any other key assigns nothing to the fragment.
    if (key == -100) {
      opts.setTarget(object);
      opts.setAnnotation("MVP_P", -100, CommunityPostPresenter.class);
      opts.setField(CommunityPostContract.P.class, "mPresenter");
      fragment.mPresenter = (CommunityPostContract.P) objProvider.getObject(opts);
    }
  }
}
