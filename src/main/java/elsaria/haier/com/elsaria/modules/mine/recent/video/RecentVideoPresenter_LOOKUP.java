/*
 * Fills the presenter's mView and mRepo fields through the Mantis object provider, only when the
 * id is -100. One options object is reused. Before each lookup its target, key ("MVP_V" then
 * "REPO") and field are reset, and the class argument is void.class, matching @Lookup annotations
 * that name no clazz. Each result is cast to the field's type.
 */
package elsaria.haier.com.elsaria.modules.mine.recent.video;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

@SuppressWarnings("ALL")
public class RecentVideoPresenter_LOOKUP implements ISyringe {
	@Override
	public void inject(int __id, Object __target) {
		LookupOpts __opts = Mantis.obtainOpts();
		Mantis.getDataProviderFactory().create(__target);
		IObjProvider __objProvider = Mantis.getObjProvider();
		elsaria.haier.com.elsaria.modules.mine.recent.video.RecentVideoPresenter t = (elsaria.haier.com.elsaria.modules.mine.recent.video.RecentVideoPresenter) __target;
		if (__id == -100) {
			__opts.setTarget(__target);
			__opts.setAnnotation("MVP_V", -100, void.class);
			__opts.setField(elsaria.haier.com.elsaria.modules.mine.recent.RecentContract.RecentVideoV.class, "mView");
			t.mView = (elsaria.haier.com.elsaria.modules.mine.recent.RecentContract.RecentVideoV) __objProvider.getObject(__opts);
			__opts.setTarget(__target);
			__opts.setAnnotation("REPO", -100, void.class);
			__opts.setField(elsaria.haier.com.elsaria.modules.mine.recent.RecentRepository.class, "mRepo");
			t.mRepo = (elsaria.haier.com.elsaria.modules.mine.recent.RecentRepository) __objProvider.getObject(__opts);
		}
	}
}
