/*
 * When called with state -100, fills a PersonalFragmentPresenter's mView and mRepo from the object
 * provider. Other states change nothing.
 */
package elsaria.haier.com.elsaria.modules.mine;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

public class PersonalFragmentPresenter_LOOKUP implements ISyringe {
	@Override
	public void inject(int STATE, Object TARGET) {
		LookupOpts OPTS = Mantis.obtainOpts();
		Mantis.getDataProviderFactory().create(TARGET);
		IObjProvider OBJ_PROVIDER = Mantis.getObjProvider();
		PersonalFragmentPresenter target = (PersonalFragmentPresenter) TARGET;
		
		switch (STATE) {
			case -100 :
				// OPTS is one shared object, so the target, key and field are set again before
				// each lookup. The "MVP_V" key yields the view and "REPO" the repository.
				OPTS.setTarget(TARGET);
  			OPTS.setAnnotation("MVP_V",-100, void.class);
  			OPTS.setField(PersonalFragmentContract.V.class, "mView");
				target.mView = (PersonalFragmentContract.V) OBJ_PROVIDER.getObject(OPTS);
				OPTS.setTarget(TARGET);
  			OPTS.setAnnotation("REPO",-100, void.class);
  			OPTS.setField(PersonalFragmentRepository.class, "mRepo");
				target.mRepo = (PersonalFragmentRepository) OBJ_PROVIDER.getObject(OPTS);
				break;
		}
	}
}
