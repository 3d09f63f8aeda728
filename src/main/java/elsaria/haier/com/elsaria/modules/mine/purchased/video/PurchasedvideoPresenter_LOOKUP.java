/*
 * Fills PurchasedvideoPresenter.mView and mRepo when code is -100. Each field is requested from
 * the object provider by its key ("MVP_V", then "REPO") and its declared type. The same opts
 * object is reused, with the target set again before each field. Any other code assigns nothing.
 */
package elsaria.haier.com.elsaria.modules.mine.purchased.video;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

import elsaria.haier.com.elsaria.modules.mine.purchased.PurchasedContract;
import elsaria.haier.com.elsaria.modules.mine.purchased.PurchasedRepository;

public class PurchasedvideoPresenter_LOOKUP implements ISyringe {
    @Override
    public void inject(int code, Object target) {
        LookupOpts opts = Mantis.obtainOpts();
        Mantis.getDataProviderFactory().create(target);
        IObjProvider obj = Mantis.getObjProvider();
        PurchasedvideoPresenter host = ((PurchasedvideoPresenter) target);
        if (code == -100) {
            opts.setTarget(target);
            opts.setAnnotation("MVP_V", -100, void.class);
            opts.setField(PurchasedContract.PurchasedvideoV.class, "mView");
            host.mView = (PurchasedContract.PurchasedvideoV) obj.getObject(opts);
            opts.setTarget(target);
            opts.setAnnotation("REPO", -100, void.class);
            opts.setField(PurchasedRepository.class, "mRepo");
            host.mRepo = (PurchasedRepository) obj.getObject(opts);
        }
    }
}
