/*
 * Fills SearchHotWdsFragment.mType from a data provider created for that instance. It reads the
 * "type" key with the field's current value as the default, and does so only when the lookup code
 * is -100.
 */
package elsaria.haier.com.elsaria.modules.search.hot;

import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IDataProvider;

public class SearchHotWdsFragment_LOOKUP
        implements ISyringe
{

    @Override
    public void inject(int $lookup, Object $instance) {
        Mantis.obtainOpts();
        IDataProvider iDataProvider = Mantis.getDataProviderFactory().create($instance);
        Mantis.getObjProvider();
        SearchHotWdsFragment target = (SearchHotWdsFragment) $instance;
        if ($lookup == -100) {
            target.mType = iDataProvider.getInt("type", target.mType);
        }
    }
}
