/*
 * Fills in a MusicPresenter before use. It gets the target's data provider from the Mantis
 * provider callback, then copies the int stored under KEYS_MUSIC_ID into mSingleId, passing the
 * field's current value as the fallback.
 */
package elsaria.haier.com.elsaria.modules.music;

public final class MusicPresenter$$MantisAutoWired implements com.telvarix.mantis.api.ISyringe {
  @java.lang.Override
  public final void inject(Object mantisTarget) {
    com.telvarix.mantis.api.provider.ProviderCallback providerCallback = com.telvarix.mantis.api.Mantis.getInst().getProviderCallback();
    com.telvarix.mantis.api.provider.IDataProvider dataProvider = providerCallback.getDataProvider(mantisTarget);
    providerCallback.getObjProvider(mantisTarget, dataProvider);
    MusicPresenter target = (MusicPresenter) mantisTarget;
    target.mSingleId = dataProvider.getInt("KEYS_MUSIC_ID", target.mSingleId);
  }
}
