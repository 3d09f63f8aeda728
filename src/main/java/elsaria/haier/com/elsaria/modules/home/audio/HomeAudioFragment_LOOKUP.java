/*
 * Fills the two presenter fields of HomeAudioFragment through the Mantis lookup API. For scheme
 * -100 it describes each field to one shared LookupOpts object: the target, the annotation key
 * with the presenter class, and the field type and name. It then assigns whatever the object
 * provider returns. Any other scheme leaves the fields untouched.
 */
package elsaria.haier.com.elsaria.modules.home.audio;

import com.quamenia.app.business.split.hits.HitsContract;
import com.quamenia.app.business.split.hits.HitsPresenter;
import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

import elsaria.haier.com.elsaria.modules.home.HomeContract;

public class HomeAudioFragment_LOOKUP implements ISyringe {

    @Override
    public void inject(int lookupScheme, Object target) {
        // One opts object is reused, and target, annotation and field are all set again before
        // each getObject call.
        final LookupOpts opts = Mantis.obtainOpts();
        Mantis.getDataProviderFactory().create(target);
        final IObjProvider objProvider = Mantis.getObjProvider();
        // The cast throws ClassCastException if target is not a HomeAudioFragment.
        final HomeAudioFragment curTarget = (HomeAudioFragment) target;
        if (lookupScheme == -100) {
            opts.setTarget(target);
            opts.setAnnotation("MVP_P", -100,HomeAudioPresenter.class);
            opts.setField(HomeContract.AudioP.class, "mPresenter");
            curTarget.mPresenter = (HomeContract.AudioP) objProvider.getObject(opts);

            opts.setTarget(target);
            opts.setAnnotation("MVP_P", -100, HitsPresenter.class);
            opts.setField(HitsContract.IHitsPresenter.class, "mHitsPresenter");
            curTarget.mHitsPresenter = (HitsContract.IHitsPresenter) objProvider.getObject(opts);

        }
    }
}
