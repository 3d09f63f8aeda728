/*
 * Fills a PayPresenterV2's view, repository and pay options through the lookup framework.
 * Injection only happens when inject is called with -100; any other value leaves the presenter
 * untouched.
 */
package com.quamenia.app.business.pay;

import com.quamenia.app.business.model.pay.PayRepository;
import com.quamenia.app.business.model.pay.bean.PayOptions;
import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IDataProvider;
import com.telvarix.mantis.api.provider.IObjProvider;

public class PayPresenterV2_LOOKUP
    implements ISyringe
{
    public PayPresenterV2_LOOKUP()
    {
    }

    public void inject(int i, Object obj)
    {
        // One options object is reused for both object lookups, so setTarget is called again
        // before each annotation/field pair to re-bind it to the presenter.
        LookupOpts lookupopts = Mantis.obtainOpts();
        IDataProvider idataprovider = Mantis.getDataProviderFactory().create(obj);
        IObjProvider iobjprovider = Mantis.getObjProvider();
        PayPresenterV2 payPresenterV2 = (PayPresenterV2)obj;
        if(i == -100)
        {
            lookupopts.setTarget(obj);
            
    lookupopts.setAnnotation("MVP_V", -100, Void.TYPE);
    lookupopts.setField(PayContract.IPayView.class, "mView");
    payPresenterV2.mView = (PayContract.IPayView)iobjprovider.getObject(lookupopts);
            lookupopts.setTarget(obj);
            
    lookupopts.setAnnotation("REPO", -100, Void.TYPE);
    lookupopts.setField(PayRepository.class, "mRepo");
    payPresenterV2.mRepo = (PayRepository)iobjprovider.getObject(lookupopts);
            // The pay options come from the data provider under the same key PayViewModel declares
            // in its @Lookup, not from the object provider.
            payPresenterV2.mPayOptions = (PayOptions)idataprovider.getParcelable("KEY_ITEM_DATA");
        }
    }
}
