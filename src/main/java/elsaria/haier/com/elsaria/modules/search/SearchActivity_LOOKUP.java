package elsaria.haier.com.elsaria.modules.search;

import com.quamenia.app.business.split.hits.HitsContract;
import com.quamenia.app.business.split.hits.HitsPresenter;
import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IDataProvider;
import com.telvarix.mantis.api.provider.IObjProvider;

public class SearchActivity_LOOKUP implements ISyringe {
    @Override
    public void inject(int type, Object obj) {
        LookupOpts opts = Mantis.obtainOpts();
        IDataProvider dataProvider = Mantis.getDataProviderFactory().create(obj);
        IObjProvider objProvider = Mantis.getObjProvider();
        SearchActivity target = (SearchActivity) obj;
        if (type == -100) {
            target.mType = dataProvider.getInt("type", target.mType);
            target.mAutoStartAsr = dataProvider.getBoolean(SearchActivity.KEY_AUTO_ASR, target.mAutoStartAsr);
            opts.setTarget(obj);
            opts.setAnnotation("MVP_P", -100, SearchPresenter.class);
            opts.setField(SearchContract.P.class, "mPresenter");
            target.mPresenter = (SearchContract.P) objProvider.getObject(opts);
            opts.setTarget(obj);
            opts.setAnnotation("MVP_P", -100, HitsPresenter.class);
            opts.setField(HitsContract.IHitsPresenter.class, "mHitsPresenter");
            target.mHitsPresenter = (HitsContract.IHitsPresenter) objProvider.getObject(opts);
        }
    }
}
