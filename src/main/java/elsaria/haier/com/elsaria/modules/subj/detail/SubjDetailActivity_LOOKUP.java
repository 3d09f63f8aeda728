/*
 * For key -100, copies "id" and "type" from the data provider created for the target into the
 * activity's fields. Each lookup passes the field's current value as its default.
 */
package elsaria.haier.com.elsaria.modules.subj.detail;

import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IDataProvider;

/**
 * 参数注入
 */
public class SubjDetailActivity_LOOKUP implements ISyringe {
	@Override
	public void inject(int key, Object target) {
		Mantis.obtainOpts();
		final IDataProvider dataProvider = Mantis.getDataProviderFactory().create(target);
		Mantis.getObjProvider();

		SubjDetailActivity activity = ((SubjDetailActivity) (target));

		if (key == -100) {
			activity.mSubjId = dataProvider.getInt("id", activity.mSubjId);
			activity.mType = dataProvider.getInt("type", activity.mType);
		}
	}
}
