/*
 * Looks up the dialog's animation ImageView from the layout when constructed, and nulls it in
 * unbind, which may be called only once.
 */
package elsaria.haier.com.elsaria.common.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import elsaria.haier.com.elsaria.R;

public class UpLoadDialog_ViewBinding implements Unbinder {
  private UpLoadDialog target;

  @UiThread
  public UpLoadDialog_ViewBinding(UpLoadDialog target) {
    // Searches the window's decor view, so the layout must already be inflated or the required
    // lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpLoadDialog_ViewBinding(UpLoadDialog target, View source) {
    this.target = target;

    target.mAnimIv = Utils.findRequiredViewAsType(source, R.id.dialog_upload_iv, "field 'mAnimIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpLoadDialog target = this.target;
    // A repeat unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAnimIv = null;
  }
}
