/*
 * Fills the activity's mPresenter from the Mantis object provider, asking for the MVP_P entry
 * bound to EditNicknamePresenter. Only mode -100 injects. Other modes only create the data
 * provider for the host.
 */
package elsaria.haier.com.elsaria.modules.mine.editname;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

public class EditNicknameActivity_LOOKUP implements ISyringe {
    @Override
    public void inject(int mode, Object host) {
        LookupOpts lookupOpts = Mantis.obtainOpts();
        Mantis.getDataProviderFactory().create(host);
        IObjProvider provider = Mantis.getObjProvider();
        EditNicknameActivity t = (EditNicknameActivity) host;
        if (mode == -100) {
            lookupOpts.setTarget(host);
            lookupOpts.setAnnotation("MVP_P", -100, EditNicknamePresenter.class);
            lookupOpts.setField(EditNicknameContract.P.class, "mPresenter");
            t.mPresenter = (EditNicknameContract.P) provider.getObject(lookupOpts);
        }
    }
}
