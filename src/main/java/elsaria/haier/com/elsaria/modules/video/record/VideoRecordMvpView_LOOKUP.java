/*
 * Injects the presenter into a VideoRecordMvpView: after creating a data provider for the target,
 * and only when ignoreParams equals -100, it fills a LookupOpts with the target, the MVP_P tag
 * with VideoRecordPresenter as class, and the field type and name, then takes the instance from
 * the object provider.
 */
package elsaria.haier.com.elsaria.modules.video.record;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

public class VideoRecordMvpView_LOOKUP implements ISyringe {

    @Override
    public void inject(int ignoreParams, Object target) {
        LookupOpts opts = Mantis.obtainOpts();
        Mantis.getDataProviderFactory().create(target);
        IObjProvider objProvider = Mantis.getObjProvider();

        VideoRecordMvpView t = (VideoRecordMvpView) target;

        if (-100 == ignoreParams) {
            opts.setTarget(target);
            opts.setAnnotation("MVP_P", -100, VideoRecordPresenter.class);
            opts.setField(VideoRecordContract.P.class, "mPresenter");
            t.mPresenter = (VideoRecordContract.P) objProvider.getObject(opts);
        }
    }
}
