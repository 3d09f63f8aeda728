/*
 * Fills LoginActivity's @Lookup fields through Mantis: for injection type -100 it reads the
 * "jumpMain" boolean from a data provider built for the activity, then asks the object provider
 * for both presenters, reusing one LookupOpts object.
 */
package elsaria.haier.com.elsaria.modules.login.login;

import com.quamenia.app.business.split.ad.AdContract;
import com.quamenia.app.business.split.ad.AdPresenter;
import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IDataProvider;
import com.telvarix.mantis.api.provider.IObjProvider;

import elsaria.haier.com.elsaria.modules.login.LoginContract;

@SuppressWarnings("ALL")
public class LoginActivity_LOOKUP implements ISyringe {
  @Override
  public void inject(int mantis_type, Object mantis_target) {
    LookupOpts mantis_opts = Mantis.obtainOpts();
    IDataProvider mantis_data_provide = Mantis.getDataProviderFactory().create(mantis_target);
    IObjProvider mantis_obj_provide = Mantis.getObjProvider();
    LoginActivity mantis_t_target = ((LoginActivity)mantis_target);
    if (mantis_type == -100) {
      // The current field value is the default, so a missing "jumpMain" entry leaves
      // mNeedJump2Main unchanged.
      mantis_t_target.mNeedJump2Main = mantis_data_provide.getBoolean("jumpMain", mantis_t_target.mNeedJump2Main);
      mantis_opts.setTarget(mantis_target);
      mantis_opts.setAnnotation("MVP_P", -100, LoginPresenter.class);
      mantis_opts.setField(LoginContract.P.class, "mPresenter");
      mantis_t_target.mPresenter = ((LoginContract.P) mantis_obj_provide.getObject(mantis_opts));
      // The shared options are reset with target, annotation and field before each getObject, so
      // the second lookup describes mAdPresenter with AdPresenter as its class.
      mantis_opts.setTarget(mantis_target);
      mantis_opts.setAnnotation("MVP_P", -100, AdPresenter.class);
      mantis_opts.setField(AdContract.IAdPresenter.class, "mAdPresenter");
      mantis_t_target.mAdPresenter = ((AdContract.IAdPresenter) mantis_obj_provide.getObject(mantis_opts));
    }
  }
}
