/*
 * Copies injected values into a StoryListFragment. It gets a data provider for the object from the
 * global provider callback, then reads the route, id and groupId keys into mPage, mId and
 * mGroupId, passing each field's current value as the fallback argument.
 */
package elsaria.haier.com.elsaria.modules.home.module.story;

import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IDataProvider;
import com.telvarix.mantis.api.provider.ProviderCallback;

public final class StoryListFragment$$MantisAutoWired implements ISyringe {
  @Override
  public final void inject(final Object object) {
    final ProviderCallback mProvider = Mantis.getInst().getProviderCallback();
    IDataProvider mDataProvider = mProvider.getDataProvider(object);
    mProvider.getObjProvider(object, mDataProvider);
    StoryListFragment targetData = (StoryListFragment) object;
    targetData.mPage = mDataProvider.getString("route", targetData.mPage);
    targetData.mId = mDataProvider.getInt("id", targetData.mId);
    targetData.mGroupId = mDataProvider.getInt("groupId", targetData.mGroupId);
  }
}
