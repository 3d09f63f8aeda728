/*
 * Fills the presenter's two looked-up fields, only for id -100, reusing one LookupOpts: first
 * mView under key "MVP_V", then mRepo under key "REPO". Each is set with the target, void.class
 * and the field's declared type and name before asking the Mantis object provider. Any other id
 * sets neither field, though a data provider is still created for the target.
 */
package elsaria.haier.com.elsaria.modules.community.post.detail;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

import elsaria.haier.com.elsaria.modules.community.CommunityRepository;

public class CommunityPostDetailPresenter_LOOKUP implements ISyringe {

    @Override
    public void inject(int mId, Object mT) {

        LookupOpts opts;
        IObjProvider objProvider;
        opts = Mantis.obtainOpts();
        Mantis.getDataProviderFactory().create(mT);
        objProvider = Mantis.getObjProvider();
        CommunityPostDetailPresenter mTarget_ = (CommunityPostDetailPresenter)mT;

        if(mId == -100) {
            opts.setTarget(mT);
            opts.setAnnotation("MVP_V", -100, void.class);
            opts.setField(CommunityPostDetailContract.V.class, "mView");
            mTarget_.mView = (CommunityPostDetailContract.V)objProvider.getObject(opts);
            opts.setTarget(mT);
            opts.setAnnotation("REPO", -100, void.class);
            opts.setField(CommunityRepository.class, "mRepo");
            mTarget_.mRepo = (CommunityRepository)objProvider.getObject(opts);
        }
    }
}
