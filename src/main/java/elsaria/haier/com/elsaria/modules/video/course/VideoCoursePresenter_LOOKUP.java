/*
 * Fills the presenter's @Lookup fields. The view and the repository come from the object provider,
 * matched by annotation key and field type. The four primitive fields come from a data provider
 * created for the presenter, and each keeps its current value as the default when its key is
 * absent. Only flag -100 triggers any injection; other flags leave every field untouched.
 */
package elsaria.haier.com.elsaria.modules.video.course;

import com.quamenia.app.business.model.video.VideoRepo;
import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IDataProvider;
import com.telvarix.mantis.api.provider.IObjProvider;

import elsaria.haier.com.elsaria.modules.video.VideoPlayContract;

public class VideoCoursePresenter_LOOKUP implements ISyringe {

  @Override public void inject(int flag, Object obj) {
    // A single options object serves both object lookups. Target, annotation and field are set
    // again before each getObject call.
    LookupOpts lookupOpts = Mantis.obtainOpts();
    IDataProvider provider = Mantis.getDataProviderFactory().create(obj);
    IObjProvider objProvider = Mantis.getObjProvider();
    // The cast throws if obj is not a VideoCoursePresenter.
    VideoCoursePresenter targetActual = (VideoCoursePresenter) obj;
    // Inside this branch, the primitives are read after the objects, using their field
    // initialisers as defaults; for example, a missing id leaves mPlayId at -1.
    if (flag == -100) {
      {
         // VideoPlayContract.CourseV
         lookupOpts.setTarget(obj);
         lookupOpts.setAnnotation("MVP_V", -100, Void.TYPE);
         lookupOpts.setField(VideoPlayContract.CourseV.class, "mView");
         targetActual.mView = (VideoPlayContract.CourseV) objProvider.getObject(lookupOpts);
         // VideoRepo
         lookupOpts.setTarget(obj);
         lookupOpts.setAnnotation("REPO", -100, Void.TYPE);
         lookupOpts.setField(VideoRepo.class, "mRepo");
         targetActual.mRepo = (VideoRepo) objProvider.getObject(lookupOpts);
         // int id
         targetActual.mPlayId = provider.getInt("id", targetActual.mPlayId);
         // boolean KEY_LOCAL_VIDEO
         targetActual.mLocalVideo = provider.getBoolean("KEY_LOCAL_VIDEO", targetActual.mLocalVideo);
         // int drama
         targetActual.mDrama = provider.getInt("drama", targetActual.mDrama);
         // int subId
         targetActual.mVideoSubId = provider.getInt("subId", targetActual.mVideoSubId);
      }
    }
  }
}
