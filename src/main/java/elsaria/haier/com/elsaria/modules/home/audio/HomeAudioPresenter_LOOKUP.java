/*
 * Fills a HomeAudioPresenter's fields when inject is called with option id -100, and does nothing
 * for any other id. The view and repository come from Mantis's object provider: one shared
 * LookupOpts is loaded with the target, an annotation name and the field's type and name, and is
 * then passed to getObject. The two int fields are read from a data provider built for the same
 * target.
 */
package elsaria.haier.com.elsaria.modules.home.audio;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IDataProvider;
import com.telvarix.mantis.api.provider.IObjProvider;

@SuppressWarnings({"unused","rawtypes"})
public class HomeAudioPresenter_LOOKUP implements ISyringe {
  @Override
  public void inject(int optId, final Object __target) {
    // One options object, data provider and object provider serve every field below, so each
    // lookup first sets all three option parts again.
    final LookupOpts __tmp_opts = Mantis.obtainOpts();
    final IDataProvider __tmp_data_provider = Mantis.getDataProviderFactory().create(__target);
    final IObjProvider __tmp_obj_provider = Mantis.getObjProvider();

    // The cast runs before the id check, so a target that is not a HomeAudioPresenter fails here
    // for every optId.
    final elsaria.haier.com.elsaria.modules.home.audio.HomeAudioPresenter __presenter = (elsaria.haier.com.elsaria.modules.home.audio.HomeAudioPresenter) __target;
    if (optId == -100) {
      __tmp_opts.setTarget(__target);
      __tmp_opts.setAnnotation("MVP_V", -100, void.class);
      __tmp_opts.setField(elsaria.haier.com.elsaria.modules.home.HomeContract.AudioV.class, "mView");
      __presenter.mView = (elsaria.haier.com.elsaria.modules.home.HomeContract.AudioV) __tmp_obj_provider.getObject(__tmp_opts);
      __tmp_opts.setTarget(__target);
      __tmp_opts.setAnnotation("REPO", -100, void.class);
      __tmp_opts.setField(elsaria.haier.com.elsaria.modules.home.HomeRepository.class, "mRepo");
      __presenter.mRepo = (elsaria.haier.com.elsaria.modules.home.HomeRepository) __tmp_obj_provider.getObject(__tmp_opts);

      {
        // The field's current value is passed as the default, so when "oneType" is not available
        // the presenter keeps what it already holds; "type" on the next field works the same way.
        __presenter.mOneType = __tmp_data_provider.getInt("oneType", __presenter.mOneType);
      }

      {
        __presenter.mType = __tmp_data_provider.getInt("type", __presenter.mType);
      }

    }
  }
}
