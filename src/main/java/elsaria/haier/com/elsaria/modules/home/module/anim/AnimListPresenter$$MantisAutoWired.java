/*
 * Copies route arguments into an AnimListPresenter's @LookUp fields. It gets a data provider for
 * the object from the Mantis provider callback, then reads "id", "groupId" and "route". If a key
 * is absent, the field keeps its current value, because that value is passed as the default.
 */
package elsaria.haier.com.elsaria.modules.home.module.anim;

import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IDataProvider;
import com.telvarix.mantis.api.provider.ProviderCallback;

/**
 * 自动生成的
 */
public final class AnimListPresenter$$MantisAutoWired implements ISyringe
{
    @Override
    public final void inject(Object object)
    {
        final ProviderCallback callback = Mantis.getInst().getProviderCallback();
        final IDataProvider dataProvider = callback.getDataProvider(object);
        callback.getObjProvider(object, dataProvider);
        AnimListPresenter target = (AnimListPresenter) object;
        // The defaults for the int fields are their current values, which stay 0 unless something
        // set them earlier.
        target.mId = dataProvider.getInt("id", target.mId);
        target.mGroupId = dataProvider.getInt("groupId", target.mGroupId);
        target.mPage = dataProvider.getString("route", target.mPage);
    }
}
