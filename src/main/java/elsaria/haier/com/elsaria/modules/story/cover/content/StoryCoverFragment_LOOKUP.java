/*
 * Fills the cover fragment's Lookup fields when inject is called with type -100; any other type
 * leaves the fragment untouched. The four argument values come from a data provider built for the
 * target, and each field's current value is used as the default when its key is missing. Both
 * presenters then come from the object provider, and the single opts object has its target,
 * annotation and field type reset before each request.
 */
package elsaria.haier.com.elsaria.modules.story.cover.content;

import com.quamenia.app.business.split.collect.CollectContract;
import com.quamenia.app.business.split.collect.CollectPresenter;
import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IDataProvider;
import com.telvarix.mantis.api.provider.IObjProvider;

import elsaria.haier.com.elsaria.modules.story.StoryContract;

public class StoryCoverFragment_LOOKUP implements ISyringe {

    @Override
    public void inject(int type, Object target) {
        LookupOpts opts = Mantis.obtainOpts();
        IDataProvider dataProvider = Mantis.getDataProviderFactory().create(target);
        IObjProvider objectProvider = Mantis.getObjProvider();
        StoryCoverFragment coord = (StoryCoverFragment) target;
        if (type == -100) {
            coord.mStoryId = dataProvider.getInt("KEY_ITEM_ID", coord.mStoryId);
            coord.mHasDes = dataProvider.getInt("KEY_HAS_DES", coord.mHasDes);
            coord.mShowDesc = dataProvider.getBoolean("KEY_SHOW_DESC", coord.mShowDesc);
            coord.mHasExperi = dataProvider.getInt("KEY_HAS_EXPERI", coord.mHasExperi);
            opts.setTarget(target);
            // The presenter class and key given here match the clazz and value on the fragment's
            // Lookup annotation.
            opts.setAnnotation("MVP_P", -100, StoryPresenter.class);
            opts.setField(StoryContract.P.class, "mPresenter");
            coord.mPresenter = (StoryContract.P) objectProvider.getObject(opts);
            opts.setTarget(target);
            // The same opts object is refilled for the collect presenter so that the request does
            // not carry over the story presenter's settings.
            opts.setAnnotation("MVP_P", -100, CollectPresenter.class);
            opts.setField(CollectContract.IPresenter.class, "mCollectPresenter");
            coord.mCollectPresenter = (CollectContract.IPresenter) objectProvider.getObject(opts);
        }
    }
}
