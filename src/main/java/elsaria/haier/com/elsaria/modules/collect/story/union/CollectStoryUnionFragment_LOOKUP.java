/*
 * Fills CollectStoryUnionFragment.mPresenter for the lookup injector. For flag -100 it describes
 * the field in the options (key "MVP_P", implementation CollectStoryUnionPresenter, type
 * StoryUnionP, name mPresenter) and assigns what the object provider returns; any other flag
 * leaves the field unchanged.
 */
package elsaria.haier.com.elsaria.modules.collect.story.union;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

import elsaria.haier.com.elsaria.modules.collect.CollectContract;

public class CollectStoryUnionFragment_LOOKUP implements ISyringe {

    @Override
    public void inject(int flag, Object target) {
        LookupOpts opts = Mantis.obtainOpts();
        Mantis.getDataProviderFactory().create(target);
        IObjProvider objProvider = Mantis.getObjProvider();
        CollectStoryUnionFragment fragment = (CollectStoryUnionFragment) target;
        if (flag == -100) {
            opts.setTarget(target);
            opts.setAnnotation("MVP_P", -100, CollectStoryUnionPresenter.class);
            opts.setField(CollectContract.StoryUnionP.class, "mPresenter");
            fragment.mPresenter = (CollectContract.StoryUnionP) objProvider.getObject(opts);
        }
    }
}
