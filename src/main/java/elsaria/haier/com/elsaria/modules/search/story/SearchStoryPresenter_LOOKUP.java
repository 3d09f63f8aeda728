/*
 * Fills the view and repository fields of a SearchStoryPresenter through the Mantis object
 * provider. inject takes a shared options object from Mantis and creates a data provider for the
 * target. Only when width is -100 does it describe each field in the options and assign the object
 * the provider returns.
 */
package elsaria.haier.com.elsaria.modules.search.story;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

import elsaria.haier.com.elsaria.modules.search.SearchRepository;

public class SearchStoryPresenter_LOOKUP implements ISyringe{
    @Override
    public void inject(int width, Object t) {
        LookupOpts opts = Mantis.obtainOpts();
        Mantis.getDataProviderFactory().create(t);
        IObjProvider objProvider = Mantis.getObjProvider();
        elsaria.haier.com.elsaria.modules.search.story.SearchStoryPresenter target = (elsaria.haier.com.elsaria.modules.search.story.SearchStoryPresenter) t;
        // Any other width leaves both fields untouched, though the data provider was already
        // created for the target.
        if (width == -100){
            opts.setTarget(t);
            opts.setAnnotation("MVP_V", -100, void.class);
            opts.setField(SearchStoryContract.V.class,"mMyView");
            target.mMyView = (SearchStoryContract.V) objProvider.getObject(opts);

            // The same options object served the view lookup, so target, annotation and field are
            // set again before the repository lookup.
            opts.setTarget(t);
            opts.setAnnotation("REPO", -100, void.class);
            opts.setField(SearchRepository.class,"mMyRepo");
            target.mMyRepo = (SearchRepository) objProvider.getObject(opts);
        }
    }
}
