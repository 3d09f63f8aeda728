/*
 * Fills the two @Lookup presenter fields of StoryCoverSingleFragment from the Mantis object
 * provider. For flag -100 it reuses one options object, setting the target, the "MVP_P" annotation
 * with the implementation class, and the field's interface type and name, then casts the
 * provider's result into the field.
 */
package elsaria.haier.com.elsaria.modules.story.cover.content;

import com.quamenia.app.business.split.collect.CollectContract;
import com.quamenia.app.business.split.collect.CollectPresenter;
import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

import elsaria.haier.com.elsaria.modules.story.StoryContract;

public class StoryCoverSingleFragment_LOOKUP implements ISyringe {
    @Override
    public void inject(int flag, Object injectTarget) {
        LookupOpts opts = Mantis.obtainOpts();
        Mantis.getDataProviderFactory().create(injectTarget);
        IObjProvider provider = Mantis.getObjProvider();
        StoryCoverSingleFragment     target   = (StoryCoverSingleFragment) injectTarget;
        // Any other flag leaves both presenters unset.
        if (flag == -100) {
            opts.setTarget(injectTarget);
            opts.setAnnotation("MVP_P", -100, StoryPresenter.class);
            opts.setField(StoryContract.P.class, "mPresenter");
            target.mPresenter = (StoryContract.P) provider.getObject(opts);

            opts.setTarget(injectTarget);
            opts.setAnnotation("MVP_P", -100, CollectPresenter.class);
            opts.setField(CollectContract.IPresenter.class, "mCollectPresenter");
            target.mCollectPresenter = (CollectContract.IPresenter) provider.getObject(opts);
        }
    }
}
