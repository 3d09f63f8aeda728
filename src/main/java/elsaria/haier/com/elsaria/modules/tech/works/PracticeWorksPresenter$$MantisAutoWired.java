/*
 * Fills a PracticeWorksPresenter's mId from the data provider that the Mantis provider callback
 * resolves for it, reading key KEY_ITEM_ID and passing the field's current value as the fallback.
 */
package elsaria.haier.com.elsaria.modules.tech.works;

import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IDataProvider;
import com.telvarix.mantis.api.provider.ProviderCallback;

public final class PracticeWorksPresenter$$MantisAutoWired implements ISyringe {
  @Override
  public final void inject(final Object $target) {
    final ProviderCallback $pb = Mantis.getInst().getProviderCallback();
    final IDataProvider $data = $pb.getDataProvider($target);
    $pb.getObjProvider($target,$data);
    PracticeWorksPresenter $finder = (PracticeWorksPresenter)$target;
    $finder.mId = $data.getInt("KEY_ITEM_ID", $finder.mId);
  }
}
