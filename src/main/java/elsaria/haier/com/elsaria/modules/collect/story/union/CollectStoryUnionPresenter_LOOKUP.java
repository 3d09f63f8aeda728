/*
 * Fills CollectStoryUnionPresenter's mView and mRepo for the lookup injector, but only when flag
 * is -100; other flags assign nothing. One options object is reused, with target, key and field
 * set afresh before each getObject call. Both lookups pass void.class because their @Lookup
 * annotations name no class.
 */
package elsaria.haier.com.elsaria.modules.collect.story.union;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

import elsaria.haier.com.elsaria.modules.collect.CollectContract;
import elsaria.haier.com.elsaria.modules.collect.CollectRepository;

public class CollectStoryUnionPresenter_LOOKUP implements ISyringe {

    @Override
    public void inject(int flag, Object target) {
        LookupOpts opts = Mantis.obtainOpts();
        Mantis.getDataProviderFactory().create(target);
        IObjProvider objProvider = Mantis.getObjProvider();
        CollectStoryUnionPresenter presenter = (CollectStoryUnionPresenter) target;
        if (flag == -100) {
            opts.setTarget(target);
            opts.setAnnotation("MVP_V", -100, void.class);
            opts.setField(CollectContract.StoryUnionV.class, "mView");
            presenter.mView = (CollectContract.StoryUnionV) objProvider.getObject(opts);
            opts.setTarget(target);
            opts.setAnnotation("REPO", -100, void.class);
            opts.setField(CollectRepository.class, "mRepo");
            presenter.mRepo = (CollectRepository) objProvider.getObject(opts);
        }
    }
}
