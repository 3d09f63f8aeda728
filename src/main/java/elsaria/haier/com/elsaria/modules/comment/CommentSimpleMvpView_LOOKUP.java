/*
 * Fills CommentSimpleMvpView.mPresenter when called with key -100, by asking the object provider
 * for the "MVP_P" binding with CommentPresenter given as the class. The field itself is typed as
 * the contract interface. Any other key does nothing.
 */
package elsaria.haier.com.elsaria.modules.comment;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

public class CommentSimpleMvpView_LOOKUP implements ISyringe {

    @Override
    public void inject(int key, Object mvpView) {
        LookupOpts opts = Mantis.obtainOpts();
        Mantis.getDataProviderFactory()
              .create(mvpView);
        IObjProvider objProvider = Mantis.getObjProvider();
        CommentSimpleMvpView imvpView = (CommentSimpleMvpView) mvpView;
        if (key == -100) {
            opts.setTarget(mvpView);
            opts.setAnnotation("MVP_P", -100, CommentPresenter.class);
            opts.setField(CommentContract.CommentP.class, "mPresenter");
            imvpView.mPresenter = (CommentContract.CommentP) objProvider.getObject(opts);
        }
    }
}
