/*
 * Fills the @Lookup fields of a CommentInputPresenter. On the -100 priority pass it asks the
 * object provider for the view under key MVP_V and for the repository under key REPO. Each request
 * is described by the target, the key and the field's type and name. Any other priority leaves
 * both fields untouched.
 */
package elsaria.haier.com.elsaria.modules.comment.input;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

import elsaria.haier.com.elsaria.modules.comment.CommentContract;
import elsaria.haier.com.elsaria.modules.comment.CommentRepository;

public class CommentInputPresenter_LOOKUP implements ISyringe {
  @Override
  public void inject(int priority, Object target) {
    LookupOpts opts = Mantis.obtainOpts();
    Mantis.getDataProviderFactory().create(target);
    IObjProvider objProvider = Mantis.getObjProvider();
    CommentInputPresenter targetClazz = (CommentInputPresenter) target;
    switch (priority) {
      case -100: {
        // The shared opts object is given a new target, annotation and field before each lookup,
        // so each request describes its own field.
        opts.setTarget(target);
        opts.setAnnotation("MVP_V", -100, void.class);
        opts.setField(CommentContract.ICommentInputView.class, "mView");
        targetClazz.mView = (CommentContract.ICommentInputView) objProvider.getObject(opts);
        opts.setTarget(target);
        opts.setAnnotation("REPO", -100, void.class);
        opts.setField(CommentRepository.class, "mRepo");
        targetClazz.mRepo = (CommentRepository) objProvider.getObject(opts);
        break;
      }
    }
  }
}
