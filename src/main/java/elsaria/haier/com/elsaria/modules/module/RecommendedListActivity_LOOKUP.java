/*
 * When inject is called with event -100, it copies the oneType, type and id values from the data
 * provider into the matching RecommendedListActivity fields. Any other event changes no field.
 */
package elsaria.haier.com.elsaria.modules.module;

import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IDataProvider;

public class RecommendedListActivity_LOOKUP implements ISyringe {

    @Override
    public void inject(int event, Object obj) {
       Mantis.obtainOpts();
       IDataProvider dataProvider = Mantis.getDataProviderFactory().create(obj);
       Mantis.getObjProvider();
       RecommendedListActivity target = (RecommendedListActivity) obj;

       if (event == -100) {
           // Each field's current value is passed as the second argument to getInt; for mOneType
           // that is its initializer, 100.
           target.mOneType = dataProvider.getInt("oneType", target.mOneType);
           target.mType = dataProvider.getInt("type", target.mType);
           target.mId = dataProvider.getInt("id", target.mId);
       }
    }
}
