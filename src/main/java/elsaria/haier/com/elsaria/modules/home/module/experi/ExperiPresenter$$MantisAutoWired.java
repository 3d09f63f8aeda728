/*
 * Copies injected values into an ExperiPresenter. It gets a data provider for the object from the
 * global provider callback, then reads the id, groupId and route keys into mId, mGroupId and
 * mPage, passing each field's current value as the fallback argument.
 */
package elsaria.haier.com.elsaria.modules.home.module.experi;

import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IDataProvider;
import com.telvarix.mantis.api.provider.ProviderCallback;

public final class ExperiPresenter$$MantisAutoWired implements ISyringe {
  @Override
  public final void inject(final Object object) {
    final ProviderCallback mProvider = Mantis.getInst().getProviderCallback();
    IDataProvider mDataProvider = mProvider.getDataProvider(object);
    mProvider.getObjProvider(object, mDataProvider);
    ExperiPresenter targetData = (ExperiPresenter) object;
    targetData.mId = mDataProvider.getInt("id", targetData.mId);
    targetData.mGroupId = mDataProvider.getInt("groupId", targetData.mGroupId);
    targetData.mPage = mDataProvider.getString("route", targetData.mPage);
  }
}
