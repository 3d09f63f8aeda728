/*
 * Fills the story RankingListPresenter's view, repository and type fields when inject gets target
 * -100; any other target leaves it unchanged. One LookupOpts is reused and reset with target, key
 * and field type before each getObject call. The view comes from the "MVP_V" key as RankingListV,
 * and the repository comes from "REPO". The type is the data provider's "type" int, with the
 * field's current value as the default.
 */
package elsaria.haier.com.elsaria.modules.ranking.story;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IDataProvider;
import com.telvarix.mantis.api.provider.IObjProvider;

public class RankingListPresenter_LOOKUP implements ISyringe {
    @Override public void inject(int target, Object someone) {
        LookupOpts lo = Mantis.obtainOpts();
        IDataProvider dp = Mantis.getDataProviderFactory().create(someone);
        IObjProvider op = Mantis.getObjProvider();
        // The cast throws ClassCastException if someone is not the story RankingListPresenter.
        elsaria.haier.com.elsaria.modules.ranking.story.RankingListPresenter v = (elsaria.haier.com.elsaria.modules.ranking.story.RankingListPresenter) someone;
        if (target == -100) {
            lo.setTarget(someone);
            lo.setAnnotation("MVP_V", -100, void.class);
            lo.setField(elsaria.haier.com.elsaria.modules.ranking.RankingContract.RankingListV.class, "mView");
            v.mView = (elsaria.haier.com.elsaria.modules.ranking.RankingContract.RankingListV) op.getObject(lo);

            lo.setTarget(someone);
            lo.setAnnotation("REPO", -100, void.class);
            lo.setField(elsaria.haier.com.elsaria.modules.ranking.RankingRepository.class, "mRepo");
            v.mRepo = (elsaria.haier.com.elsaria.modules.ranking.RankingRepository) op.getObject(lo);

            v.mListType = dp.getInt("type", v.mListType);
        }
    }
}
