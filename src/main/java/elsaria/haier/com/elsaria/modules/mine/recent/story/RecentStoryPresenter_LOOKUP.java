/*
 * Injects RecentStoryPresenter's mView and mRepo through Mantis when inject gets flag -100; any
 * other flag sets neither field. Both lookups reuse one LookupOpts, which is reset with target,
 * annotation key and field before each getObject call. MVP_V is resolved first and REPO second,
 * each with void.class as the annotation class.
 */
package elsaria.haier.com.elsaria.modules.mine.recent.story;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

import elsaria.haier.com.elsaria.modules.mine.recent.RecentContract;
import elsaria.haier.com.elsaria.modules.mine.recent.RecentRepository;

public class RecentStoryPresenter_LOOKUP implements ISyringe {
    @Override
    public void inject(int flag, Object object) {
        LookupOpts opts = Mantis.obtainOpts();
        Mantis.getDataProviderFactory().create(object);
        IObjProvider objProvider = Mantis.getObjProvider();
        RecentStoryPresenter presenter = (RecentStoryPresenter) object;
        if (flag == -100) {
            // mView: mvp-v
            opts.setTarget(object);
            opts.setAnnotation("MVP_V", -100, void.class);
            opts.setField(RecentContract.RecentStoryV.class, "mView");
            Object viewObject = objProvider.getObject(opts);
            presenter.mView = (RecentContract.RecentStoryV) viewObject;
            // mRepo: repo
            opts.setTarget(object);
            opts.setAnnotation("REPO", -100, void.class);
            opts.setField(RecentRepository.class, "mRepo");
            Object repoObject = objProvider.getObject(opts);
            presenter.mRepo = (RecentRepository) repoObject;
        }
    }
}
