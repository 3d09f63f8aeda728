/*
 * Fills the activity's two presenter fields from the Mantis object provider. For each field, the
 * shared options get the target, the "MVP_P" key with the presenter class, and the field type and
 * name, and then the provider returns the object. Nothing is assigned unless `enterType` is -100.
 */
package elsaria.haier.com.elsaria.modules.tech.works.mine;

import com.quamenia.app.business.split.like.LikeContract;
import com.quamenia.app.business.split.like.LikePresenter;
import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

import elsaria.haier.com.elsaria.modules.tech.TechContract;

public class ExperMyWorkActivity_LOOKUP implements ISyringe {
  @Override
  public void inject(int enterType, Object instance) {
    LookupOpts opts = Mantis.obtainOpts();
    Mantis.getDataProviderFactory().create(instance);
    IObjProvider objProvider = Mantis.getObjProvider();
    ExperMyWorkActivity activity = (ExperMyWorkActivity) instance;
    if (enterType == -100) {
      opts.setTarget(instance);
      opts.setAnnotation("MVP_P", -100,ExperMyWorkPresenter.class);
      opts.setField(TechContract.IMyExperWorkPresenter.class, "mPresenter");
      activity.mPresenter = (TechContract.IMyExperWorkPresenter) objProvider.getObject(opts);
      // The same options object is reused, so the target and annotation are set again before the
      // second lookup.
      opts.setTarget(instance);
      opts.setAnnotation("MVP_P", -100,LikePresenter.class);
      opts.setField(LikeContract.ILikePresenter.class, "mLikePresenter");
      activity.mLikePresenter = (LikeContract.ILikePresenter) objProvider.getObject(opts);
    }
  }
}
