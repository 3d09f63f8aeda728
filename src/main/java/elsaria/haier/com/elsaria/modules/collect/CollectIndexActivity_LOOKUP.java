/*
 * Fills CollectIndexActivity's injected fields. It reads the int "type" from the target's data
 * provider, keeping the field's current value as the fallback, then asks the object provider for
 * the MVP_P presenter of class CollectIndexPresenter. All of this happens only when injectCode is
 * -100; any other code leaves the activity untouched.
 */
package elsaria.haier.com.elsaria.modules.collect;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IDataProvider;
import com.telvarix.mantis.api.provider.IObjProvider;

public class CollectIndexActivity_LOOKUP implements ISyringe {
    @Override
    public void inject(int injectCode, Object target) {
        LookupOpts opts = Mantis.obtainOpts();
        IDataProvider dataProvider = Mantis.getDataProviderFactory().create(target);
        IObjProvider objProvider = Mantis.getObjProvider();
        CollectIndexActivity targetObj = ((CollectIndexActivity) target);
        if (injectCode == -100) {
            targetObj.mType = dataProvider.getInt("type", targetObj.mType);
            opts.setTarget(target);
            opts.setAnnotation("MVP_P", -100, CollectIndexPresenter.class);
            opts.setField(CollectContract.IndexP.class, "mPresenter");
            targetObj.mPresenter = (CollectContract.IndexP) objProvider.getObject(opts);
        }
    }
}
