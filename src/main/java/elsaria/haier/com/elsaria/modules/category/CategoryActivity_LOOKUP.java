/*
 * Fills CategoryActivity's injected fields when inject runs with state -100; any other state does
 * nothing. It reads oneType and type from a data provider built for the activity, and the current
 * field values serve as fallbacks. It then asks the object provider for mPresenter under the
 * "MVP_P" tag, with CategoryPresenter as the class to supply.
 */
package elsaria.haier.com.elsaria.modules.category;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IDataProvider;
import com.telvarix.mantis.api.provider.IObjProvider;

public class CategoryActivity_LOOKUP implements ISyringe {

    @Override
    public void inject(int state, Object target) {
    		LookupOpts opts = Mantis.obtainOpts();
    		IDataProvider dataProvider = Mantis.getDataProviderFactory().create(target);
    		IObjProvider objProvider = Mantis.getObjProvider();
    		CategoryActivity mantisTarget = (CategoryActivity) target;
    		switch (state) {
    			default: {
    				break;
    			}
    			case -100: {
    				mantisTarget.mOneType = dataProvider.getInt("oneType", mantisTarget.mOneType);
    				mantisTarget.mType = dataProvider.getInt("type", mantisTarget.mType);
    				opts.setTarget(target);
    				opts.setAnnotation("MVP_P", -100, CategoryPresenter.class);
    				opts.setField(CategoryContract.P.class, "mPresenter");
    				mantisTarget.mPresenter = (CategoryContract.P) objProvider.getObject(opts);
    				break;
    			}
    		}
    }
}
