/*
 * Copies the route values "title", "id", "groupId", "type" and "oneType" into FilterListActivity's
 * fields, using each field's current value as the fallback, so missing keys keep 0, null or the
 * initializer.
 */
package elsaria.haier.com.elsaria.modules.module;

import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IDataProvider;

public class FilterListActivity_LOOKUP implements ISyringe {

  @Override
  public void inject(int statusCode, Object target) {
    Mantis.obtainOpts();
    IDataProvider dataProvider = Mantis.getDataProviderFactory().create(target);
    Mantis.getObjProvider();
    FilterListActivity activity = ((FilterListActivity) target);
    // Only status code -100 fills the fields; every other code does nothing.
    switch (statusCode) {
      case -100:
        {
          activity.mTitle = dataProvider.getString("title", activity.mTitle);
          activity.mId = dataProvider.getInt("id", activity.mId);
          activity.mGroupId = dataProvider.getInt("groupId", activity.mGroupId);
          activity.mType = dataProvider.getInt("type", activity.mType);
          activity.mOneType = dataProvider.getInt("oneType", activity.mOneType);
          break;
        }
      default:
        break;
    }
  }
}
