/*
 * Fills SearchStoryListPresenter's mView under MVP_V, then mRepo under REPO, through the Mantis
 * object provider. Both lookups pass void.class where the activity's MVP_P lookup names a concrete
 * class. Only type -100 sets the fields.
 */
package elsaria.haier.com.elsaria.modules.search.detail.story;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

import elsaria.haier.com.elsaria.modules.search.SearchRepository;

public class SearchStoryListPresenter_LOOKUP implements ISyringe {
  @Override
  public void inject(int type, Object object) {
    LookupOpts opts = Mantis.obtainOpts();
    Mantis.getDataProviderFactory().create(object);
    IObjProvider provider = Mantis.getObjProvider();
    SearchStoryListPresenter target = (SearchStoryListPresenter) object;
    if (type == -100) {
      opts.setTarget(object);
      opts.setAnnotation("MVP_V", -100, void.class);
      opts.setField(SearchStoryListContract.V.class, "mView");
      target.mView = (SearchStoryListContract.V) provider.getObject(opts);
      // opts is shared, so target and annotation are set again before the second lookup.
      opts.setTarget(object);
      opts.setAnnotation("REPO", -100, void.class);
      opts.setField(SearchRepository.class, "mRepo");
      target.mRepo = (SearchRepository) provider.getObject(opts);
    }
  }
}
