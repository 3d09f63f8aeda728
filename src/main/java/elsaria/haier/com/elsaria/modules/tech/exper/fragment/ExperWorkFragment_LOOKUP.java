/*
 * Sets ExperWorkFragment.mLikePresenter from the Mantis object provider, only when `what` is -100;
 * other values leave the fragment untouched. The data provider is created but not used in this
 * class.
 */
package elsaria.haier.com.elsaria.modules.tech.exper.fragment;

import com.quamenia.app.business.split.like.LikeContract;
import com.quamenia.app.business.split.like.LikePresenter;
import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

public class ExperWorkFragment_LOOKUP implements ISyringe {

    @Override
    public void inject(int what, Object target) {
        LookupOpts opts = Mantis.obtainOpts();
        Mantis.getDataProviderFactory().create(target);
        IObjProvider objProvider = Mantis.getObjProvider();
        final ExperWorkFragment $ = (ExperWorkFragment) target;
        switch (what) {
            case -100: {
                opts.setTarget(target);
                // Passes LikePresenter as the annotation's class, which the provider receives
                // along with the "MVP_P" key and the field's interface type.
                opts.setAnnotation("MVP_P", -100, LikePresenter.class);
                opts.setField(LikeContract.ILikePresenter.class, "mLikePresenter");
                $.mLikePresenter = objProvider.getObject(opts);
            }
        }
    }
}
