/*
 * Sets the fragment's two presenter fields from objects returned by the Mantis object provider,
 * after asking the data-provider factory to create providers for the target. Only an idCrc of -100
 * does anything beyond that setup.
 */
package elsaria.haier.com.elsaria.modules.story.cover.content;

import com.quamenia.app.business.split.collect.CollectContract;
import com.quamenia.app.business.split.collect.CollectPresenter;
import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

import elsaria.haier.com.elsaria.modules.story.StoryContract;

public class StoryCoverCourseFragment_LOOKUP implements ISyringe {


  @Override
  public void inject(int idCrc, Object target) {
    LookupOpts opts = Mantis.obtainOpts();
    Mantis.getDataProviderFactory().create(target); //启动各个数据提供者
    IObjProvider objDataProvider = Mantis.getObjProvider();
    // The cast runs before the idCrc check, so a target that is not a StoryCoverCourseFragment
    // throws ClassCastException even when nothing would be injected.
    StoryCoverCourseFragment host = (StoryCoverCourseFragment) target;
    if (idCrc == -100) {
    opts.setTarget(target);
    opts.setAnnotation("MVP_P", -100, StoryPresenter.class);
    opts.setField(StoryContract.P.class, "mPresenter");
    host.mPresenter = (StoryContract.P) objDataProvider.getObject(opts);

    // The same opts object is reused, so target, annotation and field are all set again and the
    // second request carries CollectPresenter and mCollectPresenter rather than the values from
    // the first.
    opts.setTarget(target);
    opts.setAnnotation("MVP_P", -100, CollectPresenter.class);
    opts.setField(CollectContract.IPresenter.class, "mCollectPresenter");
    host.mCollectPresenter = (CollectContract.IPresenter) objDataProvider.getObject(opts);
    }
  }
}
