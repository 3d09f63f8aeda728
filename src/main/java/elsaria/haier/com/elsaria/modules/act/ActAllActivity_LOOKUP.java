/*
 * Fills ActAllActivity's injected fields only when inject runs with flag -100. mTitle is read from
 * the host's data provider under the key title, falling back to the field's current value.
 * mPresenter is obtained from the object provider as an ActAllPresenter tagged MVP_P. Any other
 * flag leaves both fields unchanged.
 */
package elsaria.haier.com.elsaria.modules.act;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IDataProvider;
import com.telvarix.mantis.api.provider.IObjProvider;

public class ActAllActivity_LOOKUP implements ISyringe {
  @Override
  public void inject(int flag, Object host) {
    LookupOpts opts = Mantis.obtainOpts();
    IDataProvider dataProvider = Mantis.getDataProviderFactory().create(host);
    IObjProvider objProvider = Mantis.getObjProvider();
    ActAllActivity hostObj = (ActAllActivity) host;
    if (flag == -100) {
      hostObj.mTitle = dataProvider.getString("title", hostObj.mTitle);
      opts.setTarget(host);
      opts.setAnnotation("MVP_P", -100, ActAllPresenter.class);
      opts.setField(ActAllContract.P.class, "mPresenter");
      hostObj.mPresenter = (ActAllContract.P) objProvider.getObject(opts);
    }
  }
}
