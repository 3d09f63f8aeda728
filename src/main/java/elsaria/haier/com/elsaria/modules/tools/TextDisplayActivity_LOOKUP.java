/*
 * Fills TextDisplayActivity.mData from the KEY_ITEM_DATA value of a provider created for that
 * object, only when flags is -100, passing the field's current value as the default.
 */
package elsaria.haier.com.elsaria.modules.tools;

import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IDataProvider;

public class TextDisplayActivity_LOOKUP implements ISyringe {
  @Override
  public void inject(int flags, Object obj) {
    Mantis.obtainOpts();
    IDataProvider provider = Mantis.getDataProviderFactory().create(obj);
    Mantis.getObjProvider();
    TextDisplayActivity target = (TextDisplayActivity) obj;
      
    if(flags == -100) {
        target.mData = provider.getString("KEY_ITEM_DATA",target.mData);
    }
  }
}
