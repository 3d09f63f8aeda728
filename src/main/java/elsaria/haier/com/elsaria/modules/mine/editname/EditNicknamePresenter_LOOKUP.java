/*
 * Fills the presenter's mView and mRepo from the Mantis object provider under the MVP_V and REPO
 * keys. One options object is reused by resetting the target, annotation and field before each
 * lookup. Nothing is injected unless mode is -100.
 */
package elsaria.haier.com.elsaria.modules.mine.editname;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

public class EditNicknamePresenter_LOOKUP implements ISyringe {
    @Override
    public void inject(int mode, Object host) {
        LookupOpts lookupOpts = Mantis.obtainOpts();
        Mantis.getDataProviderFactory().create(host);
        IObjProvider provider = Mantis.getObjProvider();
        EditNicknamePresenter t = (EditNicknamePresenter) host;
        if (mode == -100) {
            lookupOpts.setTarget(host);
            lookupOpts.setAnnotation("MVP_V", -100, void.class);
            lookupOpts.setField(EditNicknameContract.V.class, "mView");
            t.mView = (EditNicknameContract.V) provider.getObject(lookupOpts);
            lookupOpts.setTarget(host);
            lookupOpts.setAnnotation("REPO", -100, void.class);
            lookupOpts.setField(EditRepository.class, "mRepo");
            t.mRepo = (EditRepository) provider.getObject(lookupOpts);
        }
    }
}
