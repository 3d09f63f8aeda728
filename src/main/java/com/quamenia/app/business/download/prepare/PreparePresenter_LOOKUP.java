/*
 * Fills the presenter's two lookup fields from the Mantis object provider. For injection code -100
 * it describes each field by target, annotation key and declared type and name, then casts the
 * provided object into the field. Any other code only obtains options and creates the data
 * provider.
 */
package com.quamenia.app.business.download.prepare;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

public class PreparePresenter_LOOKUP implements ISyringe {

    @Override
    public void inject(int t, Object target){
        LookupOpts obj = Mantis.obtainOpts();
        Mantis.getDataProviderFactory().create(target);
        IObjProvider objProvider = Mantis.getObjProvider();
        PreparePresenter wrap = (PreparePresenter) target;
        switch (t) {
            case -100:
                // The same options object is reused, so target and annotation are set again before
                // each field.
                obj.setTarget(target);
                obj.setAnnotation("MVP_V", -100, void.class);
                obj.setField(PrepareContract.V.class, "mView");
                wrap.mView = (PrepareContract.V) objProvider.getObject(obj);
                obj.setTarget(target);
                obj.setAnnotation("REPO", -100, void.class);
                obj.setField(PrepareRepository.class, "mRepo");
                wrap.mRepo = (PrepareRepository) objProvider.getObject(obj);
                break;
        }
    }
}
