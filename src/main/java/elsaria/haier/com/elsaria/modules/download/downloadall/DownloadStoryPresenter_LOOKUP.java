/*
 * Fills DownloadStoryPresenter's lookup fields. For kind -100 it asks the object provider once for
 * the "MVP_V" view and once for the "REPO" repository. It writes the results straight into the
 * fields, which it can reach because they are package-private and share this package.
 */
package elsaria.haier.com.elsaria.modules.download.downloadall;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

public class DownloadStoryPresenter_LOOKUP implements ISyringe {

    public DownloadStoryPresenter_LOOKUP() {
    }

    public void inject(int kind, Object host) {
        LookupOpts opts = Mantis.obtainOpts();
        Mantis.getDataProviderFactory().create(host);
        IObjProvider actualProvider = Mantis.getObjProvider();
        // The cast runs before the kind check, so a host that is not a DownloadStoryPresenter
        // throws ClassCastException whatever the kind.
        DownloadStoryPresenter realHost = (DownloadStoryPresenter)host;
        if (kind == -100) {
            opts.setTarget(host);
            // These fields' Lookup annotations name no clazz, and Void.TYPE fills that slot.
            opts.setAnnotation("MVP_V", -100, Void.TYPE);
            opts.setField(DownloadStoryContract.V.class, "mView");
            realHost.mView = (elsaria.haier.com.elsaria.modules.download.downloadall.DownloadStoryContract.V)actualProvider.getObject(opts);
            // The shared opts object gets its target, annotation and field again before the second
            // getObject, so that lookup describes mRepo rather than mView.
            opts.setTarget(host);
            opts.setAnnotation("REPO", -100, Void.TYPE);
            opts.setField(DownloadStoryRepository.class, "mRepo");
            realHost.mRepo = (elsaria.haier.com.elsaria.modules.download.downloadall.DownloadStoryRepository)actualProvider.getObject(opts);
        }
    }
}
