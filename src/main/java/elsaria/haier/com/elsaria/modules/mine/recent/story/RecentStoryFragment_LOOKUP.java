/*
 * Fills RecentStoryFragment.mPresenter through Mantis. inject obtains options and creates a data
 * provider for the object. Only when flag is -100 does it describe the field by the MVP_P key, the
 * RecentStoryPresenter class and the field name, then cast the object provider's result into
 * mPresenter. Any other flag leaves the field untouched.
 */
package elsaria.haier.com.elsaria.modules.mine.recent.story;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

import elsaria.haier.com.elsaria.modules.mine.recent.RecentContract;

public class RecentStoryFragment_LOOKUP implements ISyringe {
    @Override
    public void inject(int flag, Object object) {
        LookupOpts opts = Mantis.obtainOpts();
        Mantis.getDataProviderFactory().create(object);
        IObjProvider objProvider = Mantis.getObjProvider();
        RecentStoryFragment fragment = (RecentStoryFragment) object;
        if (flag == -100) {
            // mPresenter: mvp-p
            opts.setTarget(object);
            opts.setAnnotation("MVP_P", -100, RecentStoryPresenter.class);
            opts.setField(RecentContract.RecentStoryP.class, "mPresenter");
            Object presenterObject = objProvider.getObject(opts);
            fragment.mPresenter = (RecentContract.RecentStoryP) presenterObject;
        }
    }
}
