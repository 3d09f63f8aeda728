/*
 * Sets RankingActivity.mType from the data provider's "type" int when inject gets target -100,
 * passing the field's current value of 0 as the default. Any other target leaves the activity
 * unchanged.
 */
package elsaria.haier.com.elsaria.modules.ranking.story;

import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IDataProvider;

public class RankingActivity_LOOKUP implements ISyringe {
    @Override public void inject(int target, Object someone) {
        Mantis.obtainOpts();
        IDataProvider dp = Mantis.getDataProviderFactory().create(someone);
        Mantis.getObjProvider();
        elsaria.haier.com.elsaria.modules.ranking.story.RankingActivity v = (elsaria.haier.com.elsaria.modules.ranking.story.RankingActivity) someone;
        if (target == -100) {
            v.mType = dp.getInt("type", v.mType);
        }
    }
}
