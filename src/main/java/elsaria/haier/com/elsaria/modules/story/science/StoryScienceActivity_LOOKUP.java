/*
 * Injects the activity's presenter. For code -100 it fills the lookup options with the host, the
 * "MVP_P" key, StorySciencePresenter as the class and mPresenter as the field, then assigns the
 * object the provider returns.
 */
package elsaria.haier.com.elsaria.modules.story.science;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

import elsaria.haier.com.elsaria.modules.story.StoryContract;

public class StoryScienceActivity_LOOKUP implements ISyringe {
    @Override
    public void inject(int i, Object host) {
        LookupOpts opts = Mantis.obtainOpts();
        Mantis.getDataProviderFactory().create(host);
        IObjProvider objProvider = Mantis.getObjProvider();
                StoryScienceActivity injectHost = (StoryScienceActivity) host;
        // Any code other than -100 leaves mPresenter unchanged, although the provider factory is
        // still created for the host.
        switch(i){
            case -100:
        opts.setTarget(host);
        opts.setAnnotation("MVP_P",-100,StorySciencePresenter.class);
        opts.setField(StoryContract.SciencePresenter.class,"mPresenter");
        injectHost.mPresenter = (elsaria.haier.com.elsaria.modules.story.StoryContract.SciencePresenter) objProvider.getObject(opts);

                    break;
            default:break;}
    }
}
