/*
 * Fills AnimListFragment's mPage, mId and mGroupId from the provider values keyed "route", "id"
 * and "groupId", using each field's current value as the default. These keys match the Bundle keys
 * used by newInstance.
 */
package elsaria.haier.com.elsaria.modules.home.module.anim;

import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IDataProvider;
import com.telvarix.mantis.api.provider.ProviderCallback;

public final class AnimListFragment$$MantisAutoWired implements ISyringe {
  @Override
  public final void inject(Object target) {
    ProviderCallback providerCallback = Mantis.getInst().getProviderCallback();
    IDataProvider provider = providerCallback.getDataProvider(target);
    providerCallback.getObjProvider(target, provider);
    AnimListFragment t = (AnimListFragment) target;
    t.mPage = provider.getString("route", t.mPage);
    t.mId = provider.getInt("id", t.mId);
    t.mGroupId = provider.getInt("groupId", t.mGroupId);
  }
}
