/*
 * Reads the boolean stored under KEY_IS_CHANGE_TV from the data provider that the Mantis provider
 * callback supplies for the given LeboSearchFragment, and writes it into the fragment's
 * mIsChangeTv field.
 */
package elsaria.haier.com.elsaria.modules.video.lebo;

import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IDataProvider;
import com.telvarix.mantis.api.provider.ProviderCallback;

public final class LeboSearchFragment$$MantisAutoWired implements ISyringe {

    @Override
    public final void inject(Object object) {
        ProviderCallback mantisCallback = Mantis.getInst().getProviderCallback();
        IDataProvider dataProvider = mantisCallback.getDataProvider(object);
        mantisCallback.getObjProvider(object, dataProvider);
        LeboSearchFragment host = (LeboSearchFragment) object;

        // The field's current value is passed as the default, so a missing key leaves mIsChangeTv
        // as it was.
        host.mIsChangeTv = dataProvider.getBoolean("KEY_IS_CHANGE_TV", host.mIsChangeTv);
    }
}
