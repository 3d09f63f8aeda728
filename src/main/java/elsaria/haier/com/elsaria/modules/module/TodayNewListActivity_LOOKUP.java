/*
 * When inject is called with event -100, it copies the oneType, id and type values from the data
 * provider into TodayNewListActivity. Any other event leaves every field unchanged.
 */
package elsaria.haier.com.elsaria.modules.module;

import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IDataProvider;

public class TodayNewListActivity_LOOKUP implements ISyringe {

    @Override
    public void inject(int event, Object obj) {
       Mantis.obtainOpts();
       IDataProvider dataProvider = Mantis.getDataProviderFactory().create(obj);
       Mantis.getObjProvider();
       TodayNewListActivity target = (TodayNewListActivity) obj;

       if (event == -100) {
           // The field's present value is passed as the second argument to getInt; for mOneType
           // that is 100.
           target.mOneType = dataProvider.getInt("oneType", target.mOneType);
           target.mId = dataProvider.getInt("id", target.mId);
           target.mType = dataProvider.getInt("type", target.mType);
       }
    }
}
