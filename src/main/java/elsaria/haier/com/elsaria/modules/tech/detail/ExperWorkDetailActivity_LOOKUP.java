/*
 * Fills the @Lookup fields of ExperWorkDetailActivity through Mantis, and only when flag is -100;
 * other flags leave the fields untouched. Each presenter is requested from the object provider
 * with the MVP_P key, its concrete class and the field it fills, then the comment params and the
 * item id are read from the data provider created for the activity.
 */
package elsaria.haier.com.elsaria.modules.tech.detail;

import com.quamenia.app.business.model.comment.bean.CommentParams;
import com.quamenia.app.business.split.like.LikeContract;
import com.quamenia.app.business.split.like.LikePresenter;
import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IDataProvider;
import com.telvarix.mantis.api.provider.IObjProvider;

import elsaria.haier.com.elsaria.modules.tech.TechContract;

public class ExperWorkDetailActivity_LOOKUP implements ISyringe {
  
  @Override 
  public void inject(int flag, Object object) {
    LookupOpts opts = Mantis.obtainOpts();
    IDataProvider dataProvider = Mantis.getDataProviderFactory().create(object);
    IObjProvider objProvider = Mantis.getObjProvider();
    ExperWorkDetailActivity target = (ExperWorkDetailActivity)object;
    if(flag == -100) {
      opts.setTarget(object);
      opts.setAnnotation("MVP_P",-100,ExperWorkDetailPresenter.class);
      opts.setField(TechContract.IExperWorkDetailPresenter.class,"mPresenter");
      // The one opts object is reset with setTarget, setAnnotation and setField before each
      // getObject, so each request describes a single field.
      target.mPresenter = (TechContract.IExperWorkDetailPresenter) objProvider.getObject(opts);
      opts.setTarget(object);
      opts.setAnnotation("MVP_P",-100,LikePresenter.class);
      opts.setField(LikeContract.ILikePresenter.class,"mLikePresenter");
      target.mLikePresenter = (LikeContract.ILikePresenter) objProvider.getObject(opts);
      target.mCommentParams = (CommentParams) dataProvider.getParcelable("KEY_COMMENT_PARAMS");
      // getInt falls back to the field's current value, 0 unless set earlier, when "id" is absent.
      target.mItemId = dataProvider.getInt("id",target.mItemId);
    }
  }
}
