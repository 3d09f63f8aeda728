/*
 * Fills RankingListFragment's two @Lookup fields when inject gets target -100; any other target
 * leaves the fragment unchanged. mListType is read first, from the data provider's "type" int,
 * with its current value as the default. The presenter is then requested under "MVP_P", naming
 * story.RankingListPresenter as the class to provide and RankingListP as the field type.
 */
package elsaria.haier.com.elsaria.modules.ranking.story;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IDataProvider;
import com.telvarix.mantis.api.provider.IObjProvider;

public class RankingListFragment_LOOKUP implements ISyringe {
    @Override public void inject(int target, Object someone) {
        LookupOpts lo = Mantis.obtainOpts();
        IDataProvider dp = Mantis.getDataProviderFactory().create(someone);
        IObjProvider op = Mantis.getObjProvider();
        elsaria.haier.com.elsaria.modules.ranking.story.RankingListFragment v = (elsaria.haier.com.elsaria.modules.ranking.story.RankingListFragment) someone;
        if (target == -100) {
            v.mListType = dp.getInt("type", v.mListType);

            lo.setTarget(someone);
            lo.setAnnotation("MVP_P", -100, elsaria.haier.com.elsaria.modules.ranking.story.RankingListPresenter.class);
            lo.setField(elsaria.haier.com.elsaria.modules.ranking.RankingContract.RankingListP.class, "mPresenter");
            v.mPresenter = (elsaria.haier.com.elsaria.modules.ranking.RankingContract.RankingListP) op.getObject(lo);
        }
    }
}
