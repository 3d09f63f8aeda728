/*
 * Copies the parcelable stored under "KEY_IMAGE_SHOW" from the activity's data provider into
 * ImageShowActivity.mShowBean.
 */
package elsaria.haier.com.elsaria.modules.imageshow;

import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IDataProvider;

public class ImageShowActivity_LOOKUP implements ISyringe {


  @Override
  public void inject(int flag, Object activity) {
    Mantis.obtainOpts();
    IDataProvider dp = Mantis.getDataProviderFactory().create(activity);
    Mantis.getObjProvider();
    ImageShowActivity host = (ImageShowActivity) activity;

    // Only flag -100 triggers the assignment; any other flag leaves the field as it was.
    if (flag == -100) {
      host.mShowBean = (ImageShowDTO) dp.getParcelable("KEY_IMAGE_SHOW");
    }

  }
}
