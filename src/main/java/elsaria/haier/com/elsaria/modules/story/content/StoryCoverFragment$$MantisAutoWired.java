/*
 * Copies the four launch arguments of a StoryCoverFragment into its fields. inject gets a data
 * provider for the target from the shared Mantis provider callback, then reads each key. The
 * field's current value is passed as the default, so a missing key leaves that field unchanged.
 */
package elsaria.haier.com.elsaria.modules.story.content;

import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IDataProvider;
import com.telvarix.mantis.api.provider.ProviderCallback;

public final class StoryCoverFragment$$MantisAutoWired implements ISyringe {
    @Override
    public final void inject(Object target) {
        ProviderCallback provider = Mantis.getInst().getProviderCallback();
        IDataProvider dp = provider.getDataProvider(target);
        provider.getObjProvider(target, dp);

        // The cast throws ClassCastException if inject is handed any other type.
        StoryCoverFragment targetT = (StoryCoverFragment) target;
        targetT.mStoryId = dp.getInt("KEY_ITEM_ID", targetT.mStoryId);
        targetT.mHasDes = dp.getInt("KEY_HAS_DES", targetT.mHasDes);
        targetT.mShowDesc = dp.getBoolean("KEY_SHOW_DESC", targetT.mShowDesc);
        targetT.mHasExperi = dp.getInt("KEY_HAS_EXPERI", targetT.mHasExperi);
    }
}
