/*
 * When inject is called with mode -100, it fills QualityListActivity's title, id, oneType and type
 * fields from the data provider created for the target. Title is read as a string and the rest as
 * ints, and each missing key keeps the field's initializer because that value is passed as the
 * fallback.
 */
package elsaria.haier.com.elsaria.modules.module;

import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IDataProvider;

public class QualityListActivity_LOOKUP implements ISyringe {

    @Override
    public void inject(int mode, Object target) {
        Mantis.obtainOpts();
        IDataProvider dataProvider = Mantis.getDataProviderFactory().create(target);
        Mantis.getObjProvider();
        QualityListActivity finder = (QualityListActivity) target;
        switch (mode) {
            case -100:
                finder.mTitle = dataProvider.getString("title", finder.mTitle);
                finder.mId = dataProvider.getInt("id", finder.mId);
                finder.mOneType = dataProvider.getInt("oneType", finder.mOneType);
                finder.mType = dataProvider.getInt("type", finder.mType);
        }
    }


}
