/*
 * Fills BabyInfoActivity.mPresenter through the Mantis object provider. For type -100 it sets the
 * target, the MVP_P key with BabyInfoPresenter as the class, and the field's type and name, then
 * casts whatever getObject returns. Any other type leaves the field untouched.
 */
package elsaria.haier.com.elsaria.modules.mine.babyinfo;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

public class BabyInfoActivity_LOOKUP implements ISyringe {

  @Override
  public void inject(int type, Object host) {
    LookupOpts opts = Mantis.obtainOpts();
    Mantis.getDataProviderFactory().create(host);
    IObjProvider objProvider = Mantis.getObjProvider();
    BabyInfoActivity o = (BabyInfoActivity) host;
    if (type == -100) {
      // field: mPresenter
      /* lookup: MVP_P */
      opts.setTarget(host);
      opts.setAnnotation("MVP_P", -100, BabyInfoPresenter.class);
      opts.setField(BabyInfoContract.P.class, "mPresenter");
      o.mPresenter = 
        (BabyInfoContract.P) objProvider.getObject(opts);
    }
  }
}
