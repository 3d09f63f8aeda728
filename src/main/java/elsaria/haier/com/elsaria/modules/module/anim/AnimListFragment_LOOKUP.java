/*
 * Fills AnimListFragment's presenter and argument fields from Mantis providers.
 */
package elsaria.haier.com.elsaria.modules.module.anim;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IDataProvider;
import com.telvarix.mantis.api.provider.IObjProvider;

public class AnimListFragment_LOOKUP implements ISyringe {
    @Override
    public void inject(int accessFlags, Object target) {
        LookupOpts opts = Mantis.obtainOpts( );
        IDataProvider provider = Mantis.getDataProviderFactory( ).create( target );
        IObjProvider objProvider = Mantis.getObjProvider( );
        AnimListFragment targetCls = (AnimListFragment) target;
        // Only accessFlags -100 assigns anything. The presenter comes first, then the "route",
        // "id" and "groupId" values, each with the field's current value as its fallback.
        if (accessFlags == -100) {
            opts.setTarget( target );
            // Asks the object provider for the MVP_P presenter, naming AnimListPresenter as the
            // class and mPresenter as the field.
            opts.setAnnotation( "MVP_P", accessFlags, AnimListPresenter.class );
            opts.setField( AnimListContract.P.class, "mPresenter" );
            targetCls.mPresenter = (AnimListContract.P) objProvider.getObject( opts );
            targetCls.mPage = provider.getString( "route", targetCls.mPage );
            targetCls.mId = provider.getInt( "id", targetCls.mId );
            targetCls.mGroupId = provider.getInt( "groupId", targetCls.mGroupId );
        }
        
    }
}
