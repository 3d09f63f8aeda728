/*
 * Fills PurchasedVideoFragment.mPresenter. For code -100 it describes the field (key "MVP_P",
 * implementation PurchasedvideoPresenter, declared type PurchasedvideoP) and assigns whatever the
 * object provider returns. Any other code assigns nothing.
 */
package elsaria.haier.com.elsaria.modules.mine.purchased.video;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

import elsaria.haier.com.elsaria.modules.mine.purchased.PurchasedContract;

public class PurchasedVideoFragment_LOOKUP implements ISyringe {
    @Override
    public void inject(int code, Object target) {
        LookupOpts opts = Mantis.obtainOpts();
        Mantis.getDataProviderFactory().create(target);
        IObjProvider obj = Mantis.getObjProvider();
        PurchasedVideoFragment host = ((PurchasedVideoFragment) target);
        if (code == -100) {
            opts.setTarget(target);
            opts.setAnnotation("MVP_P", -100, PurchasedvideoPresenter.class);
            opts.setField(PurchasedContract.PurchasedvideoP.class, "mPresenter");
            host.mPresenter = (PurchasedContract.PurchasedvideoP) obj.getObject(opts);
        }
    }
}
