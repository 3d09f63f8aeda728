/*
 * Fills the presenter's mView and mRepo fields from the Mantis object provider for option -100,
 * with one request per field, keyed "MVP_V" and "REPO".
 */
package elsaria.haier.com.elsaria.modules.subj.list;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

import elsaria.haier.com.elsaria.modules.subj.SubjContract;
import elsaria.haier.com.elsaria.modules.subj.SubjRepository;

public class SubjListPresenter_LOOKUP implements ISyringe {
    @Override
    public void inject(int opt, Object t) {
        LookupOpts lookupOpt = Mantis.obtainOpts();
        Mantis.getDataProviderFactory().create(t);
        IObjProvider argProvider = Mantis.getObjProvider();
        SubjListPresenter target = (SubjListPresenter) t;
        switch (opt) {
            case -100:
                lookupOpt.setTarget(t);
                // No implementation class is named here (void.class), unlike the activity's
                // presenter lookup, so the key and field type describe the request.
                lookupOpt.setAnnotation("MVP_V", -100, void.class);
                lookupOpt.setField(SubjContract.IListView.class, "mView");
                target.mView = (SubjContract.IListView)argProvider.getObject(lookupOpt);
                // The one options object is reused, so target, annotation and field are all set
                // again before the second request.
                lookupOpt.setTarget(t);
                lookupOpt.setAnnotation("REPO", -100, void.class);
                lookupOpt.setField(SubjRepository.class, "mRepo");
                target.mRepo = (SubjRepository)argProvider.getObject(lookupOpt);
                break;
        }
    }
}
