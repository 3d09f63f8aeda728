/*
 * Fills the fragment's presenter field. inject casts the target to CommunityPartitionFragment. For
 * action -100 it describes the field in the options object (key "MVP_P", implementation
 * PartitionPresenter, type PartitionContract.P, name mPresenter) and stores what the object
 * provider returns. Any other action sets no field, though the data provider factory is still
 * called with the target.
 */
package elsaria.haier.com.elsaria.modules.community.partition;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

public class CommunityPartitionFragment_LOOKUP implements ISyringe {
    @Override
    public void inject(int action, Object target) {
        LookupOpts lookupOpts = Mantis.obtainOpts();
        Mantis.getDataProviderFactory().create(target);
        IObjProvider provider = Mantis.getObjProvider();
        elsaria.haier.com.elsaria.modules.community.partition.CommunityPartitionFragment that = (elsaria.haier.com.elsaria.modules.community.partition.CommunityPartitionFragment) target;
        switch (action) {
            case -100:
                lookupOpts.setTarget(target);
                lookupOpts.setAnnotation("MVP_P", -100, elsaria.haier.com.elsaria.modules.community.partition.PartitionPresenter.class);
                lookupOpts.setField(elsaria.haier.com.elsaria.modules.community.partition.PartitionContract.P.class, "mPresenter");
                that.mPresenter = (elsaria.haier.com.elsaria.modules.community.partition.PartitionContract.P) provider.getObject(lookupOpts);
                break;

        }
    }
}
