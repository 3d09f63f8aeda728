/*
 * For code -100, reads the int "type" from the activity's data provider into mType and keeps the
 * current value (0) as the default when it is absent.
 */
package elsaria.haier.com.elsaria.modules.mine.recent;

import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IDataProvider;

public class RecentActivity_LOOKUP implements ISyringe {
    @Override
    public void inject(int code, Object target) {
        Mantis.obtainOpts();
        IDataProvider data = Mantis.getDataProviderFactory().create(target);
        Mantis.getObjProvider();
        RecentActivity host = ((RecentActivity) target);
        if (code == -100) {
            host.mType = data.getInt("type", host.mType);
        }
    }
}
