/*
 * Sets the presenter's subject id from the data provider that the provider callback returns for
 * the target. It reads key "id" and passes the field's current value as the fallback.
 */
package elsaria.haier.com.elsaria.modules.subj.detail;

import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IDataProvider;
import com.telvarix.mantis.api.provider.ProviderCallback;

public final class SubjDetailPresenter$$MantisAutoWired implements ISyringe {
  @Override
  public final void inject(Object target) {
    ProviderCallback callback = Mantis.getInst().getProviderCallback();
    IDataProvider provider = callback.getDataProvider(target);
    callback.getObjProvider(target, provider);
    ((SubjDetailPresenter)target).mSubjId = provider.getInt("id", ((SubjDetailPresenter)target).mSubjId);
  }
}
