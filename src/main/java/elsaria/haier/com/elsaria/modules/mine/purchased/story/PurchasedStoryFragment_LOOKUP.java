/*
 * Injects the fragment's presenter. For key -100 it fills the shared opts with the target, the
 * MVP_P tag with PurchasedStoryPresenter as the implementation class, and the field's type and
 * name. It then casts the object provider's result into mPresenter. Any other key sets no field.
 */
package elsaria.haier.com.elsaria.modules.mine.purchased.story;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

import elsaria.haier.com.elsaria.modules.mine.purchased.PurchasedContract;

public class PurchasedStoryFragment_LOOKUP implements ISyringe {

    @Override
    public void inject(int key, Object target) {

        LookupOpts opts = Mantis.obtainOpts();
        Mantis.getDataProviderFactory().create(target);
        IObjProvider objProvider = Mantis.getObjProvider();
        PurchasedStoryFragment thiz = ((PurchasedStoryFragment) target);

        switch (key) {
            case -100:
                opts.setTarget(target);
                opts.setAnnotation("MVP_P", -100, PurchasedStoryPresenter.class);
                opts.setField(PurchasedContract.PurchasedStoryP.class, "mPresenter");
                thiz.mPresenter = (PurchasedContract.PurchasedStoryP) objProvider.getObject(opts);

        }

    }
}
