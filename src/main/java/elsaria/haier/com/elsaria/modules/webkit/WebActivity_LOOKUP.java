/*
 * Copies the "title" and "url" values from the data provider that Mantis creates for a WebActivity
 * into its fields, keeping each field's current value as the fallback. It does this only when type
 * is -100.
 */
package elsaria.haier.com.elsaria.modules.webkit;

import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IDataProvider;

public class WebActivity_LOOKUP implements ISyringe {

    @Override
    public void inject(int type, Object target) {
        Mantis.obtainOpts();
        IDataProvider dataProvider = Mantis.getDataProviderFactory().create(target);
        Mantis.getObjProvider();
        WebActivity host = (WebActivity) target;
        if (type == -100) {
            host.mTitle = dataProvider.getString("title", host.mTitle);
            host.mOpenUrl = dataProvider.getString("url", host.mOpenUrl);
        }
    }
}
