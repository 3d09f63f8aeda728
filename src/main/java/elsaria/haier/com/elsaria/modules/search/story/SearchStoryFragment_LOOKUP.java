/*
 * Injects SearchStoryFragment.mPresenter when the lookup code is -100. It fills the shared lookup
 * options with the fragment as target, the "MVP_P" key with SearchStoryPresenter as class, and the
 * field's type and name, then casts what the object provider returns to the contract's presenter
 * type.
 */
package elsaria.haier.com.elsaria.modules.search.story;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

public class SearchStoryFragment_LOOKUP
        implements ISyringe
{

    @Override
    public void inject(int $lookup, Object $instance) {
        LookupOpts $opts = Mantis.obtainOpts();
        Mantis.getDataProviderFactory().create($instance);
        IObjProvider iObjProvider = Mantis.getObjProvider();
        SearchStoryFragment target = (SearchStoryFragment) $instance;
        if ($lookup == -100) {
            $opts.setTarget($instance);
            $opts.setAnnotation("MVP_P", -100, SearchStoryPresenter.class);
            $opts.setField(SearchStoryContract.P.class, "mPresenter");
            target.mPresenter = (SearchStoryContract.P) iObjProvider.getObject($opts);
        }
    }
}
