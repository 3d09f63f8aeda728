/*
 * Copies the values keyed "oneType", "id" and "type" from Mantis's data provider for a
 * TodayNewDetailActivity into mOneType, mId and mType, passing each field's current value as the
 * default.
 */
package elsaria.haier.com.elsaria.modules.home.module;

import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IDataProvider;
import com.telvarix.mantis.api.provider.ProviderCallback;

public final class TodayNewDetailActivity$$MantisAutoWired implements ISyringe {
  @Override
  public final void inject(Object target) {
    ProviderCallback providerCallback = Mantis.getInst().getProviderCallback();
    IDataProvider provider = providerCallback.getDataProvider(target);
    providerCallback.getObjProvider(target, provider);
    TodayNewDetailActivity t = (TodayNewDetailActivity) target;
    // Because the field is its own default, mOneType keeps its initializer of 100 if the provider
    // gives back that default, and init then builds the three-tab layout.
    t.mOneType = provider.getInt("oneType", t.mOneType);
    t.mId = provider.getInt("id", t.mId);
    t.mType = provider.getInt("type", t.mType);
  }
}
