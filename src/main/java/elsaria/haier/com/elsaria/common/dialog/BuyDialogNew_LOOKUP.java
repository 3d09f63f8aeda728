/*
 * Copies Bundle values into BuyDialogNew's @Lookup fields through a data provider created for the
 * dialog instance. Each read passes the field's current value as the default, so a missing key
 * leaves the initializer value in place.
 */
package elsaria.haier.com.elsaria.common.dialog;

import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IDataProvider;

public class BuyDialogNew_LOOKUP implements ISyringe {
    @Override
    public void inject(int lookupMode, Object obj) {
        Mantis.obtainOpts();
        IDataProvider dataProvider = Mantis.getDataProviderFactory().create(obj);
        Mantis.getObjProvider();
        BuyDialogNew BuyDialogNew = (BuyDialogNew) obj;
        // Fields are written only in this lookup mode; for any other mode inject leaves the dialog
        // unchanged.
        if (lookupMode == -100) {
            // The type read uses getInt, while the four text fields use getString.
            BuyDialogNew.mType = dataProvider.getInt(BuyDialogNew.KEY_TYPE, BuyDialogNew.mType);
            BuyDialogNew.mTitle = dataProvider.getString(BuyDialogNew.KEY_TITLE, BuyDialogNew.mTitle);
            BuyDialogNew.mDesc = dataProvider.getString(BuyDialogNew.KEY_DESC, BuyDialogNew.mDesc);
            BuyDialogNew.mActionText = dataProvider.getString(BuyDialogNew.KEY_ACTION_TEXT, BuyDialogNew.mActionText);
            BuyDialogNew.mOldPrice = dataProvider.getString(BuyDialogNew.KEY_OLD_PRICE, BuyDialogNew.mOldPrice);

        }
    }
}
