/*
 * Injects ExperPresenter's lookup fields when the caller code is -100 and does nothing for any
 * other code. It first resolves the view and the repository through the object provider, and it
 * reuses one options object that is pointed at the target again before each lookup. It then reads
 * id, group id and route from a data provider built for the target, and each falls back to the
 * field's current value.
 */
package elsaria.haier.com.elsaria.modules.module.exper;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IDataProvider;
import com.telvarix.mantis.api.provider.IObjProvider;

public class ExperPresenter_LOOKUP implements ISyringe {

    @Override
    public void inject(int caller, Object target) {
        LookupOpts opts = Mantis.obtainOpts();
        IDataProvider dp = Mantis.getDataProviderFactory().create(target);
        IObjProvider op = Mantis.getObjProvider();
        ExperPresenter host = (ExperPresenter) target;
        switch (caller) {
            case -100:
                opts.setTarget(target);
                opts.setAnnotation("MVP_V", -100, void.class);
                opts.setField(ExperiContract.V.class, "mView");
                host.mView = (ExperiContract.V) op.getObject(opts);

                opts.setTarget(target);
                opts.setAnnotation("REPO", -100, void.class);
                opts.setField(ExperiRepository.class, "mRepo");
                host.mRepo = (ExperiRepository) op.getObject(opts);
                host.mId = dp.getInt("id", host.mId);
                host.mGroupId = dp.getInt("groupId", host.mGroupId);
                host.mPage = dp.getString("route", host.mPage);
                break;
        }
    }
}
