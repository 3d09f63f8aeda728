/*
 * Copies the route values named "title", "id", "groupId", "oneType" and "type" into
 * CategoryListActivity's fields, passing each field's current value as the fallback so that absent
 * keys keep their initializers.
 */
package elsaria.haier.com.elsaria.modules.module;

import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IDataProvider;

public class CategoryListActivity_LOOKUP implements ISyringe {

  @Override
  public void inject(int statusCode, Object target) {
    Mantis.obtainOpts();
    IDataProvider dataProvider = Mantis.getDataProviderFactory().create(target);
    Mantis.getObjProvider();
    CategoryListActivity activity = ((CategoryListActivity) target);
    switch (statusCode) {
      // Fields are filled only for status code -100; any other code leaves the activity untouched.
      case -100:
        {
          activity.mTitle = dataProvider.getString("title", activity.mTitle);
          activity.mId = dataProvider.getInt("id", activity.mId);
          activity.mGroupId = dataProvider.getInt("groupId", activity.mGroupId);
          activity.mOneType = dataProvider.getInt("oneType", activity.mOneType);
          activity.mType = dataProvider.getInt("type", activity.mType);
          break;
        }
      default:
        break;
    }
  }
}
