/*
 * Fills VideoPlayActivity's launch flags and its presenter when mask is -100. mLocalVideo and
 * mDrama come from the data provider created for the activity, and mPresenter is built from the
 * "MVP_P" entry backed by VideoPlayPresenter.
 */
package elsaria.haier.com.elsaria.modules.video;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IDataProvider;
import com.telvarix.mantis.api.provider.IObjProvider;

public class VideoPlayActivity_LOOKUP implements ISyringe {
    @Override
    public void inject(int mask, Object target) {
        LookupOpts opts = Mantis.obtainOpts();
        IDataProvider dataProvider = Mantis.getDataProviderFactory().create(target);
        IObjProvider objProvider = Mantis.getObjProvider();
        VideoPlayActivity bindTarget = (VideoPlayActivity) target;
        if (mask == -100) {
            // The field's current value is passed as the default, so a missing "KEY_LOCAL_VIDEO"
            // keeps it. The same holds for "drama" below.
            bindTarget.mLocalVideo = dataProvider.getBoolean("KEY_LOCAL_VIDEO", bindTarget.mLocalVideo);
            bindTarget.mDrama = dataProvider.getInt("drama", bindTarget.mDrama);
            // Target, annotation and field are set just before the lookup, because getObject reads
            // them from opts.
            opts.setTarget(target);
            opts.setAnnotation("MVP_P", -100, VideoPlayPresenter.class);
            opts.setField(VideoPlayContract.P.class, "mPresenter");
            bindTarget.mPresenter = (VideoPlayContract.P) objProvider.getObject(opts);
        }
    }

}
