/*
 * Fills SearchStoryListActivity.mPresenter: it asks the Mantis object provider for a
 * SearchStoryListPresenter under the key MVP_P and casts the result to the contract's P. The
 * data-provider setup runs for any type, but the field is set only when type is -100.
 */
package elsaria.haier.com.elsaria.modules.search.detail.story;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

public class SearchStoryListActivity_LOOKUP implements ISyringe {
  @Override
  public void inject(int type, Object object) {
    LookupOpts opts = Mantis.obtainOpts();
    Mantis.getDataProviderFactory().create(object);
    IObjProvider provider = Mantis.getObjProvider();
    // Throws ClassCastException if object is not a SearchStoryListActivity.
    SearchStoryListActivity target = (SearchStoryListActivity) object;
    if (type == -100) {
      opts.setTarget(object);
      opts.setAnnotation("MVP_P", -100, SearchStoryListPresenter.class);
      opts.setField(SearchStoryListContract.P.class, "mPresenter");
      target.mPresenter = (SearchStoryListContract.P) provider.getObject(opts);
    }
  }
}
