/*
 * Copies the title, id, groupId, type and oneType launch parameters into a FilterListActivity's
 * fields through Mantis's data provider. Each field's current value is passed as the fallback for
 * its key.
 */
package elsaria.haier.com.elsaria.modules.home.module;

import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IDataProvider;
import com.telvarix.mantis.api.provider.ProviderCallback;

public final class FilterListActivity$$MantisAutoWired implements ISyringe {
  @Override
  public final void inject(Object target) {
    ProviderCallback callback = Mantis.getInst().getProviderCallback();
    IDataProvider dataProvider = callback.getDataProvider(target);
    callback.getObjProvider(target, dataProvider);

    FilterListActivity t = (FilterListActivity) target;
    t.mTitle = dataProvider.getString("title", t.mTitle);
    t.mId = dataProvider.getInt("id", t.mId);
    t.mGroupId = dataProvider.getInt("groupId", t.mGroupId);
    t.mType = dataProvider.getInt("type", t.mType);
    // mOneType's initializer of 100 is the fallback here. If the provider returns it, init() takes
    // its default branch and builds all three tabs.
    t.mOneType = dataProvider.getInt("oneType", t.mOneType);
  }
}
