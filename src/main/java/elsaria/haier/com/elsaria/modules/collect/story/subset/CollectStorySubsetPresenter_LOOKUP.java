/*
 * Fills the presenter's mView and mRepo fields through Mantis when flags is -100. One option
 * object is retargeted before each lookup and tagged "MVP_V" or "REPO", both with void.class,
 * along with the field's type and name. The view is resolved before the repository. For any other
 * flags value, both fields stay unset.
 */
package elsaria.haier.com.elsaria.modules.collect.story.subset;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

import elsaria.haier.com.elsaria.modules.collect.CollectContract;
import elsaria.haier.com.elsaria.modules.collect.CollectRepository;

public class CollectStorySubsetPresenter_LOOKUP implements ISyringe {

    @Override
    public void inject(int flags, Object target) {
        LookupOpts opts = Mantis.obtainOpts();
        Mantis.getDataProviderFactory().create(target);
        IObjProvider objProvider = Mantis.getObjProvider();

        //类型转换
        CollectStorySubsetPresenter source = (CollectStorySubsetPresenter) target;

        //通用P层初始化
        if (flags == -100){
            opts.setTarget(target);
            opts.setAnnotation("MVP_V", -100, void.class);
            opts.setField(CollectContract.StorySubsetV.class, "mView");
            source.mView = (CollectContract.StorySubsetV) objProvider.getObject(opts);

            opts.setTarget(target);
            opts.setAnnotation("REPO", -100, void.class);
            opts.setField(CollectRepository.class, "mRepo");
            source.mRepo = (CollectRepository) objProvider.getObject(opts);
        }
    }
}
