/*
 * Copies the KEY_IS_CHANGE_TV boolean from a Mantis data provider into
 * LeboSearchFragment.mIsChangeTv, only when dataType is -100; the field's current value is the
 * default.
 */
package elsaria.haier.com.elsaria.modules.video.fragment.lebo;

import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IDataProvider;

public class LeboSearchFragment_LOOKUP implements ISyringe {

    @Override
    public void inject(int dataType, Object data) {
        Mantis.obtainOpts();
        IDataProvider provider = Mantis.getDataProviderFactory().create(data);
        Mantis.getObjProvider();
        LeboSearchFragment tgt = (LeboSearchFragment) data;

        if (dataType == -100) {
            tgt.mIsChangeTv = provider.getBoolean("KEY_IS_CHANGE_TV", tgt.mIsChangeTv);
        }
    }
}
