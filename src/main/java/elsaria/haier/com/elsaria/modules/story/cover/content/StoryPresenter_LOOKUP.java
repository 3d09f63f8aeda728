/*
 * Fills StoryPresenter's lookup fields when inject gets the code -100; other codes do nothing. The
 * story id is read from a data provider built for the presenter, falling back to the field's
 * current value. The view and the repository then each come from the object provider, using one
 * options object that is re-targeted and re-described before each request.
 */
package elsaria.haier.com.elsaria.modules.story.cover.content;

import com.quamenia.app.business.model.story.StoryRepo;
import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IDataProvider;
import com.telvarix.mantis.api.provider.IObjProvider;

import elsaria.haier.com.elsaria.modules.story.StoryContract;

public class StoryPresenter_LOOKUP implements ISyringe {
  @Override
  public void inject(int pres, Object inject) {
    LookupOpts opts = Mantis.obtainOpts();
    IDataProvider data = Mantis.getDataProviderFactory().create(inject);
    IObjProvider obj = Mantis.getObjProvider();
    switch (pres) {
      case -100:
        StoryPresenter target = (StoryPresenter) inject;
        target.mStoryId = data.getInt("KEY_ITEM_ID", target.mStoryId);
        opts.setTarget(inject);
        opts.setAnnotation("MVP_V", -100, void.class);
        opts.setField(StoryContract.V.class, "mMyView");
        target.mMyView = (StoryContract.V) obj.getObject(opts);
        opts.setTarget(inject);
        opts.setAnnotation("REPO", -100, void.class);
        opts.setField(StoryRepo.class, "mRepo");
        target.mRepo = (StoryRepo) obj.getObject(opts);
        break;
    }
  }
}
