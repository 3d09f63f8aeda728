/*
 * Fills ExperiFragment's lookup fields: the presenter comes from the object provider, and the
 * route, id and groupId come from a data provider built for the target. Nothing happens for any
 * group other than -100.
 */
package elsaria.haier.com.elsaria.modules.module.exper;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IDataProvider;
import com.telvarix.mantis.api.provider.IObjProvider;

public class ExperiFragment_LOOKUP implements ISyringe {
    @Override
    public void inject(int group, Object target) {
        LookupOpts opts = Mantis.obtainOpts();
        IDataProvider dataProvider = Mantis.getDataProviderFactory().create(target);
        IObjProvider objProvider = Mantis.getObjProvider();

        ExperiFragment t = ((ExperiFragment) target);

        if (group == -100) {
            opts.setTarget(target);
            // Describes the requested object to the provider: the target, the "MVP_P" key with
            // ExperPresenter, and the field's type and name.
            opts.setAnnotation("MVP_P",-100,ExperPresenter.class);
            opts.setField(ExperiContract.P.class, "mPresenter");
            t.mPresenter = (ExperiContract.P)objProvider.getObject(opts);

            // Each read passes the field's current value as its default. A missing argument
            // therefore leaves the field unchanged; for example, no "groupId" keeps mGroupId at 0.
            t.mPage = dataProvider.getString("route", t.mPage);

            t.mId = dataProvider.getInt("id", t.mId);

            t.mGroupId = dataProvider.getInt("groupId", t.mGroupId);
        }
    }
}
