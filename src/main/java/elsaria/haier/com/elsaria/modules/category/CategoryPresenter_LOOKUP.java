/*
 * Fills CategoryPresenter's fields when inject runs with state -100; other states are ignored. One
 * opts object is pointed at each field in turn. mView is resolved under "MVP_V" and mRepo under
 * "REPO", both with void.class as the requested class, through the object provider. oneType and
 * type are then read from the presenter's data provider, with the field defaults 100 and 0 as
 * fallbacks.
 */
package elsaria.haier.com.elsaria.modules.category;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IDataProvider;
import com.telvarix.mantis.api.provider.IObjProvider;

public class CategoryPresenter_LOOKUP implements ISyringe {

    @Override
    public void inject(int state, Object target) {
    		LookupOpts opts = Mantis.obtainOpts();
    		IDataProvider dataProvider = Mantis.getDataProviderFactory().create(target);
    		IObjProvider objProvider = Mantis.getObjProvider();
    		CategoryPresenter mantisTarget = (CategoryPresenter) target;
    		switch (state) {
    			default: {
    				break;
    			}
    			case -100: {
    				opts.setTarget(target);
    				opts.setAnnotation("MVP_V", -100, void.class);
    				opts.setField(CategoryContract.V.class, "mView");
    				mantisTarget.mView = (CategoryContract.V) objProvider.getObject(opts);
    				opts.setTarget(target);
    				opts.setAnnotation("REPO", -100, void.class);
    				opts.setField(CategoryRepository.class, "mRepo");
    				mantisTarget.mRepo = (CategoryRepository) objProvider.getObject(opts);
    				mantisTarget.mOneType = dataProvider.getInt("oneType", mantisTarget.mOneType);
    				mantisTarget.mType = dataProvider.getInt("type", mantisTarget.mType);
    				break;
    			}
    		}
    }
}
