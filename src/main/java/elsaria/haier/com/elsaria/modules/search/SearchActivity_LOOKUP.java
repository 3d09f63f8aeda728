package elsaria.haier.com.elsaria.modules.search;

import com.quamenia.app.business.split.hits.HitsContract;
import com.quamenia.app.business.split.hits.HitsPresenter;
import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IDataProvider;
import com.telvarix.mantis.api.provider.IObjProvider;

/**
 * Lookup syringe for SearchActivity (the first commit lacks this generated file): both presenters
 * under "MVP_P", then the "type" and KEY_AUTO_ASR extras, each keeping its current value when the
 * extra is absent. Only the default group -100 injects.
 */
public class SearchActivity_LOOKUP implements ISyringe {
    @Override
    public void inject(int group, Object target) {
        LookupOpts opts = Mantis.obtainOpts();
        IDataProvider data = Mantis.getDataProviderFactory().create(target);
        IObjProvider objProvider = Mantis.getObjProvider();
        SearchActivity activity = (SearchActivity) target;
        if (group == -100) {
            opts.setTarget(target);
            opts.setAnnotation("MVP_P", -100, SearchPresenter.class);
            opts.setField(SearchContract.P.class, "mPresenter");
            activity.mPresenter = (SearchContract.P) objProvider.getObject(opts);

            opts.setTarget(target);
            opts.setAnnotation("MVP_P", -100, HitsPresenter.class);
            opts.setField(HitsContract.IHitsPresenter.class, "mHitsPresenter");
            activity.mHitsPresenter = (HitsContract.IHitsPresenter) objProvider.getObject(opts);

            activity.mType = data.getInt("type", activity.mType);
            activity.mAutoStartAsr = data.getBoolean(SearchActivity.KEY_AUTO_ASR, activity.mAutoStartAsr);
        }
    }
}
