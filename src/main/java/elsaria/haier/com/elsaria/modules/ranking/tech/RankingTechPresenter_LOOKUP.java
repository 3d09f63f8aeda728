/*
 * Fills the presenter's view, repository and list type.
 */
package elsaria.haier.com.elsaria.modules.ranking.tech;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IDataProvider;
import com.telvarix.mantis.api.provider.IObjProvider;

import elsaria.haier.com.elsaria.modules.ranking.RankingContract;
import elsaria.haier.com.elsaria.modules.ranking.RankingRepository;

public class RankingTechPresenter_LOOKUP  implements ISyringe {
  @Override
  public void inject(int flag, Object object) {
    LookupOpts opts = Mantis.obtainOpts();
    IDataProvider provider = Mantis.getDataProviderFactory().create(object);
    IObjProvider objProvider = Mantis.getObjProvider();
    RankingTechPresenter presenter = (RankingTechPresenter)object;
    // Only flag -100 fills any field; the cast above already fails for an object of the wrong
    // type.
    if (flag == -100) {
      // The same opts object is reused, so target, key and field are set again before each lookup;
      // mView comes from key "MVP_V" and mRepo from "REPO".
      opts.setTarget(object);
      opts.setAnnotation("MVP_V",-100, void.class);
      opts.setField(RankingContract.TechRankingView.class,"mView");
      presenter.mView = (RankingContract.TechRankingView) objProvider.getObject(opts);
      opts.setTarget(object);
      opts.setAnnotation("REPO",-100, void.class);
      opts.setField(RankingRepository.class,"mRepo");
      presenter.mRepo = (RankingRepository) objProvider.getObject(opts);
      // mListType reads "type" from the provider created for the presenter and keeps its current
      // value, 0 unless already set, when the value is absent.
      presenter.mListType =provider.getInt("type",presenter.mListType);
    }
  }
}
