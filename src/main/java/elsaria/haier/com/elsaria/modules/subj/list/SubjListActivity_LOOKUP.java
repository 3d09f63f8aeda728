/*
 * Fills the activity's mPresenter field from the Mantis object provider when inject is called with
 * option -100, describing the request by the key "MVP_P", the SubjListPresenter class and the
 * field's type and name.
 */
package elsaria.haier.com.elsaria.modules.subj.list;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

import elsaria.haier.com.elsaria.modules.subj.SubjContract;

public class SubjListActivity_LOOKUP implements ISyringe {
    @Override
    public void inject(int opt, Object t) {
        LookupOpts lookupOpt = Mantis.obtainOpts();
        Mantis.getDataProviderFactory().create(t);
        IObjProvider argProvider = Mantis.getObjProvider();
        SubjListActivity target = (SubjListActivity) t;
        // Any other option leaves the field untouched, though the options and data provider are
        // still obtained above.
        switch (opt) {
            case -100:
                lookupOpt.setTarget(t);
                lookupOpt.setAnnotation("MVP_P", -100, SubjListPresenter.class);
                lookupOpt.setField(SubjContract.IListPresenter.class, "mPresenter");
                target.mPresenter = (SubjContract.IListPresenter)argProvider.getObject(lookupOpt);
                break;
        }
    }
}
