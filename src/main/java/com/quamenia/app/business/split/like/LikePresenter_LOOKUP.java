/*
 * Injects both LikePresenter fields for lookup id -100. One LookupOpts is reused, with its target,
 * key and field reset before each lookup: first REPO into mRepo as a LikeRepository, then MVP_V
 * into mView as the view interface.
 */
package com.quamenia.app.business.split.like;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

public class LikePresenter_LOOKUP implements ISyringe {
    @Override
    public void inject(int id, Object target) {
        LookupOpts opts = Mantis.obtainOpts();
        Mantis.getDataProviderFactory().create(target);
        IObjProvider objProvider = Mantis.getObjProvider();
        LikePresenter host = (LikePresenter) target;
        // Any id other than -100 leaves both fields unset.
        switch (id) {
            case -100:
            {
                opts.setTarget(target);
                opts.setAnnotation("REPO", -100, void.class);
                opts.setField(LikeRepository.class, "mRepo");
                host.mRepo = objProvider.getObject(opts);
                opts.setTarget(target);
                opts.setAnnotation("MVP_V", -100, void.class);
                opts.setField(LikeContract.ILikeView.class, "mView");
                host.mView = objProvider.getObject(opts);
            }
            break;
            
        }
    }
}
