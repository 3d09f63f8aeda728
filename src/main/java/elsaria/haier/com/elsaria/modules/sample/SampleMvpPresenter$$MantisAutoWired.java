/*
 * Fills SampleMvpPresenter's @LookUp field: inject takes the global provider callback, resolves a
 * data provider for the target, passes both back through getObjProvider, then reads the parcelable
 * stored under the lookup key.
 */
package elsaria.haier.com.elsaria.modules.sample;

import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IDataProvider;
import com.telvarix.mantis.api.provider.ProviderCallback;

import elsaria.haier.com.elsaria.modules.tech.model.TechPackBean;

// 为 SampleMvpPresenter 中 @LookUp 标注的字段注入数据
public final class SampleMvpPresenter$$MantisAutoWired implements ISyringe {

    @Override
    public final void inject(Object object) {
        ProviderCallback providerCallback = Mantis.getInst().getProviderCallback();
        IDataProvider dataProvider = providerCallback.getDataProvider(object);
        providerCallback.getObjProvider(object, dataProvider);


        // The cast throws ClassCastException for any object that is not a SampleMvpPresenter.
        SampleMvpPresenter inject = (SampleMvpPresenter) object;
        inject.data = (TechPackBean) dataProvider.getParcelable("AUDIO_ANIM_FLAG");
    }
}
