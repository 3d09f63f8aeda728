/*
 * Fills the activity's mUnionStoryId from the data provider that the Mantis callback supplies for
 * that object, reading the int stored under key "id".
 */
package elsaria.haier.com.elsaria.modules.story;

import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IDataProvider;
import com.telvarix.mantis.api.provider.ProviderCallback;

public final class StoryCoverIndexActivity$$MantisAutoWired implements ISyringe {
  @Override
  public final void inject(final Object _obj) {
    ProviderCallback _callback = Mantis.getInst().getProviderCallback();
    IDataProvider _dataProvider = _callback.getDataProvider(_obj);
    _callback.getObjProvider(_obj, _dataProvider);
    final StoryCoverIndexActivity _target = (StoryCoverIndexActivity)_obj;
    // The field's current value is passed as the fallback for when the provider has no id.
    _target.mUnionStoryId = _dataProvider.getInt("id",_target.mUnionStoryId);
  }
}
