/*
 * Injects TagPresenter's dependencies through Mantis for index -100. The view comes by key "MVP_V"
 * as TagContract.V, the repository by key "REPO" as TagRepository, and mType from the host's data
 * under "type". One LookupOpts instance is retargeted before each object lookup. Each setTarget,
 * setAnnotation and setField group must therefore stay directly ahead of its own getObject call.
 */
package elsaria.haier.com.elsaria.modules.tag;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IDataProvider;
import com.telvarix.mantis.api.provider.IObjProvider;

public class TagPresenter_LOOKUP implements ISyringe {
    @Override
    public void inject(int index, Object host) {
        LookupOpts lookupOpts = Mantis.obtainOpts();
        IDataProvider dataProvider = Mantis.getDataProviderFactory().create(host);
        IObjProvider objProvider = Mantis.getObjProvider();
        TagPresenter presenter = (TagPresenter) host;
        if (index == -100) {
            lookupOpts.setTarget(host);
            lookupOpts.setAnnotation("MVP_V", -100, void.class);
            lookupOpts.setField(TagContract.V.class, "mView");
            presenter.mView = (TagContract.V) objProvider.getObject(lookupOpts);
            lookupOpts.setTarget(host);
            lookupOpts.setAnnotation("REPO", -100, void.class);
            lookupOpts.setField(TagRepository.class, "mRepo");
            presenter.mRepo = (TagRepository) objProvider.getObject(lookupOpts);
            // The field's current value is the fallback, so mType stays 0 when no "type" was
            // supplied, as with the jumpMain start.
            presenter.mType = dataProvider.getInt("type", presenter.mType);
        }
    }
}
