/*
 * Fills RatioSleepFragment.mFlag. After the parent lookup class has injected the inherited fields,
 * and only when source is -100, it reads the int under AUDIO_ANIM_FLAG from a provider built for
 * the target, with the current value as the fallback.
 */
package elsaria.haier.com.elsaria.modules.ratio.tab.sleep;

import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IDataProvider;

import elsaria.haier.com.elsaria.modules.ratio.tab.RatioTabPageFragment_LOOKUP;

public class RatioSleepFragment_LOOKUP extends RatioTabPageFragment_LOOKUP implements ISyringe {
    @Override
    public void inject(int source, Object target) {
        super.inject(source, target);
        Mantis.obtainOpts();
        IDataProvider provider = Mantis.getDataProviderFactory().create(target);
        Mantis.getObjProvider();
        RatioSleepFragment t = (RatioSleepFragment) target;
        if (source == -100) {
            t.mFlag = provider.getInt("AUDIO_ANIM_FLAG", t.mFlag);
        }
    }
}
