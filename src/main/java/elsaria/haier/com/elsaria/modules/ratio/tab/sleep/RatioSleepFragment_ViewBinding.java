/*
 * Binds the sleep page's icon, two cloud images and two moon halos from the inflated view after
 * the parent binding. unbind reverses this, nulling each field before calling the parent unbind.
 */
package elsaria.haier.com.elsaria.modules.ratio.tab.sleep;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.ratio.tab.RatioTabPageFragment_ViewBinding;

public class RatioSleepFragment_ViewBinding extends RatioTabPageFragment_ViewBinding {
  private RatioSleepFragment target;

  @UiThread
  public RatioSleepFragment_ViewBinding(RatioSleepFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mCloudIv1 = Utils.findRequiredViewAsType(source, R.id.cloud_iv1, "field 'mCloudIv1'", ImageView.class);
    target.mCloudIv2 = Utils.findRequiredViewAsType(source, R.id.cloud_iv2, "field 'mCloudIv2'", ImageView.class);
    // Every lookup throws if its id is missing from source; the AsType ones also fail when the
    // view is not an ImageView.
    target.mIconIv = Utils.findRequiredViewAsType(source, R.id.icon_iv, "field 'mIconIv'", ImageView.class);
    target.mMoonBg1 = Utils.findRequiredView(source, R.id.moon_bg1, "field 'mMoonBg1'");
    target.mMoonBg2 = Utils.findRequiredView(source, R.id.moon_bg2, "field 'mMoonBg2'");
  }

  @Override
  public void unbind() {
    RatioSleepFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind throw instead of clearing the fields twice.
    this.target = null;

    target.mCloudIv1 = null;
    target.mCloudIv2 = null;
    target.mIconIv = null;
    target.mMoonBg1 = null;
    target.mMoonBg2 = null;

    super.unbind();
  }
}
