/*
 * Copies route extras into a CategoryDetailActivity by key: it gets a data provider for the target
 * from the Mantis provider callback, then reads each of the five keys. Each read passes the
 * field's current value as the default, so a missing key keeps the field's initializer, for
 * example mOneType stays 100.
 */
package elsaria.haier.com.elsaria.modules.category.detail;

import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IDataProvider;
import com.telvarix.mantis.api.provider.ProviderCallback;

public final class CategoryDetailActivity$$MantisAutoWired implements ISyringe {
  @Override
	public final void inject(Object target) {
		IDataProvider dp;
		ProviderCallback pc = Mantis.getInst().getProviderCallback();
		dp = pc.getDataProvider(target);
		// The value returned here is not kept; only the data provider fetched above supplies field
		// values.
		pc.getObjProvider(target, dp);
		{
			elsaria.haier.com.elsaria.modules.category.detail.CategoryDetailActivity activity = (elsaria.haier.com.elsaria.modules.category.detail.CategoryDetailActivity) target;
			{
				activity.mTitle = dp.getString("title", activity.mTitle);
			}
			{
				activity.mId = dp.getInt("id", activity.mId);
			}
			{
				activity.mGroupId = dp.getInt("groupId", activity.mGroupId);
			}
			{
				activity.mOneType = dp.getInt("oneType", activity.mOneType);
			}
			{
				activity.mType = dp.getInt("type", activity.mType);
			}
		}
	}
}
