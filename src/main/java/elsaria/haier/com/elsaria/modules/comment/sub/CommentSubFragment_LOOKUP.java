/*
 * Fills CommentSubFragment's three @Lookup fields when flag is -100. The params come from the data
 * provider under "KEY_COMMENT_PARAMS". The comment and like presenters come from the object
 * provider, each requested with key "MVP_P" and its implementation class.
 */
package elsaria.haier.com.elsaria.modules.comment.sub;

import com.quamenia.app.business.model.comment.bean.CommentParams;
import com.quamenia.app.business.split.like.LikeContract;
import com.quamenia.app.business.split.like.LikePresenter;
import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IDataProvider;
import com.telvarix.mantis.api.provider.IObjProvider;

import elsaria.haier.com.elsaria.modules.comment.CommentContract;

public class CommentSubFragment_LOOKUP implements ISyringe {
  @Override public void inject(int flag, Object o) {
    LookupOpts opts = Mantis.obtainOpts();
    IDataProvider provider = Mantis.getDataProviderFactory().create(o);
    IObjProvider objProvider = Mantis.getObjProvider();
    CommentSubFragment ref = (CommentSubFragment) o;
    switch (flag) {
      case -100:
      ref.mCommentParams = (CommentParams) provider.getParcelable( "KEY_COMMENT_PARAMS" );
      
      // One opts instance serves both presenter requests, so target, annotation and field are set
      // anew before each getObject call.
      opts.setTarget(o);
      opts.setAnnotation("MVP_P", -100, CommentSubPresenter.class);
      opts.setField(CommentContract.ICommentSubPresenter.class, "mPresenter");
      // The object provider returns Object, so each result is cast to the field's interface type.
      ref.mPresenter = (CommentContract.ICommentSubPresenter) objProvider.getObject(opts);

      opts.setTarget(o);
      opts.setAnnotation("MVP_P", -100, LikePresenter.class);
      opts.setField(LikeContract.ILikePresenter.class, "mLikePresenter");
      ref.mLikePresenter = (LikeContract.ILikePresenter) objProvider.getObject(opts);
      break;
      
    }
  }
}
