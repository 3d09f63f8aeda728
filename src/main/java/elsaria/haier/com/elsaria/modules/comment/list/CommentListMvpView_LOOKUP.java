/*
 * Fills the comment list view's two presenter fields when inject is called with type -100; any
 * other type leaves them unset. For each field it reuses one options object, setting the target,
 * the MVP_P key with the concrete presenter class, and the field's interface type and name. It
 * then asks the object provider for an instance and casts it to the field's type.
 */
package elsaria.haier.com.elsaria.modules.comment.list;

import com.quamenia.app.business.split.like.LikeContract;
import com.quamenia.app.business.split.like.LikePresenter;
import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

import elsaria.haier.com.elsaria.modules.comment.CommentContract;

public class CommentListMvpView_LOOKUP implements ISyringe {

  @Override
  public void inject(int type, Object obj) {
    LookupOpts opts = Mantis.obtainOpts();
    Mantis.getDataProviderFactory().create(obj);
    IObjProvider objProvider = Mantis.getObjProvider();
    CommentListMvpView target = (CommentListMvpView) obj;
    if (type == -100) {
      opts.setTarget(obj);
      opts.setAnnotation("MVP_P", -100, CommentListPresenter.class);
      opts.setField(CommentContract.ICommentListPresenter.class, "mPresenter");
      target.mPresenter = (CommentContract.ICommentListPresenter) objProvider.getObject(opts);

      opts.setTarget(obj);
      opts.setAnnotation("MVP_P", -100, LikePresenter.class);
      opts.setField(LikeContract.ILikePresenter.class, "mLikePresenter");
      target.mLikePresenter = (LikeContract.ILikePresenter) objProvider.getObject(opts);
    }
  }

}
