/*
 * Fills an ExperCatalogPresenter's fields when `what` is -100 and ignores every other value. The
 * repository and view come from the Mantis object provider under the "REPO" and "MVP_V" keys. The
 * union id, subset id and source come from the data provider created for the presenter.
 */
package elsaria.haier.com.elsaria.modules.tech.exper.catlog;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IDataProvider;
import com.telvarix.mantis.api.provider.IObjProvider;

import elsaria.haier.com.elsaria.modules.tech.TechContract;
import elsaria.haier.com.elsaria.modules.tech.TechRepository;

public class ExperCatalogPresenter_LOOKUP implements ISyringe {

    @Override
    public void inject(int what, Object target) {
        LookupOpts opts = Mantis.obtainOpts();
        IDataProvider dataProvider = Mantis.getDataProviderFactory().create(target);
        IObjProvider objProvider = Mantis.getObjProvider();
        final ExperCatalogPresenter $ = (ExperCatalogPresenter) target;
        switch (what) {
            case -100: {
                opts.setTarget(target);
                opts.setAnnotation("REPO", -100, void.class);
                opts.setField(TechRepository.class, "mTechRepository");
                $.mTechRepository = objProvider.getObject(opts);
                opts.setTarget(target);
                opts.setAnnotation("MVP_V", -100, void.class);
                opts.setField(TechContract.ICatalogView.class, "mView");
                $.mView = objProvider.getObject(opts);
                // Each read passes the field's current value as the fallback, so a missing key
                // keeps the existing value.
                $.mUnionId = dataProvider.getInt("id", $.mUnionId);
                $.mSubsetId = dataProvider.getInt("subId", $.mSubsetId);
                $.mSource = dataProvider.getString("source", $.mSource);
            }
        }
    }
}
