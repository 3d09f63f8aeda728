/*
 * Fills StoryPlayPresenter's two repository fields and its view field from the Mantis object
 * provider when inject is called with id -100; any other id changes nothing. One options object is
 * reused. Its target, annotation and field are reset before each getObject call, so each request
 * names its own field and type.
 */
package elsaria.haier.com.elsaria.modules.story.play;

import com.quamenia.app.business.model.exper.ExperRepo;
import com.quamenia.app.business.model.story.StoryRepo;
import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

import elsaria.haier.com.elsaria.modules.story.StoryContract;

public class StoryPlayPresenter_LOOKUP implements ISyringe {

    @Override
    public void inject(int id, Object holder) {
        LookupOpts opts = Mantis.obtainOpts();
        Mantis.getDataProviderFactory().create(holder);
        IObjProvider cache = Mantis.getObjProvider();
        StoryPlayPresenter target = (StoryPlayPresenter) holder;
        // MVP Bindings
        if (id == -100) {
            opts.setTarget(holder);
            // Unlike the activity's presenter lookups, no implementation class is given here, only
            // void.class, so the field type is the only type named in the request.
            opts.setAnnotation("REPO", -100, void.class);
            opts.setField(StoryRepo.class, "mRepo");
            target.mRepo = (StoryRepo) cache.getObject(opts);

            opts.setTarget(holder);
            opts.setAnnotation("REPO", -100, void.class);
            opts.setField(ExperRepo.class, "mExperRepo");
            target.mExperRepo = (ExperRepo) cache.getObject(opts);

            opts.setTarget(holder);
            opts.setAnnotation("MVP_V", -100, void.class);
            opts.setField(StoryContract.IPlayView.class, "mView");
            target.mView = (StoryContract.IPlayView) cache.getObject(opts);
        }
    }
}
