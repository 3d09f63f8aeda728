/*
 * Binds the science page's icon image from the inflated view after the parent binding. unbind
 * clears it and throws if called a second time, because target is nulled first.
 */
package elsaria.haier.com.elsaria.modules.ratio.tab.science;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.ratio.tab.RatioTabPageFragment_ViewBinding;

public class RatioScienceFragment_ViewBinding extends RatioTabPageFragment_ViewBinding {
  private RatioScienceFragment target;

  @UiThread
  public RatioScienceFragment_ViewBinding(RatioScienceFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws if icon_iv is absent from source or is not an ImageView.
    target.mIconIv = Utils.findRequiredViewAsType(source, R.id.icon_iv, "field 'mIconIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    RatioScienceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIconIv = null;

    super.unbind();
  }
}
