/*
 * Supplies RankingListFragment.mPresenter when inject is called with opt -100. It fills the shared
 * LookupOpts with the target, the "MVP_P" key, the RankingListPresenter class and the field's
 * declared type and name, then asks the object provider for an instance and casts it to
 * IAnimRankingPresenter. Other opt values leave the field unchanged.
 */
package elsaria.haier.com.elsaria.modules.ranking.anim;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

import elsaria.haier.com.elsaria.modules.ranking.RankingContract;

public class RankingListFragment_LOOKUP implements ISyringe {
  @Override
  public void inject(int opt, Object target) {
    LookupOpts opts = Mantis.obtainOpts();
    Mantis.getDataProviderFactory().create(target);
    IObjProvider objProvider = Mantis.getObjProvider();
    RankingListFragment source = (RankingListFragment) target;
    if (opt == -100) {
      opts.setTarget(target);
      opts.setAnnotation("MVP_P", -100, RankingListPresenter.class);
      opts.setField(RankingContract.IAnimRankingPresenter.class, "mPresenter");
      source.mPresenter = (RankingContract.IAnimRankingPresenter) objProvider.getObject(opts);
    }
  }
}
