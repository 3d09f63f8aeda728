/*
 * Fills TechGuidePresenter's mTechPackBean with the Parcelable stored under KEY_TECH_PACK in the
 * data provider that Mantis's provider callback returns for the target. A target of any other type
 * fails the cast with ClassCastException.
 */
package elsaria.haier.com.elsaria.modules.tech.guide;

import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IDataProvider;
import com.telvarix.mantis.api.provider.ProviderCallback;

import elsaria.haier.com.elsaria.modules.tech.model.TechPackBean;

public final class TechGuidePresenter$$MantisAutoWired implements ISyringe {
  @Override
  public final void inject(Object target) {
    ProviderCallback autoWiredCallback = Mantis.getInst().getProviderCallback();
    IDataProvider dataProvider = autoWiredCallback.getDataProvider(target);
    autoWiredCallback.getObjProvider(target, dataProvider);

    ((TechGuidePresenter) target).mTechPackBean = ((TechPackBean) dataProvider.getParcelable("KEY_TECH_PACK"));
  }
}
