/*
 * Fills StoryListPresenter's @Lookup fields. For key -100 it asks the object provider for the view
 * and the repository, matching each by its annotation value and field type. It then reads id,
 * groupId and route from a data provider created over the presenter.
 */
package elsaria.haier.com.elsaria.modules.module.story;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IDataProvider;
import com.telvarix.mantis.api.provider.IObjProvider;

public class StoryListPresenter_LOOKUP implements ISyringe {

  @Override
  public void inject(int key, Object t) {
    LookupOpts opts = Mantis.obtainOpts();
    IDataProvider dataProvider = Mantis.getDataProviderFactory().create(t);
    IObjProvider objProvider = Mantis.getObjProvider();
    switch(key) {
      case -100:
        StoryListPresenter target = ((StoryListPresenter) t);
        opts.setTarget(t);
        opts.setAnnotation("MVP_V",-100, void.class);
        opts.setField(StoryListContract.V.class,"mView");
        target.mView = (StoryListContract.V) objProvider.getObject(opts);
        opts.setTarget(t);
        opts.setAnnotation("REPO",-100, void.class);
        opts.setField(StoryListRepository.class,"mRepo");
        target.mRepo = (StoryListRepository) objProvider.getObject(opts);
        // Each read passes the field's current value as the default, so a missing key leaves the
        // field unchanged. Any key other than -100 injects nothing.
        target.mId = dataProvider.getInt("id", target.mId);
        target.mGroupId = dataProvider.getInt("groupId", target.mGroupId);
        target.mPage = dataProvider.getString("route", target.mPage);
        break;
    }
  }
}
