/*
 * Fills a ModuleDetailListActivity from its route data. It takes a data provider for the owner
 * from the shared Mantis provider callback, then reads each key. The field's current value is the
 * fallback, so a missing key keeps the initializer; for example, oneType stays 100.
 */
package elsaria.haier.com.elsaria.modules.home.module;

import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IDataProvider;
import com.telvarix.mantis.api.provider.ProviderCallback;

public final class ModuleDetailListActivity$$MantisAutoWired implements ISyringe {
  @Override public final void inject(final Object $owner) {
    ProviderCallback $callback = Mantis.getInst().getProviderCallback();
    IDataProvider $data_provider = $callback.getDataProvider($owner);
    $callback.getObjProvider($owner, $data_provider);
    ModuleDetailListActivity $n = (ModuleDetailListActivity) $owner;
    $n.mTitle = $data_provider.getString("title", $n.mTitle);
    $n.mOneType = $data_provider.getInt("oneType", $n.mOneType);
    $n.mId = $data_provider.getInt("id", $n.mId);
    $n.mType = $data_provider.getInt("type", $n.mType);
  }
}
