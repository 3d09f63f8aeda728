/*
 * Injects the presenter's view and repository for key -100. It looks up mView under the MVP_V tag
 * and then mRepo under REPO, passing void.class instead of an implementation class. Any other key
 * sets no field.
 */
package elsaria.haier.com.elsaria.modules.mine.purchased.story;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

import elsaria.haier.com.elsaria.modules.mine.purchased.PurchasedContract;
import elsaria.haier.com.elsaria.modules.mine.purchased.PurchasedRepository;

public class PurchasedStoryPresenter_LOOKUP implements ISyringe {

    @Override
    public void inject(int key, Object target) {

        LookupOpts opts = Mantis.obtainOpts();
        Mantis.getDataProviderFactory().create(target);
        IObjProvider objProvider = Mantis.getObjProvider();
        PurchasedStoryPresenter thiz = ((PurchasedStoryPresenter) target);

        switch (key) {
            case -100:
                opts.setTarget(target);
                opts.setAnnotation("MVP_V", -100, void.class);
                opts.setField(PurchasedContract.PurchasedStoryV.class, "mView");
                thiz.mView = (PurchasedContract.PurchasedStoryV) objProvider.getObject(opts);

                // The same opts object is reused, so target, annotation and field are all set
                // again before the second lookup.
                opts.setTarget(target);
                opts.setAnnotation("REPO", -100, void.class);
                opts.setField(PurchasedRepository.class, "mRepo");
                thiz.mRepo = (PurchasedRepository) objProvider.getObject(opts);

        }

    }
}
