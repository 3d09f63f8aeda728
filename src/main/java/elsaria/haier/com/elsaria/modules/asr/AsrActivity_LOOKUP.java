/*
 * Copies the "type" value from the data provider created for the activity into mType, keeping the
 * current value as the default when it is absent.
 */
package elsaria.haier.com.elsaria.modules.asr;

import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IDataProvider;

public class AsrActivity_LOOKUP implements ISyringe {


    @Override
    public void inject(int optsIndex, Object obj) {
        Mantis.obtainOpts();
        IDataProvider mDataProvider = Mantis.getDataProviderFactory().create(obj);
        Mantis.getObjProvider();
        AsrActivity mObj          = ((AsrActivity) obj);
        // Only option index -100 is handled; any other index leaves the activity untouched.
        switch (optsIndex) {
            case -100:
                mObj.mType = mDataProvider.getInt("type", mObj.mType);
        }
    }
}
