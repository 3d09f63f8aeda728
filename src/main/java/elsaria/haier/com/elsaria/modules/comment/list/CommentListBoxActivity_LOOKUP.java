/*
 * Restores CommentListBoxActivity's @Lookup field. On the -100 priority pass it reads the
 * Parcelable stored under KEY_COMMENT_PARAMS from the target's data provider; the activity
 * replaces a null result with defaults.
 */
package elsaria.haier.com.elsaria.modules.comment.list;

import com.quamenia.app.business.model.comment.bean.CommentParams;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IDataProvider;

public class CommentListBoxActivity_LOOKUP implements ISyringe {
  @Override
  public void inject(int priority, Object target) {
    Mantis.obtainOpts();
    IDataProvider dataProvider = Mantis.getDataProviderFactory().create(target);
    Mantis.getObjProvider();
    CommentListBoxActivity targetClazz = (CommentListBoxActivity) target;
    switch (priority) {
      case -100: {
        targetClazz.mCommentParams = (CommentParams) dataProvider.getParcelable("KEY_COMMENT_PARAMS");
        break;
      }
    }
  }
}
