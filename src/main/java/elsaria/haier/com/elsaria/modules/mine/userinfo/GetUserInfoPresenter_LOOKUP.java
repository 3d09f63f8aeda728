/*
 * Fills the presenter's two annotated fields. It reuses one options object and asks the object
 * provider for each field in turn, by key and field type.
 */
package elsaria.haier.com.elsaria.modules.mine.userinfo;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

import elsaria.haier.com.elsaria.modules.mine.PersonalFragmentRepository;

public class GetUserInfoPresenter_LOOKUP implements ISyringe {
  @Override
  public void inject(int flag, Object host) {
    LookupOpts opts = Mantis.obtainOpts();
    // Creates data providers for the host before any object is looked up.
    Mantis.getDataProviderFactory().create(host);
    IObjProvider objProvider = Mantis.getObjProvider();
    GetUserInfoPresenter target = (GetUserInfoPresenter) host;
    // Fields are injected only for flag -100, the flag used in both annotations below; any other
    // flag leaves them unset.
    if (flag == -100) {
      opts.setTarget(host);
      opts.setAnnotation("REPO", -100, void.class);
      opts.setField(PersonalFragmentRepository.class, "mRepo");
      target.mRepo = (PersonalFragmentRepository)objProvider.getObject(opts);
      // The target is set again because the same options object is reused for the second field.
      opts.setTarget(host);
      opts.setAnnotation("MVP_V", -100, void.class);
      opts.setField(GetUserInfoContract.V.class, "mView");
      target.mView = (GetUserInfoContract.V)objProvider.getObject(opts);
    }
  }
}
