/*
 * Fills the activity's mPresenter from the Mantis object provider, only for id -100: a LookupOpts
 * records the target, key "MVP_P", CommunityPostDetailPresenter, and the field's type and name.
 * For other ids a data provider is still created for the target, but no field is set.
 */
package elsaria.haier.com.elsaria.modules.community.post.detail;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

public class CommunityPostDetailActivity_LOOKUP implements ISyringe {

    @Override
    public void inject(int mId, Object mT) {

        LookupOpts opts;
        IObjProvider objProvider;
        opts = Mantis.obtainOpts();
        Mantis.getDataProviderFactory().create(mT);
        objProvider = Mantis.getObjProvider();
        CommunityPostDetailActivity mTarget_ = (CommunityPostDetailActivity)mT;

        if(mId == -100) {
            opts.setTarget(mT);
            opts.setAnnotation("MVP_P", -100, CommunityPostDetailPresenter.class);
            opts.setField(CommunityPostDetailContract.P.class, "mPresenter");
            mTarget_.mPresenter = (CommunityPostDetailContract.P)objProvider.getObject(opts);
        }
    }
}
