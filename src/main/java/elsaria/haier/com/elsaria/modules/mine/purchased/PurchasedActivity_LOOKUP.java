/*
 * Copies the "type" value from the data provider created for the activity into
 * PurchasedActivity.mTabType, only when inject is called with action -100, passing the field's
 * current value as the fallback.
 */
package elsaria.haier.com.elsaria.modules.mine.purchased;

import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IDataProvider;

public class PurchasedActivity_LOOKUP implements ISyringe {

    @Override
    public void inject(int action, Object activity) {
        Mantis.obtainOpts();
        IDataProvider dataProvider = Mantis.getDataProviderFactory().create(activity);
        Mantis.getObjProvider();
        PurchasedActivity mActivity = ( PurchasedActivity ) activity;
        if (action == -100) {
            mActivity.mTabType = dataProvider.getInt("type", mActivity.mTabType);
        }
    }
}
