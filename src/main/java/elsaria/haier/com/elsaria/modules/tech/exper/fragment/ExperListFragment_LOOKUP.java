/*
 * Sets ExperListFragment.mExperDetailBean from the "KEY_EXPER_LIST" parcelable in the fragment's
 * data provider, only when `what` is -100. The opts and object provider are fetched but not kept.
 */
package elsaria.haier.com.elsaria.modules.tech.exper.fragment;

import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IDataProvider;

public class ExperListFragment_LOOKUP implements ISyringe {

    @Override
    public void inject(int what, Object target) {
        Mantis.obtainOpts();
        IDataProvider dataProvider = Mantis.getDataProviderFactory().create(target);
        Mantis.getObjProvider();
        final ExperListFragment $ = (ExperListFragment) target;
        switch (what) {
            case -100: {
                $.mExperDetailBean = dataProvider.getParcelable("KEY_EXPER_LIST");
            }
        }
    }
}
