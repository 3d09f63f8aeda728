/*
 * Fills a PayViewModel's mRepo and mPayOptions for the "REPO" and "KEY_ITEM_DATA" keys its @Lookup
 * fields declare. Only the -100 argument triggers injection.
 */
package com.quamenia.app.business.pay;

import com.quamenia.app.business.model.pay.PayRepository;
import com.quamenia.app.business.model.pay.bean.PayOptions;
import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IDataProvider;
import com.telvarix.mantis.api.provider.IObjProvider;

public class PayViewModel_LOOKUP
    implements ISyringe
{

    public PayViewModel_LOOKUP()
    {
    }

    public void inject(int i, Object obj)
    {
        LookupOpts lookupopts = Mantis.obtainOpts();
        IDataProvider idataprovider = Mantis.getDataProviderFactory().create(obj);
        IObjProvider iobjprovider = Mantis.getObjProvider();
        // The cast runs before the mode check, so any obj that is not a PayViewModel throws
        // ClassCastException before a field is written.
        PayViewModel payViewModel = (PayViewModel)obj;
        if(i == -100)
        {
            // The target is bound to the view model before the annotation and field are set, which
            // the object lookup below uses to resolve the repository.
            lookupopts.setTarget(obj);
            
    lookupopts.setAnnotation("REPO", -100, Void.TYPE);
    lookupopts.setField(PayRepository.class, "mRepo");
    payViewModel.mRepo = (PayRepository)iobjprovider.getObject(lookupopts);
            payViewModel.mPayOptions = (PayOptions)idataprovider.getParcelable("KEY_ITEM_DATA");
        }
    }
}
