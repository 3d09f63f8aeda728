/*
 * Injects CommentMvpView.mPresenter. For lookup id -100, the options describe the target field
 * (type CommentContract.CommentP, name mPresenter, key MVP_P, class CommentPresenter), and the
 * provider's returned object is assigned. Any other id assigns nothing.
 */
package elsaria.haier.com.elsaria.modules.comment;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

@SuppressWarnings("unchecked")
public class CommentMvpView_LOOKUP implements ISyringe {

    @Override
    public void inject(int lookupId, Object host) {
        LookupOpts opts = Mantis.obtainOpts();
        // A data provider is created for the host before the object provider is asked for the
        // presenter.
        Mantis.getDataProviderFactory().create(host);
        IObjProvider mObjProvider = Mantis.getObjProvider();
        CommentMvpView                 v      = (CommentMvpView) host;
        switch (lookupId) {
            case -100:
                opts.setTarget(host);
                opts.setAnnotation("MVP_P", -100, CommentPresenter.class);
                opts.setField(CommentContract.CommentP.class, "mPresenter");
                v.mPresenter = (CommentContract.CommentP) mObjProvider.getObject(opts);
            break;
        }
    }
}
