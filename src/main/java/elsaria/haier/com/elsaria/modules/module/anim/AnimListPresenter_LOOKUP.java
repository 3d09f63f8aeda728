/*
 * Injects AnimListPresenter's lookup fields when called with caller code -100 and does nothing for
 * any other code. It first reads id, group id and route from a data provider built for the target,
 * and each keeps the field's current value as the default. It then resolves the view and the
 * repository through the object provider.
 */
package elsaria.haier.com.elsaria.modules.module.anim;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IDataProvider;
import com.telvarix.mantis.api.provider.IObjProvider;

public class AnimListPresenter_LOOKUP implements ISyringe {

    @Override
    public void inject(int caller, Object target) {
        LookupOpts opts = Mantis.obtainOpts();
        IDataProvider dp = Mantis.getDataProviderFactory().create(target);
        IObjProvider op = Mantis.getObjProvider();
        AnimListPresenter host = (AnimListPresenter) target;
        switch (caller) {
            case -100:
                host.mId = dp.getInt("id", host.mId);
                host.mGroupId = dp.getInt("groupId", host.mGroupId);
                host.mPage = dp.getString("route", host.mPage);
                // One options object serves both lookups, so it is pointed at the target and
                // re-described before each field to overwrite the previous lookup's settings.
                opts.setTarget(target);
                opts.setAnnotation("MVP_V", -100, void.class);
                opts.setField(AnimListContract.V.class, "mView");
                host.mView = (AnimListContract.V) op.getObject(opts);

                opts.setTarget(target);
                opts.setAnnotation("REPO", -100, void.class);
                opts.setField(AnimListRepository.class, "mRepo");
                host.mRepo = (AnimListRepository) op.getObject(opts);
                break;
        }
    }
}
