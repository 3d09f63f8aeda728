/*
 * Fills a RecommendDetailActivity from its route data. It gets a data provider for the owner from
 * the Mantis provider callback and reads oneType, type and id. Each read falls back to the field's
 * current value, so absent keys keep the defaults, e.g. oneType 100.
 */
package elsaria.haier.com.elsaria.modules.home.module;

import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IDataProvider;
import com.telvarix.mantis.api.provider.ProviderCallback;

public final class RecommendDetailActivity$$MantisAutoWired implements ISyringe {
  @Override public final void inject(final Object $owner) {
    ProviderCallback $callback = Mantis.getInst().getProviderCallback();
    IDataProvider $data_provider = $callback.getDataProvider($owner);
    $callback.getObjProvider($owner, $data_provider);
    RecommendDetailActivity $n = (RecommendDetailActivity) $owner;
    $n.mOneType = $data_provider.getInt("oneType", $n.mOneType);
    $n.mType = $data_provider.getInt("type", $n.mType);
    $n.mId = $data_provider.getInt("id", $n.mId);
  }
}
