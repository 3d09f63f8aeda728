/*
 * Fills TagActivity's mPresenter through the Mantis object provider, matching the field's Lookup
 * annotation: key "MVP_P", implementation TagPresenter, field type TagContract.P.
 */
package elsaria.haier.com.elsaria.modules.tag;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

public class TagActivity_LOOKUP implements ISyringe {
    @Override
    public void inject(int index, Object host) {
        LookupOpts lookupOpts = Mantis.obtainOpts();
        Mantis.getDataProviderFactory().create(host);
        IObjProvider objProvider = Mantis.getObjProvider();
        TagActivity activity = (TagActivity) host;
        // Only index -100 is handled; any other index leaves mPresenter untouched.
        if (index == -100) {
            lookupOpts.setTarget(host);
            lookupOpts.setAnnotation("MVP_P", -100, TagPresenter.class);
            lookupOpts.setField(TagContract.P.class, "mPresenter");
            activity.mPresenter = (TagContract.P) objProvider.getObject(lookupOpts);
        }
    }
}
