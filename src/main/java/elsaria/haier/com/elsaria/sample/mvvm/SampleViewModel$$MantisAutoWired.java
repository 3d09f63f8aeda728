/*
 * Injector for SampleViewModel. It asks the Mantis provider callback for a data provider bound to
 * the target, then fills the title field from the KEY_TITLE entry.
 */
package elsaria.haier.com.elsaria.sample.mvvm;

import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IDataProvider;
import com.telvarix.mantis.api.provider.ProviderCallback;

public final class SampleViewModel$$MantisAutoWired implements ISyringe {
    @Override
    public final void inject(Object target) {
        ProviderCallback callback = Mantis.getInst().getProviderCallback();

        IDataProvider dataProvider;

        dataProvider = callback.getDataProvider(target);
        callback.getObjProvider(target, dataProvider);

        SampleViewModel t = (SampleViewModel) target;
        // The current title is passed as the second argument alongside the KEY_TITLE key.
        t.title = dataProvider.getString("KEY_TITLE", t.title);
    }
}
