/*
 * Fills the lookup fields of a HomeVideoPresenter, but only when the flag is -100; any other flag
 * leaves the object unchanged. oneType and type are read from the data provider, with the
 * presenter's current values as defaults. The repository and the view are then fetched from the
 * object provider by their keys "REPO" and "MVP_V" and their field types.
 */
package elsaria.haier.com.elsaria.modules.home.video;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IDataProvider;
import com.telvarix.mantis.api.provider.IObjProvider;

import elsaria.haier.com.elsaria.modules.home.HomeContract;
import elsaria.haier.com.elsaria.modules.home.HomeRepository;

public class HomeVideoPresenter_LOOKUP implements ISyringe {
@Override
public void inject (int flag, Object object) {
// One options object serves both object lookups; before each fetch it is given the target, key and
// field again.
LookupOpts opts = Mantis.obtainOpts();
IDataProvider dataProvider = Mantis.getDataProviderFactory().create(object);
IObjProvider objProvider = Mantis.getObjProvider();
        if (flag == -100) {
            HomeVideoPresenter inject = ((HomeVideoPresenter) object);

            // injectExtras
            inject.mOneType = dataProvider.getInt("oneType", inject.mOneType);
            inject.mType = dataProvider.getInt("type", inject.mType);
            opts.setTarget(object);
            opts.setAnnotation("REPO", -100, void.class);
            opts.setField(HomeRepository.class, "mRepo");
            inject.mRepo = (HomeRepository) objProvider.getObject(opts);


            // injectView
            opts.setTarget(object);
            opts.setAnnotation("MVP_V", -100, void.class);
            opts.setField(HomeContract.VideoV.class, "mView");
            inject.mView = (HomeContract.VideoV) objProvider.getObject(opts);


        }
}
}
