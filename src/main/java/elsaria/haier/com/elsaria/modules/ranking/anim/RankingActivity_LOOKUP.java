/*
 * When inject is called with opt -100, copies the int "type" from the data provider created for
 * the target into RankingActivity.mType. The field's current value is passed to getInt as the
 * fallback.
 */
package elsaria.haier.com.elsaria.modules.ranking.anim;

import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IDataProvider;

public class RankingActivity_LOOKUP implements ISyringe {
  @Override
  public void inject(int opt, Object target) {
    Mantis.obtainOpts();
    IDataProvider provider = Mantis.getDataProviderFactory().create(target);
    Mantis.getObjProvider();
    RankingActivity source = (RankingActivity) target;
    if (opt == -100) {
      source.mType = provider.getInt("type", source.mType);
    }
  }
}
