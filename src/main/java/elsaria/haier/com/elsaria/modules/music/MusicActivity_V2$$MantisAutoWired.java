/*
 * Copies routing parameters onto a MusicActivity_V2 instance. inject gets the target's data
 * provider from the Mantis provider callback, then sets mFromOuter from key "route" and
 * mFromOuterId from key "id", passing each field's current value as the default argument.
 */
package elsaria.haier.com.elsaria.modules.music;

import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IDataProvider;
import com.telvarix.mantis.api.provider.ProviderCallback;

/**
 * GenerateContent: auto generate, don't modify it by yourself
 */
@SuppressWarnings({"unused", "TypeParameterUnusedInFormals"})
public final class MusicActivity_V2$$MantisAutoWired implements ISyringe {

  @Override
  public final void inject(Object target) {
    ProviderCallback providerCallback = Mantis.getInst().getProviderCallback();
    IDataProvider provider = providerCallback.getDataProvider(target);
    providerCallback.getObjProvider(target, provider);

    MusicActivity_V2                activity = (MusicActivity_V2)target;
    activity.mFromOuter = provider.getBoolean("route", activity.mFromOuter);
    activity.mFromOuterId = provider.getInt("id", activity.mFromOuterId);
  }

}
