/*
 * Fills fields of a StoryPlayActivity from Mantis lookups, choosing what to fill by the id passed
 * to inject. For 273 it reads one boolean from the holder's data provider. For -100 it first
 * obtains both presenters from the object provider and then reads the two story ids and the
 * autoplay flag. Any other id changes nothing.
 */
package elsaria.haier.com.elsaria.modules.story.play;

import com.quamenia.app.business.split.collect.CollectContract;
import com.quamenia.app.business.split.collect.CollectPresenter;
import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IDataProvider;
import com.telvarix.mantis.api.provider.IObjProvider;

import elsaria.haier.com.elsaria.modules.story.StoryContract;

public class StoryPlayActivity_LOOKUP implements ISyringe {

    @Override
    public void inject(int id, Object holder) {
        LookupOpts opts = Mantis.obtainOpts();
        IDataProvider data = Mantis.getDataProviderFactory().create(holder);
        IObjProvider cache = Mantis.getObjProvider();
        StoryPlayActivity target = (StoryPlayActivity) holder;
        // Data Set Bindings
        if (id == 273) {
            // The field's current value is passed as the fallback, so the field keeps its default
            // when the key is absent.
            target.mOpenSongList = data.getBoolean("KEY_OPEN_SONG_LIST", target.mOpenSongList);
        }
        // MVP Bindings
        if (id == -100) {
            opts.setTarget(holder);
            opts.setAnnotation("MVP_P", -100, StoryPlayPresenter.class);
            opts.setField(StoryContract.IPlayPresenter.class, "mPresenter");
            target.mPresenter = (StoryContract.IPlayPresenter) cache.getObject(opts);

            // The same options object is rewritten in full before the second lookup, so this
            // request names mCollectPresenter and CollectPresenter instead of the first presenter.
            opts.setTarget(holder);
            opts.setAnnotation("MVP_P", -100, CollectPresenter.class);
            opts.setField(CollectContract.IPresenter.class, "mCollectPresenter");
            target.mCollectPresenter = (CollectContract.IPresenter) cache.getObject(opts);
        }
        // Extra Bindings
        if(id == -100) {
            target.mSubsetStoryId = data.getInt("id", target.mSubsetStoryId);
            target.mUnionStoryId = data.getInt("unionId", target.mUnionStoryId);
            target.mAutoPlay = data.getBoolean("AUTO_PLAY", target.mAutoPlay);
        }
    }
}
