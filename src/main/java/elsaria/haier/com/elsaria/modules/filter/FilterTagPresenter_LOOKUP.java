/*
 * Fills FilterTagPresenter's @Lookup fields from the Mantis providers, and only when flag is -100.
 * The view and repository come from the object provider; one shared LookupOpts is re-pointed at
 * the target, key and field type before each request. type, filterId and pageOrigin come from the
 * data provider under their @Lookup names, with the field's current value as fallback. The
 * presenter's init parses mFilterId, so injection must happen before init.
 */
package elsaria.haier.com.elsaria.modules.filter;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IDataProvider;
import com.telvarix.mantis.api.provider.IObjProvider;

public class FilterTagPresenter_LOOKUP implements ISyringe {
  @Override
  public void inject(int flag, Object target) {
    LookupOpts opts = Mantis.obtainOpts();
    IDataProvider provider = Mantis.getDataProviderFactory().create(target);
    IObjProvider objProvider = Mantis.getObjProvider();
    FilterTagPresenter presenter = (FilterTagPresenter) target;
    if (flag == -100) {
      // MVP_V
      opts.setTarget(target);
      opts.setAnnotation("MVP_V", -100, Void.TYPE);
      opts.setField(FilterTagContract.V.class, "mView");
      presenter.mView = (FilterTagContract.V) objProvider.getObject(opts);
      // REPO
      opts.setTarget(target);
      opts.setAnnotation("REPO", -100, Void.TYPE);
      opts.setField(FilterTagRepository.class, "mRepo");
      presenter.mRepo = (FilterTagRepository) objProvider.getObject(opts);
      // data params
      presenter.mType = provider.getInt("type", presenter.mType);
      presenter.mFilterId = provider.getString("filterId", presenter.mFilterId);
      presenter.mPageOrigin = provider.getString("pageOrigin", presenter.mPageOrigin);
    }
  }
}
