/*
 * Injects the presenter's repository and view. With visibility -100 it reuses one options object
 * and sets target, key and field before each provider call: first REPO into mRepo, then MVP_V into
 * mView, both with void.class as the annotation class. Other visibility values inject nothing.
 */
package elsaria.haier.com.elsaria.modules.mine.mymsg;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

public class MyMsgPresenter_LOOKUP implements ISyringe {

    @Override
    public void inject(int visibility, Object o) {
        LookupOpts lookupOpts = Mantis.obtainOpts();

        Mantis.getDataProviderFactory().create(o);
        IObjProvider provider = Mantis.getObjProvider();

        MyMsgPresenter target = (MyMsgPresenter) o;

        if (visibility == -100) {
            lookupOpts.setTarget(o);
            lookupOpts.setAnnotation("REPO", -100, void.class);
            lookupOpts.setField(MyMsgRepository.class, "mRepo");
            target.mRepo = (MyMsgRepository) provider.getObject(lookupOpts);
            lookupOpts.setTarget(o);
            lookupOpts.setAnnotation("MVP_V", -100, void.class);
            lookupOpts.setField(MyMsgContract.V.class, "mView");
            target.mView = (MyMsgContract.V) provider.getObject(lookupOpts);
            return;
        }
    }
}
