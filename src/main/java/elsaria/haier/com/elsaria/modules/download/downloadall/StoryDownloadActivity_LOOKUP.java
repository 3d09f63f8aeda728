/*
 * Fills StoryDownloadActivity's mPresenter. For kind -100 it asks the object provider for a
 * DownloadStoryContract.P under "MVP_P", passing DownloadStoryPresenter.class as the annotation's
 * class, and writes the result into the package-private field.
 */
package elsaria.haier.com.elsaria.modules.download.downloadall;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

public class StoryDownloadActivity_LOOKUP implements ISyringe {

    public StoryDownloadActivity_LOOKUP() {
    }

    public void inject(int kind, Object host) {
        LookupOpts opts = Mantis.obtainOpts();
        Mantis.getDataProviderFactory().create(host);
        IObjProvider actualProvider = Mantis.getObjProvider();
        // The cast precedes the kind check, so a host of another type throws ClassCastException
        // for any kind.
        StoryDownloadActivity realHost = (StoryDownloadActivity)host;
        if (kind == -100) {
            opts.setTarget(host);
            opts.setAnnotation("MVP_P", -100, DownloadStoryPresenter.class);
            opts.setField(DownloadStoryContract.P.class, "mPresenter");
            realHost.mPresenter = (elsaria.haier.com.elsaria.modules.download.downloadall.DownloadStoryContract.P)actualProvider.getObject(opts);
        }
    }
}
