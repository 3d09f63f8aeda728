/*
 * For group -100, fills TechExperActivity's four presenters from the object provider and its three
 * int extras from the data provider created for the activity. Any other group only creates the
 * data provider. One LookupOpts object is reused for every presenter, so each block resets target,
 * annotation and field before calling getObject.
 */
package elsaria.haier.com.elsaria.modules.tech.exper;

import com.quamenia.app.business.split.ad.AdContract;
import com.quamenia.app.business.split.ad.AdPresenter;
import com.quamenia.app.business.split.collect.CollectContract;
import com.quamenia.app.business.split.collect.CollectPresenter;
import com.quamenia.app.business.split.hits.HitsContract;
import com.quamenia.app.business.split.hits.HitsPresenter;
import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IDataProvider;
import com.telvarix.mantis.api.provider.IObjProvider;

import elsaria.haier.com.elsaria.modules.tech.TechContract;

/**
 * Lookup syringe for TechExperActivity (the first commit lacks this generated file): the four
 * presenters under "MVP_P", then the "id", "subId" and "type" extras, each keeping its current
 * value when absent. Only the default group -100 injects.
 */
public class TechExperActivity_LOOKUP implements ISyringe {
    @Override
    public void inject(int group, Object target) {
        LookupOpts opts = Mantis.obtainOpts();
        // Created for this activity; getInt reads its incoming values by key, and the second
        // argument is the value returned when the key is missing.
        IDataProvider data = Mantis.getDataProviderFactory().create(target);
        IObjProvider objProvider = Mantis.getObjProvider();
        TechExperActivity activity = (TechExperActivity) target;
        if (group == -100) {
            // All three setters run again for every presenter; leaving one out would carry the
            // previous presenter's setting into the next lookup.
            opts.setTarget(target);
            opts.setAnnotation("MVP_P", -100, TechExperPresenter.class);
            opts.setField(TechContract.ITechExperPresenter.class, "mPresenter");
            activity.mPresenter = (TechContract.ITechExperPresenter) objProvider.getObject(opts);

            opts.setTarget(target);
            opts.setAnnotation("MVP_P", -100, AdPresenter.class);
            opts.setField(AdContract.IAdPresenter.class, "mAdPresenter");
            activity.mAdPresenter = (AdContract.IAdPresenter) objProvider.getObject(opts);

            opts.setTarget(target);
            opts.setAnnotation("MVP_P", -100, HitsPresenter.class);
            // The name given is the activity's field as it is spelled, mHisPresenter, so renaming
            // that field means changing this string as well.
            opts.setField(HitsContract.IHitsPresenter.class, "mHisPresenter");
            activity.mHisPresenter = (HitsContract.IHitsPresenter) objProvider.getObject(opts);

            opts.setTarget(target);
            opts.setAnnotation("MVP_P", -100, CollectPresenter.class);
            opts.setField(CollectContract.IPresenter.class, "mCollectPresenter");
            activity.mCollectPresenter = (CollectContract.IPresenter) objProvider.getObject(opts);

            // "id" and "subId" fill mPackId and mExperId. TechExperPresenter reads the same two
            // keys into mId and mSubId through its own lookup.
            activity.mPackId = data.getInt("id", activity.mPackId);
            activity.mExperId = data.getInt("subId", activity.mExperId);
            activity.mType = data.getInt("type", activity.mType);
        }
    }
}
