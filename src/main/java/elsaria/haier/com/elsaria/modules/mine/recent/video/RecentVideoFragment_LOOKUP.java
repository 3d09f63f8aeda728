/*
 * Fills the fragment's mPresenter field through the Mantis object provider. Only the id -100 is
 * handled: the options name the "MVP_P" key, the RecentVideoPresenter class and the
 * RecentContract.RecentVideoP field, and the provider's result is cast to that type. Any other id
 * leaves the field untouched.
 */
package elsaria.haier.com.elsaria.modules.mine.recent.video;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

@SuppressWarnings("ALL")
public class RecentVideoFragment_LOOKUP implements ISyringe {
	@Override
	public void inject(int __id, Object __target) {
		LookupOpts __opts = Mantis.obtainOpts();
		Mantis.getDataProviderFactory().create(__target);
		IObjProvider __objProvider = Mantis.getObjProvider();
		elsaria.haier.com.elsaria.modules.mine.recent.video.RecentVideoFragment t = (elsaria.haier.com.elsaria.modules.mine.recent.video.RecentVideoFragment) __target;
		if (__id == -100) {
			__opts.setTarget(__target);
			__opts.setAnnotation("MVP_P", -100, elsaria.haier.com.elsaria.modules.mine.recent.video.RecentVideoPresenter.class);
			__opts.setField(elsaria.haier.com.elsaria.modules.mine.recent.RecentContract.RecentVideoP.class, "mPresenter");
			t.mPresenter = (elsaria.haier.com.elsaria.modules.mine.recent.RecentContract.RecentVideoP) __objProvider.getObject(__opts);
		}
	}
}
