/*
 * Fills the presenter's two fields for action -100: mView from key "MVP_V" and mRepo from key
 * "REPO", each with void.class as the implementation class. One options object is reused, so for
 * each field the target, annotation and field description are set again before the object provider
 * is asked. Any other action sets no field.
 */
package elsaria.haier.com.elsaria.modules.community.partition;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

import elsaria.haier.com.elsaria.modules.community.CommunityRepository;

public class PartitionPresenter_LOOKUP implements ISyringe {
  @Override
  public void inject(int action, Object target) {
    LookupOpts lookupOpts = Mantis.obtainOpts();
    Mantis.getDataProviderFactory().create(target);
    IObjProvider provider = Mantis.getObjProvider();
    elsaria.haier.com.elsaria.modules.community.partition.PartitionPresenter that = (elsaria.haier.com.elsaria.modules.community.partition.PartitionPresenter) target;
    switch (action) {
      case -100:
        lookupOpts.setTarget(target);
        lookupOpts.setAnnotation("MVP_V", -100, void.class);
        lookupOpts.setField(elsaria.haier.com.elsaria.modules.community.partition.PartitionContract.V.class, "mView");
        that.mView = (elsaria.haier.com.elsaria.modules.community.partition.PartitionContract.V) provider.getObject(lookupOpts);
        lookupOpts.setTarget(target);
        lookupOpts.setAnnotation("REPO", -100, void.class);
        lookupOpts.setField(CommunityRepository.class, "mRepo");
        that.mRepo = (CommunityRepository) provider.getObject(lookupOpts);
        break;

    }
  }
}
