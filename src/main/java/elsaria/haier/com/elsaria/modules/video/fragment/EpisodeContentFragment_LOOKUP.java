/*
 * Fills EpisodeContentFragment.mGroupIndex from the data provider built for that fragment. It only
 * acts when what is -100. It reads the int under "KEY_ITEM_ID" and keeps the field's current value
 * as the default when the key is absent.
 */
package elsaria.haier.com.elsaria.modules.video.fragment;

import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IDataProvider;

public class EpisodeContentFragment_LOOKUP implements ISyringe {
    @Override
    public void inject(int what, Object arg) {
        Mantis.obtainOpts();
        final IDataProvider  dataProvider = Mantis.getDataProviderFactory().create(arg);
        Mantis.getObjProvider();
        final EpisodeContentFragment target = (EpisodeContentFragment)arg;
        switch(what) {
        case -100:
            target.mGroupIndex = dataProvider.getInt("KEY_ITEM_ID", target.mGroupIndex);
        default:
            break;
        }
    }
}
