/*
 * Copies named values from a Mantis data provider into UnfixedListActivity's @Lookup fields.
 */
package elsaria.haier.com.elsaria.modules.module;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IDataProvider;
import com.telvarix.mantis.api.provider.IObjProvider;

public class UnfixedListActivity_LOOKUP implements ISyringe {
    @Override
    public void inject(int accessFlags, Object target) {
        LookupOpts opts = Mantis.obtainOpts( );
        IDataProvider provider = Mantis.getDataProviderFactory( ).create( target );
        IObjProvider objProvider = Mantis.getObjProvider( );
        UnfixedListActivity targetCls = (UnfixedListActivity) target;
        // Fields are assigned only when accessFlags is -100. Each read passes the field's current
        // value as the fallback, so the declared defaults (title "", oneType 100, type 0) survive
        // when a key is absent.
        if (accessFlags == -100) {
            targetCls.mTitle = provider.getString( "title", targetCls.mTitle );
            targetCls.mOneType = provider.getInt( "oneType", targetCls.mOneType );
            targetCls.mId = provider.getInt( "id", targetCls.mId );
            targetCls.mType = provider.getInt( "type", targetCls.mType );
        }
        
    }
}
