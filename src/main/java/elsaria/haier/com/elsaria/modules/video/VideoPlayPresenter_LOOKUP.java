/*
 * Fills VideoPlayPresenter's @Lookup fields. For type -100 it resolves the view and the repository
 * through the Mantis object provider, and reads the id, local flag, drama and subId from a data
 * provider built around the target. Each read passes the field's current value as the default. Any
 * other type changes nothing.
 */
package elsaria.haier.com.elsaria.modules.video;

import com.quamenia.app.business.model.video.VideoRepo;
import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IDataProvider;
import com.telvarix.mantis.api.provider.IObjProvider;

public class VideoPlayPresenter_LOOKUP implements ISyringe {

    @Override
    public void inject(int type, Object obj) {
        // One options object serves both lookups; target, annotation and field are set again
        // before each call.
        LookupOpts opts = Mantis.obtainOpts();
        IDataProvider data = Mantis.getDataProviderFactory().create(obj);
        IObjProvider obj_ = Mantis.getObjProvider();
        VideoPlayPresenter target = (VideoPlayPresenter) obj;
        switch (type) {
            case -100: {
                opts.setTarget(obj);
                opts.setAnnotation("MVP_V", -100, void.class);
                opts.setField(VideoPlayContract.V.class, "mView");
                target.mView = (VideoPlayContract.V) (obj_.getObject(opts));
                opts.setTarget(obj);
                opts.setAnnotation("REPO", -100, void.class);
                opts.setField(VideoRepo.class, "mRepo");
                target.mRepo = (VideoRepo) (obj_.getObject(opts));
                // When a key is missing, the initializer values stay: -1, false, -1, -1.
                target.mPlayId = data.getInt("id", target.mPlayId);
                target.mLocalVideo = data.getBoolean("KEY_LOCAL_VIDEO", target.mLocalVideo);
                target.mDrama = data.getInt("drama", target.mDrama);
                target.mVideoSubId = data.getInt("subId", target.mVideoSubId);
            }
            break;
            default:
                break;
        }
    }
}
