/*
 * Fills CollectAnimFragment's mPresenter through the Mantis object provider. inject builds a
 * LookupOpts naming the target, the key "MVP_P", the CollectAnimPresenter class, and the field's
 * type and name. It then casts the object that getObject returns into mPresenter. For any code
 * other than -100 the field is left unchanged.
 */
package elsaria.haier.com.elsaria.modules.collect.anim;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

import elsaria.haier.com.elsaria.modules.collect.CollectContract;

public class CollectAnimFragment_LOOKUP implements ISyringe {
    public void inject(int code, Object target) {
        LookupOpts opts = Mantis.obtainOpts();
        Mantis.getDataProviderFactory().create(target);
        IObjProvider objProvider = Mantis.getObjProvider();
        CollectAnimFragment t = (CollectAnimFragment) target;
        if (code == -100) {
            opts.setTarget(target);
            opts.setAnnotation("MVP_P", -100, CollectAnimPresenter.class);
            opts.setField(CollectContract.AnimP.class, "mPresenter");
            t.mPresenter = (CollectContract.AnimP) objProvider.getObject(opts);
        }
    }
}
