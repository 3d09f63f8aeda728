/*
 * Fills the fragment's mPresenter field through Mantis. When flags is -100, a shared option object
 * is pointed at the fragment, tagged "MVP_P" with the CollectStorySubsetPresenter class and the
 * field's type and name, and the object provider's result is assigned to the field. For any other
 * flags value, the field is left as it was.
 */
package elsaria.haier.com.elsaria.modules.collect.story.subset;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

import elsaria.haier.com.elsaria.modules.collect.CollectContract;

public class CollectStorySubsetFragment_LOOKUP implements ISyringe {

    @Override
    public void inject(int flags, Object target) {
        LookupOpts opts = Mantis.obtainOpts();
        Mantis.getDataProviderFactory().create(target);
        IObjProvider objProvider = Mantis.getObjProvider();

        //类型转换
        CollectStorySubsetFragment source = (CollectStorySubsetFragment) target;

        //通用P层初始化
        if (flags == -100) {
            opts.setTarget(target);
            opts.setAnnotation("MVP_P", -100, CollectStorySubsetPresenter.class);
            opts.setField(CollectContract.StorySubsetP.class, "mPresenter");
            source.mPresenter = (CollectContract.StorySubsetP) objProvider.getObject(opts);
        }
    }
}
