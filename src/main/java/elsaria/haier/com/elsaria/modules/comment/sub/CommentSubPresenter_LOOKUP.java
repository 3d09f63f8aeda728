/*
 * Fills CommentSubPresenter's fields when flag is -100: the view and the repository come from the
 * object provider under keys "MVP_V" and "REPO", and the params are read as a Parcelable under
 * "KEY_COMMENT_PARAMS".
 */
package elsaria.haier.com.elsaria.modules.comment.sub;

import com.quamenia.app.business.model.comment.bean.CommentParams;
import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IDataProvider;
import com.telvarix.mantis.api.provider.IObjProvider;

import elsaria.haier.com.elsaria.modules.comment.CommentContract;
import elsaria.haier.com.elsaria.modules.comment.CommentRepository;

public class CommentSubPresenter_LOOKUP implements ISyringe {
  @Override public void inject(int flag, Object o) {
    LookupOpts opts = Mantis.obtainOpts();
    IDataProvider provider = Mantis.getDataProviderFactory().create(o);
    IObjProvider objProvider = Mantis.getObjProvider();
    CommentSubPresenter ref = (CommentSubPresenter) o;
    switch (flag) {
      case -100:
      
      opts.setTarget(o);
      // void.class is passed as the implementation class because these @Lookup annotations name
      // none, so only the key and the field type identify the object.
      opts.setAnnotation("MVP_V", -100, void.class);
      opts.setField(CommentContract.ICommentSubView.class, "mView");
      ref.mView = (CommentContract.ICommentSubView) objProvider.getObject(opts);

      opts.setTarget(o);
      opts.setAnnotation("REPO", -100, void.class);
      opts.setField(CommentRepository.class, "mRepo");
      ref.mRepo = (CommentRepository) objProvider.getObject(opts);
      // The params are read through the data provider created for this presenter, not copied from
      // the fragment's field.
      ref.mCommentParams = (CommentParams) provider.getParcelable( "KEY_COMMENT_PARAMS" );
      break;
      
    }
  }
}
