/*
 * Fills the two @Lookup presenter fields of a HomeVideoFragment from the object provider when
 * inject is called with -100; any other value does nothing.
 */
package elsaria.haier.com.elsaria.modules.home.video;

import com.quamenia.app.business.split.hits.HitsContract;
import com.quamenia.app.business.split.hits.HitsPresenter;
import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

import elsaria.haier.com.elsaria.modules.home.HomeContract;

public class HomeVideoFragment_LOOKUP implements ISyringe {
    @Override
    public void inject(int what, Object host) {
        LookupOpts opts = Mantis.obtainOpts();
        Mantis.getDataProviderFactory().create(host);
        IObjProvider provider = Mantis.getObjProvider();
        // host must be a HomeVideoFragment, or this cast throws ClassCastException.
        HomeVideoFragment father = (HomeVideoFragment) host;
        switch (what) {
            case -100:
                // The same opts object is reset with target, key, presenter class and field type
                // before each lookup, matching the fragment's @Lookup values.
                opts.setTarget(host);
                opts.setAnnotation("MVP_P", -100, HomeVideoPresenter.class);
                opts.setField(HomeContract.VideoP.class, "mPresenter");
                father.mPresenter = provider.getObject(opts);

                opts.setTarget(host);
                opts.setAnnotation("MVP_P", -100, HitsPresenter.class);
                opts.setField(HitsContract.IHitsPresenter.class, "mHitsPresenter");
                father.mHitsPresenter = provider.getObject(opts);
                break;
        }
    }
}
