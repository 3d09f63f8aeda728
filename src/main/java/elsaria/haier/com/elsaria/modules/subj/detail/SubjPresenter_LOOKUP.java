/*
 * Fills SubjPresenter's fields for key -100. The view and the repository come from the object
 * provider, each described through LookupOpts by annotation name, field type and field name, and
 * the subject id comes from the data provider with its current value as default.
 */
package elsaria.haier.com.elsaria.modules.subj.detail;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IDataProvider;
import com.telvarix.mantis.api.provider.IObjProvider;

import elsaria.haier.com.elsaria.modules.subj.SubjContract;
import elsaria.haier.com.elsaria.modules.subj.SubjRepository;

/**
 * 引用或变量注解
 */
public class SubjPresenter_LOOKUP implements ISyringe {
	@Override
	public void inject(int key, Object target) {
		final LookupOpts opts = Mantis.obtainOpts();
		final IDataProvider dataProvider = Mantis.getDataProviderFactory().create(target);
		final IObjProvider objProvider = Mantis.getObjProvider();

		SubjPresenter presenter = ((SubjPresenter) (target));

		if (key == -100) {
			// The same opts object serves both lookups, so target, annotation and field are all
			// set again before each getObject call; leaving one out would carry over the previous
			// field's settings.
			opts.setTarget(target);
			opts.setAnnotation("MVP_V", -100, void.class);
			opts.setField(SubjContract.IView.class, "mView");
			presenter.mView = (SubjContract.IView) objProvider.getObject(opts);

			opts.setTarget(target);
			opts.setAnnotation("REPO", -100, void.class);
			opts.setField(SubjRepository.class, "mRepo");
			presenter.mRepo = (SubjRepository) objProvider.getObject(opts);

			presenter.mSubjId = dataProvider.getInt("id", presenter.mSubjId);
		}
	}
}
