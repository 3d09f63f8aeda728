/*
 * Fills CommentPresenter's two @Lookup fields when called with key -100. It asks the object
 * provider for the "MVP_V" view and the "REPO" repository, and any other key leaves both fields
 * untouched. It assigns the package-private fields directly.
 */
package elsaria.haier.com.elsaria.modules.comment;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

public class CommentPresenter_LOOKUP implements ISyringe {

    @Override
    public void inject(int key, Object presenter) {
        LookupOpts opts = Mantis.obtainOpts();
        Mantis.getDataProviderFactory()
              .create(presenter);
        IObjProvider objProvider = Mantis.getObjProvider();
        CommentPresenter mvpPresenter = (CommentPresenter) presenter;
        if (key == -100) {
            // The single opts object is reused, so the target, annotation and field are set again
            // before each lookup.
            opts.setTarget(presenter);
            opts.setAnnotation("MVP_V", -100, void.class);
            opts.setField(CommentContract.CommentV.class, "mView");
            mvpPresenter.mView = (CommentContract.CommentV) objProvider.getObject(opts);

            opts.setTarget(presenter);
            opts.setAnnotation("REPO", -100, void.class);
            opts.setField(CommentRepository.class, "mRepo");
            mvpPresenter.mRepo = (CommentRepository) objProvider.getObject(opts);
        }
    }
}
