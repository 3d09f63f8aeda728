/*
 * Fills StoryListFragment's lookup fields: the presenter comes from the object provider, and the
 * route, id and groupId come from a data provider built for the target. Only group -100 does
 * anything.
 */
package elsaria.haier.com.elsaria.modules.module.story;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IDataProvider;
import com.telvarix.mantis.api.provider.IObjProvider;

public class StoryListFragment_LOOKUP implements ISyringe {
    @Override
    public void inject(int group, Object target) {
        LookupOpts opts = Mantis.obtainOpts();
        IDataProvider dataProvider = Mantis.getDataProviderFactory().create(target);
        IObjProvider objProvider = Mantis.getObjProvider();

        StoryListFragment t = ((StoryListFragment) target);

        if (group == -100) {
            opts.setTarget(target);
            // Describes the requested object: the target, the "MVP_P" key with StoryListPresenter,
            // and the field's type and name.
            opts.setAnnotation("MVP_P",-100,StoryListPresenter.class);
            opts.setField(StoryListContract.P.class, "mPresenter");
            t.mPresenter = (StoryListContract.P)objProvider.getObject(opts);

            // Each read defaults to the field's current value, so for example a fragment made with
            // newInstance(page) keeps mId and mGroupId at 0.
            t.mPage = dataProvider.getString("route", t.mPage);

            t.mId = dataProvider.getInt("id", t.mId);

            t.mGroupId = dataProvider.getInt("groupId", t.mGroupId);
        }
    }
}
