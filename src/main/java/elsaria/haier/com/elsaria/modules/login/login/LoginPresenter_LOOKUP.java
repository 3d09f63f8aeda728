/*
 * Fills LoginPresenter's @Lookup fields for injection type -100: mRepo from the "REPO" lookup and
 * mView from the "MVP_V" lookup, both served by the Mantis object provider.
 */
package elsaria.haier.com.elsaria.modules.login.login;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

import elsaria.haier.com.elsaria.modules.login.LoginContract;
import elsaria.haier.com.elsaria.modules.login.LoginRepository;

@SuppressWarnings("ALL")
public class LoginPresenter_LOOKUP implements ISyringe {
  @Override
  public void inject(int mantis_type, Object mantis_target) {
    LookupOpts mantis_opts = Mantis.obtainOpts();
    Mantis.getDataProviderFactory().create(mantis_target);
    IObjProvider mantis_obj_provide = Mantis.getObjProvider();
    LoginPresenter mantis_t_target = ((LoginPresenter)mantis_target);
    if (mantis_type == -100) {
      mantis_opts.setTarget(mantis_target);
      // void.class is passed as the annotation class here, unlike the activity's lookups, which
      // name a presenter class.
      mantis_opts.setAnnotation("REPO", -100, void.class);
      mantis_opts.setField(LoginRepository.class, "mRepo");
      mantis_t_target.mRepo = ((LoginRepository) mantis_obj_provide.getObject(mantis_opts));
      mantis_opts.setTarget(mantis_target);
      mantis_opts.setAnnotation("MVP_V", -100, void.class);
      mantis_opts.setField(LoginContract.V.class, "mView");
      mantis_t_target.mView = ((LoginContract.V) mantis_obj_provide.getObject(mantis_opts));
    }
  }
}
