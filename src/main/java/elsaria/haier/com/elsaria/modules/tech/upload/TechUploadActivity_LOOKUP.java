/*
 * When called with flag -100, fills a TechUploadActivity's fields. It reads mPlayed, mExperTitle
 * and mWorksBean from a data provider built for that activity, and asks the object provider for
 * the presenter using one reused LookupOpts. Any other flag leaves the activity unchanged.
 */
package elsaria.haier.com.elsaria.modules.tech.upload;

import com.quamenia.app.business.model.exper.bean.ExperWorkBean;
import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IDataProvider;
import com.telvarix.mantis.api.provider.IObjProvider;

import elsaria.haier.com.elsaria.modules.tech.TechContract;

public class TechUploadActivity_LOOKUP implements ISyringe {

    @Override
    public void inject(int flag, Object instance) {
        final LookupOpts opts            = Mantis.obtainOpts();
        final IDataProvider dataProvider = Mantis.getDataProviderFactory().create(instance);
        final IObjProvider  objProvider  = Mantis.getObjProvider();

        TechUploadActivity object = (TechUploadActivity) instance;
        if (flag == -100) {
            // The field's current value is passed as the default, so a missing key keeps what the
            // activity already held.
            object.mPlayed = dataProvider.getInt("KEY_ITEM_DATA", object.mPlayed);
            object.mExperTitle = dataProvider.getString("KEY_TITLE", object.mExperTitle);
            object.mWorksBean = (ExperWorkBean) dataProvider.getParcelable("KEY_ITEM_DATA");
            // The target, annotation and field must all be set on opts before getObject reads
            // them. The annotation here names UploadPresenter as the class to supply under MVP_P.
            opts.setTarget(instance);
            opts.setAnnotation("MVP_P", -100, UploadPresenter.class);
            opts.setField(TechContract.UploadP.class, "mPresenter");
            object.mPresenter = ((TechContract.UploadP) objProvider.getObject(opts));
        }
    }

}
