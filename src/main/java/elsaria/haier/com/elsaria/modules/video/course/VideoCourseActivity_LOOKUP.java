/*
 * Injects VideoCourseActivity's two presenter fields through the Mantis object provider. Only for
 * type -100, each field is handled by setting the target, the "MVP_P" annotation with its
 * implementation class, and the field type and name on one shared options object, then assigning
 * the provider's result. Any other type leaves both fields unset.
 */
package elsaria.haier.com.elsaria.modules.video.course;

import com.quamenia.app.business.split.collect.CollectContract;
import com.quamenia.app.business.split.collect.CollectPresenter;
import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

import elsaria.haier.com.elsaria.modules.video.VideoPlayContract;

public class VideoCourseActivity_LOOKUP implements ISyringe {

    @Override
    public void inject(int type, Object targetHost) {
        LookupOpts lookupOpts = Mantis.obtainOpts();
        Mantis.getDataProviderFactory().create(targetHost);
        final IObjProvider objProvider = Mantis.getObjProvider();
        final VideoCourseActivity host = (VideoCourseActivity) targetHost;
        if (type == -100) {
            lookupOpts.setTarget(targetHost);
            lookupOpts.setAnnotation("MVP_P", -100, VideoCoursePresenter.class);
            lookupOpts.setField(VideoPlayContract.CourseP.class, "mPresenter");
            host.mPresenter = (VideoPlayContract.CourseP) objProvider.getObject(lookupOpts);
            // The options object is reused, so the target and annotation are set again before the
            // second lookup.
            lookupOpts.setTarget(targetHost);
            lookupOpts.setAnnotation("MVP_P", -100, CollectPresenter.class);
            lookupOpts.setField(CollectContract.IPresenter.class, "mCollectPresenter");
            host.mCollectPresenter = (CollectContract.IPresenter) objProvider.getObject(lookupOpts);
        }
    }

}
