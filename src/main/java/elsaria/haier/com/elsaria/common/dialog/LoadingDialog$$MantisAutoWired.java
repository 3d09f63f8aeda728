/*
 * Sets LoadingDialog.mTitle from the data provider that Mantis resolves for the given object,
 * reading key KEY_TITLE.
 */
package elsaria.haier.com.elsaria.common.dialog;

import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IDataProvider;
import com.telvarix.mantis.api.provider.ProviderCallback;

public final class LoadingDialog$$MantisAutoWired implements ISyringe {
  @Override
  public final void inject(Object obj) {
    ProviderCallback callback = Mantis.getInst().getProviderCallback();
    IDataProvider provider = callback.getDataProvider(obj);
    callback.getObjProvider(obj, provider);
    // obj must be a LoadingDialog, or this cast throws ClassCastException.
    LoadingDialog target = (LoadingDialog) obj;
    // The current mTitle is passed as getString's default argument.
    target.mTitle = provider.getString("KEY_TITLE", target.mTitle);
  }
}
