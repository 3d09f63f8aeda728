/*
 * Fills CommentSubBoxActivity's mCommentParams from the activity's data, using a provider created
 * for that object to read the Parcelable stored under "KEY_COMMENT_PARAMS".
 */
package elsaria.haier.com.elsaria.modules.comment.sub;

import com.quamenia.app.business.model.comment.bean.CommentParams;
import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IDataProvider;
import com.telvarix.mantis.api.provider.IObjProvider;

public class CommentSubBoxActivity_LOOKUP implements ISyringe {
  @Override public void inject(int flag, Object o) {
    LookupOpts opts = Mantis.obtainOpts();
    IDataProvider provider = Mantis.getDataProviderFactory().create(o);
    IObjProvider objProvider = Mantis.getObjProvider();
    CommentSubBoxActivity ref = (CommentSubBoxActivity) o;
    switch (flag) {
      // Only flag -100 assigns anything; any other flag leaves the field as it was.
      case -100:
      ref.mCommentParams = (CommentParams) provider.getParcelable( "KEY_COMMENT_PARAMS" );
      break;
      
    }
  }
}
