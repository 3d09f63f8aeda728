/*
 * Injects the view and repository into a VideoRecordPresenter when ignoreParams equals -100. One
 * LookupOpts is refilled for each field, target first, then the tag with void.class as its class,
 * then field type and name, so the view under MVP_V is fetched before the repository under REPO.
 */
package elsaria.haier.com.elsaria.modules.video.record;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

public class VideoRecordPresenter_LOOKUP implements ISyringe {

    @Override
    public void inject(int ignoreParams, Object target) {
        LookupOpts opts = Mantis.obtainOpts();
        Mantis.getDataProviderFactory().create(target);
        IObjProvider objProvider = Mantis.getObjProvider();

        VideoRecordPresenter t = (VideoRecordPresenter) target;

        if (-100 == ignoreParams) {
            opts.setTarget(target);
            opts.setAnnotation("MVP_V", -100, void.class);
            opts.setField(VideoRecordContract.V.class, "mView");
            t.mView = (VideoRecordContract.V) objProvider.getObject(opts);
            opts.setTarget(target);
            opts.setAnnotation("REPO", -100, void.class);
            opts.setField(VideoRecordRepository.class, "mRepo");
            t.mRepo = (VideoRecordRepository) objProvider.getObject(opts);
        }
    }
}
