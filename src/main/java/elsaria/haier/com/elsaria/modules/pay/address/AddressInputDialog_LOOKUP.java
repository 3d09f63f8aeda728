/*
 * Fills AddressInputDialog.mAddressBean from the parcelable stored under "KEY_ITEM_DATA" in the
 * data provider Mantis creates for the dialog. This happens only when varId is -100; any other id
 * changes nothing.
 */
package elsaria.haier.com.elsaria.modules.pay.address;

import com.quamenia.app.business.model.pay.bean.AddressBean;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IDataProvider;

public class AddressInputDialog_LOOKUP implements ISyringe {
  public void inject(int varId, Object o) {
    Mantis.obtainOpts();
    IDataProvider dataProvider = Mantis.getDataProviderFactory().create(o);
    Mantis.getObjProvider();
    AddressInputDialog t = (AddressInputDialog) o;
    if (varId == -100) {
     t.mAddressBean = (AddressBean) dataProvider.getParcelable("KEY_ITEM_DATA");
    }
  }
}
