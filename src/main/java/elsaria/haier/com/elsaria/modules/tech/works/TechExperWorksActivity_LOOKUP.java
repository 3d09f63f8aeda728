/*
 * When called with flag -100, fills TechExperWorksActivity's works presenter and like presenter
 * from the object provider. Both use the MVP_P annotation and differ only in the class and field
 * type set on the shared LookupOpts.
 */
package elsaria.haier.com.elsaria.modules.tech.works;

import com.quamenia.app.business.split.like.LikeContract;
import com.quamenia.app.business.split.like.LikePresenter;
import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

import elsaria.haier.com.elsaria.modules.tech.TechContract;

public class TechExperWorksActivity_LOOKUP implements ISyringe {

    @Override
    public void inject(int flag, Object instance) {
        final LookupOpts opts            = Mantis.obtainOpts();
        // The data provider is created here, but no field below reads from it.
        Mantis.getDataProviderFactory().create(instance);
        final IObjProvider  objProvider  = Mantis.getObjProvider();

        TechExperWorksActivity object = (TechExperWorksActivity) instance;
        if (flag == -100) {
            opts.setTarget(instance);
            // TechWorksPresenter is named as the class to supply under MVP_P.
            opts.setAnnotation("MVP_P", -100, TechWorksPresenter.class);
            opts.setField(TechContract.WorksP.class, "mPresenter");
            object.mPresenter = ((TechContract.WorksP) objProvider.getObject(opts));
            // The target is set again because the same opts object is reconfigured for the second
            // lookup.
            opts.setTarget(instance);
            opts.setAnnotation("MVP_P", -100, LikePresenter.class);
            opts.setField(LikeContract.ILikePresenter.class, "mLikePresenter");
            object.mLikePresenter = ((LikeContract.ILikePresenter) objProvider.getObject(opts));
        }
    }

}
