/*
 * Injects CommentInputMvpView.mPresenter through Mantis. For type -100, inject describes the
 * target object, the "MVP_P" annotation with the class CommentInputPresenter, and the field's type
 * and name, then assigns whatever the object provider returns for that description. For any other
 * type nothing is assigned, although the data provider for obj is still created.
 */
package elsaria.haier.com.elsaria.modules.comment.input;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

import elsaria.haier.com.elsaria.modules.comment.CommentContract;

public class CommentInputMvpView_LOOKUP implements ISyringe {

  @Override
  public void inject(int type, Object obj) {
    LookupOpts opts = Mantis.obtainOpts();
    Mantis.getDataProviderFactory().create(obj);
    IObjProvider objProvider = Mantis.getObjProvider();
    // The cast throws ClassCastException if obj is not a CommentInputMvpView.
    CommentInputMvpView target = (CommentInputMvpView) obj;
    if (type == -100) {
      opts.setTarget(obj);
      opts.setAnnotation("MVP_P", -100, CommentInputPresenter.class);
      opts.setField(CommentContract.ICommentInputPresenter.class, "mPresenter");
      target.mPresenter = (CommentContract.ICommentInputPresenter) objProvider.getObject(opts);
    }
  }
}
