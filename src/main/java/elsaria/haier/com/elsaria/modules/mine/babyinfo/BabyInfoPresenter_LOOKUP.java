/*
 * Fills BabyInfoPresenter's mView under the key MVP_V and mRepo under the key REPO through the
 * Mantis object provider, only for type -100. A single LookupOpts object is reused: the target,
 * annotation and field are set again before each getObject call, and each result is cast to the
 * field's type.
 */
package elsaria.haier.com.elsaria.modules.mine.babyinfo;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

public class BabyInfoPresenter_LOOKUP implements ISyringe {

  @Override
  public void inject(int type, Object host) {
    LookupOpts opts = Mantis.obtainOpts();
    Mantis.getDataProviderFactory().create(host);
    IObjProvider objProvider = Mantis.getObjProvider();
    BabyInfoPresenter o = (BabyInfoPresenter) host;
    if (type == -100) {
      // field: mView
      /* lookup: MVP_V */
      opts.setTarget(host);
      // void.class is passed because this field's @Lookup names no class, while the activity's
      // lookup passes BabyInfoPresenter.
      opts.setAnnotation("MVP_V", -100, void.class);
      opts.setField(BabyInfoContract.V.class, "mView");
      o.mView = 
        (BabyInfoContract.V) objProvider.getObject(opts);
      // field: mRepo
      /* lookup: REPO */
      opts.setTarget(host);
      opts.setAnnotation("REPO", -100, void.class);
      opts.setField(BaybyInfoRepository.class, "mRepo");
      o.mRepo = 
        (BaybyInfoRepository) objProvider.getObject(opts);
    }
  }
}
