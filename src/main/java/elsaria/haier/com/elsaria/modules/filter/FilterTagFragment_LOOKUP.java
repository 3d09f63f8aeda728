/*
 * Injects FilterTagFragment's presenter and type fields through the Mantis lookup API. Only flag
 * -100 does anything. It asks the object provider for a FilterTagPresenter registered under
 * "MVP_P" for mPresenter. It then reads the "type" int from the target's data provider, with the
 * current mType as the fallback.
 */
package elsaria.haier.com.elsaria.modules.filter;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IDataProvider;
import com.telvarix.mantis.api.provider.IObjProvider;

public class FilterTagFragment_LOOKUP implements ISyringe {

  @Override
  public void inject(int flag, Object target) {
    LookupOpts opts = Mantis.obtainOpts();
    IDataProvider dataProvider = Mantis.getDataProviderFactory().create(target);
    IObjProvider objProvider = Mantis.getObjProvider();
    FilterTagFragment t = (FilterTagFragment) target;

    if(flag == -100){
      opts.setTarget(target);
      opts.setAnnotation("MVP_P", -100, FilterTagPresenter.class);
      opts.setField(FilterTagContract.P.class, "mPresenter");
      t.mPresenter = (FilterTagContract.P) objProvider.getObject(opts);
      t.mType = dataProvider.getInt("type",t.mType);
    }
  }
}
