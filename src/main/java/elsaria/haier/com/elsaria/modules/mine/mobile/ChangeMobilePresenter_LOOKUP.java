/*
 * Fills ChangeMobilePresenter's fields when the flag is -100: mView from the "MVP_V" key, then
 * mRepo from "REPO". One options object is reused, with its target reset before each lookup and
 * void.class as the class argument.
 */
package elsaria.haier.com.elsaria.modules.mine.mobile;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

public class ChangeMobilePresenter_LOOKUP implements ISyringe {
    public void inject(int flag, Object object) {
        LookupOpts $ = Mantis.obtainOpts();
        Mantis.getDataProviderFactory().create(object);
        IObjProvider p = Mantis.getObjProvider();
        ChangeMobilePresenter host = (ChangeMobilePresenter) object;
        if (flag == -100) {
            $.setTarget(object);
            $.setAnnotation("MVP_V", -100, void.class);
            $.setField(ChangeMobileContract.V.class, "mView");
            host.mView = (ChangeMobileContract.V) p.getObject($);
            $.setTarget(object);
            $.setAnnotation("REPO", -100, void.class);
            $.setField(ChangeMobileRepository.class, "mRepo");
            host.mRepo = (ChangeMobileRepository) p.getObject($);
        }
    }
}
