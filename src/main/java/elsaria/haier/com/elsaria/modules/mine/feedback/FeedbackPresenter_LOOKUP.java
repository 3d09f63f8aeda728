/*
 * Fills FeedbackPresenter's fields from the object provider: the repository under "REPO" and the
 * view under "MVP_V". Each is described by its field type and name, with void.class as the class
 * argument.
 */
package elsaria.haier.com.elsaria.modules.mine.feedback;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

public class FeedbackPresenter_LOOKUP implements ISyringe {
    public void inject(int flag, Object object) {
        LookupOpts $ = Mantis.obtainOpts();
        Mantis.getDataProviderFactory().create(object);
        IObjProvider p = Mantis.getObjProvider();
        FeedbackPresenter host = (FeedbackPresenter) object;
        if (flag == -100) {
            $.setTarget(object);
            $.setAnnotation("REPO", -100, void.class);
            $.setField(FeedbackRepository.class, "mRepo");
            host.mRepo = (FeedbackRepository) p.getObject($);
            // One options object is reused, so the target is set again before it is re-described
            // for the view field.
            $.setTarget(object);
            $.setAnnotation("MVP_V", -100, void.class);
            $.setField(FeedbackContract.V.class, "mView");
            host.mView = (FeedbackContract.V) p.getObject($);
        }
    }
}
