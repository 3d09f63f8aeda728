/*
 * Injects the dialog's presenter when inject gets code -100. It asks the object provider for an
 * IStoryListPresenter for the field mPresenter, with RatioStoryListPresenter as the annotation
 * class. Any other code leaves the field unset.
 */
package elsaria.haier.com.elsaria.modules.ratio.list;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

import elsaria.haier.com.elsaria.modules.ratio.RatioContract;

public class StoryListDialogFragment_LOOKUP implements ISyringe {
	
	@Override
	public void inject(int what, Object o) {
		LookupOpts           opts            = Mantis.obtainOpts();
		Mantis.getDataProviderFactory().create(o);
		IObjProvider         objProvider     = Mantis.getObjProvider();
		StoryListDialogFragment target          = (StoryListDialogFragment) o;
		switch (what) {
			case -100:
				opts.setTarget(o);
				opts.setAnnotation("MVP_P", -100, RatioStoryListPresenter.class);
				opts.setField(RatioContract.IStoryListPresenter.class, "mPresenter");
				target.mPresenter = (RatioContract.IStoryListPresenter)objProvider.getObject(opts);
			break;
		}
	}
}
