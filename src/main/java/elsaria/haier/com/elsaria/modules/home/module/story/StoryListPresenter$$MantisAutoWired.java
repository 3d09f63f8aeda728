/*
 * Copies the "id", "groupId" and "route" values from the target's data provider into a
 * StoryListPresenter, passing each field's current value alongside its key.
 */
package elsaria.haier.com.elsaria.modules.home.module.story;

import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IDataProvider;
import com.telvarix.mantis.api.provider.ProviderCallback;

public final class StoryListPresenter$$MantisAutoWired implements ISyringe {
  public final void inject(Object target) {
    ProviderCallback callback = Mantis.getInst().getProviderCallback();
    IDataProvider dataProvider = callback.getDataProvider(target);
    callback.getObjProvider(target, dataProvider);
    // The cast requires the target to be a StoryListPresenter; any other type throws
    // ClassCastException.
    StoryListPresenter object = (StoryListPresenter) target;
    object.mId = dataProvider.getInt("id", object.mId);
    object.mGroupId = dataProvider.getInt("groupId", object.mGroupId);
    object.mPage = dataProvider.getString("route", object.mPage);
  }
}
