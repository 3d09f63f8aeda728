/*
 * Binds the morning page's two cloud images and sun background from the inflated view after the
 * parent binding runs, and unbind clears them again.
 */
package elsaria.haier.com.elsaria.modules.ratio.tab.morning;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.ratio.tab.RatioTabPageFragment_ViewBinding;

public class RatioMorningFragment_ViewBinding extends RatioTabPageFragment_ViewBinding {
  private RatioMorningFragment target;

  @UiThread
  public RatioMorningFragment_ViewBinding(RatioMorningFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if its id is missing from source, and the AsType variant also fails when
    // the view is not an ImageView.
    target.mCloudIv1 = Utils.findRequiredViewAsType(source, R.id.cloud_iv1, "field 'mCloudIv1'", ImageView.class);
    target.mCloudIv2 = Utils.findRequiredViewAsType(source, R.id.cloud_iv2, "field 'mCloudIv2'", ImageView.class);
    target.mSunBgView = Utils.findRequiredView(source, R.id.sun_bg_view, "field 'mSunBgView'");
  }

  @Override
  public void unbind() {
    RatioMorningFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind fail fast with the exception above.
    this.target = null;

    target.mCloudIv1 = null;
    target.mCloudIv2 = null;
    target.mSunBgView = null;

    super.unbind();
  }
}
