/*
 * Fills the fragment's mPresenter from the object provider, described by key "MVP_P", class
 * RankingTechPresenter, and the field's type and name.
 */
package elsaria.haier.com.elsaria.modules.ranking.tech;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

import elsaria.haier.com.elsaria.modules.ranking.RankingContract;

public class RankingListFragment_LOOKUP  implements ISyringe {
  @Override
  public void inject(int flag, Object object) {
    LookupOpts opts = Mantis.obtainOpts();
    Mantis.getDataProviderFactory().create(object);
    IObjProvider objProvider = Mantis.getObjProvider();
    // The cast comes before the flag check, so any object that is not a RankingListFragment throws
    // ClassCastException even for other flags.
    RankingListFragment fragment = (RankingListFragment)object;
    // Only flag -100 injects anything; other flags leave mPresenter as it was.
    if (flag == -100) {
      opts.setTarget(object);
      opts.setAnnotation("MVP_P",-100, RankingTechPresenter.class);
      opts.setField(RankingContract.TechRankingPresenter.class,"mPresenter");
      fragment.mPresenter = (RankingContract.TechRankingPresenter) objProvider.getObject(opts);
    }
  }
}
