/*
 * Fills FeedbackActivity's presenter by asking the object provider for a FeedbackContract.P
 * described by the "MVP_P" key, the FeedbackPresenter class and the mPresenter field name.
 */
package elsaria.haier.com.elsaria.modules.mine.feedback;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

public class FeedbackActivity_LOOKUP implements ISyringe {
    public void inject(int flag, Object object) {
        LookupOpts $ = Mantis.obtainOpts();
        Mantis.getDataProviderFactory().create(object);
        IObjProvider p = Mantis.getObjProvider();
        FeedbackActivity host = (FeedbackActivity) object;
        // Only a flag of -100 sets the field; with any other flag the data provider is still
        // created but mPresenter stays as it was.
        if (flag == -100) {
            $.setTarget(object);
            $.setAnnotation("MVP_P", -100, FeedbackPresenter.class);
            $.setField(FeedbackContract.P.class, "mPresenter");
            host.mPresenter = (FeedbackContract.P) p.getObject($);
        }
    }
}
