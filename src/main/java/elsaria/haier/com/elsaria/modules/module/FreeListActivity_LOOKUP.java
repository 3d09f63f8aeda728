/*
 * When inject runs with mode -100, it copies the oneType, id and type extras into the matching
 * FreeListActivity fields. Each read falls back to the field's current value, so an absent key
 * keeps the initializer. Any other mode changes nothing.
 */
package elsaria.haier.com.elsaria.modules.module;

import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IDataProvider;

public class FreeListActivity_LOOKUP implements ISyringe {

    @Override
    public void inject(int mode, Object target) {
        Mantis.obtainOpts();
        IDataProvider dataProvider = Mantis.getDataProviderFactory().create(target);
        Mantis.getObjProvider();
        FreeListActivity finder = (FreeListActivity) target;
        switch (mode) {
            case -100:
                finder.mOneType = dataProvider.getInt("oneType", finder.mOneType);
                finder.mId = dataProvider.getInt("id", finder.mId);
                finder.mType = dataProvider.getInt("type", finder.mType);
        }
    }


}
