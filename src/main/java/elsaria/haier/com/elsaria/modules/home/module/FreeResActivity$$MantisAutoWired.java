/*
 * Copies the oneType, id and type launch parameters into a FreeResActivity's fields through
 * Mantis's data provider, passing each field's current value as the fallback for its key.
 */
package elsaria.haier.com.elsaria.modules.home.module;

import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IDataProvider;
import com.telvarix.mantis.api.provider.ProviderCallback;

public final class FreeResActivity$$MantisAutoWired implements ISyringe {
  @Override
  public final void inject(Object target) {
    ProviderCallback callback = Mantis.getInst().getProviderCallback();
    IDataProvider dataProvider = callback.getDataProvider(target);
    callback.getObjProvider(target, dataProvider);

    FreeResActivity t = (FreeResActivity) target;
    // If the provider returns the fallback of 100, FreeResActivity.init() takes its two-tab
    // branch.
    t.mOneType = dataProvider.getInt("oneType", t.mOneType);
    t.mId = dataProvider.getInt("id", t.mId);
    t.mType = dataProvider.getInt("type", t.mType);
  }
}
