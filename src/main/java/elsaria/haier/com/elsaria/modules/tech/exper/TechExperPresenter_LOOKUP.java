/*
 * Fills a TechExperPresenter's fields when `what` is -100 and does nothing for any other value.
 * The view and repository come from the Mantis object provider, keyed by the "MVP_V" and "REPO"
 * annotations. The id, subId and source values come from a data provider created for this
 * presenter.
 */
package elsaria.haier.com.elsaria.modules.tech.exper;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IDataProvider;
import com.telvarix.mantis.api.provider.IObjProvider;

import elsaria.haier.com.elsaria.modules.tech.TechContract;
import elsaria.haier.com.elsaria.modules.tech.TechRepository;

public class TechExperPresenter_LOOKUP implements ISyringe {

    @Override
    public void inject(int what, Object target) {
        LookupOpts opts = Mantis.obtainOpts();
        IDataProvider dataProvider = Mantis.getDataProviderFactory().create(target);
        IObjProvider objProvider = Mantis.getObjProvider();
        final TechExperPresenter $ = (TechExperPresenter) target;
        switch (what) {
            case -100: {
                // The one opts object is reset with target, annotation key and field type before
                // each object lookup.
                opts.setTarget(target);
                opts.setAnnotation("MVP_V", -100, void.class);
                opts.setField(TechContract.ITechExperView.class, "mView");
                $.mView = objProvider.getObject(opts);
                opts.setTarget(target);
                opts.setAnnotation("REPO", -100, void.class);
                opts.setField(TechRepository.class, "mRepo");
                $.mRepo = objProvider.getObject(opts);
                // The field's current value is passed as the fallback, so an absent "id" entry
                // leaves the field as it was.
                $.mId = dataProvider.getInt("id", $.mId);
                $.mSubId = dataProvider.getInt("subId", $.mSubId);
                $.mSource = dataProvider.getString("source", $.mSource);
            }
        }
    }
}
