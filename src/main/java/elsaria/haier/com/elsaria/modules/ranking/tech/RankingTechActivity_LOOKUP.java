/*
 * Sets the activity's mType from the "type" value of the data provider created for that activity.
 */
package elsaria.haier.com.elsaria.modules.ranking.tech;

import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IDataProvider;

public class RankingTechActivity_LOOKUP  implements ISyringe {
  @Override
  public void inject(int flag, Object object) {
    Mantis.obtainOpts();
    IDataProvider provider = Mantis.getDataProviderFactory().create(object);
    Mantis.getObjProvider();
    RankingTechActivity activity = (RankingTechActivity)object;
    if (flag == -100) {
      // Runs on flag -100 only; when "type" is absent the current value, 0 by default, is kept.
      activity.mType =provider.getInt("type",activity.mType);
    }
  }
}
