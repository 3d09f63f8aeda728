/*
 * Fills the presenter's @Lookup fields when inject is called with code -100. mType is read from
 * the data provider created for the target and falls back to the field's current value. mRepo and
 * mView are fetched from the object provider, keyed by annotation name and field type. Any other
 * code leaves every field untouched.
 */
package elsaria.haier.com.elsaria.modules.ratio.list;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IDataProvider;
import com.telvarix.mantis.api.provider.IObjProvider;

import elsaria.haier.com.elsaria.modules.ratio.RatioContract;
import elsaria.haier.com.elsaria.modules.ratio.RatioRepository;

public class RatioStoryListPresenter_LOOKUP implements ISyringe {
	
	@Override
	public void inject(int what, Object o) {
		LookupOpts           opts            = Mantis.obtainOpts();
		IDataProvider        dataProvider    = Mantis.getDataProviderFactory().create(o);
		IObjProvider         objProvider     = Mantis.getObjProvider();
		RatioStoryListPresenter target          = (RatioStoryListPresenter) o;
		switch (what) {
			case -100:
				// If the data provider has no type, the field keeps its current value, 0 unless it
				// was set, and loadPagedDatas then loads nothing.
				target.mType = dataProvider.getInt("type", target.mType);
				opts.setTarget(o);
				opts.setAnnotation("REPO", -100, void.class);
				opts.setField(RatioRepository.class, "mRepo");
				target.mRepo = (RatioRepository)objProvider.getObject(opts);
				opts.setTarget(o);
				opts.setAnnotation("MVP_V", -100, void.class);
				opts.setField(RatioContract.IStoryListView.class, "mView");
				target.mView = (RatioContract.IStoryListView)objProvider.getObject(opts);
			break;
		}
	}
}
