/*
 * Finds LoadingDialog's image view and text view by id, checks each one's type, and assigns them
 * to the dialog's fields; it sets no click listeners. The one-argument constructor searches the
 * dialog window's decor view.
 */
package elsaria.haier.com.elsaria.common.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import elsaria.haier.com.elsaria.R;

public class LoadingDialog_ViewBinding implements Unbinder {
  private LoadingDialog target;

  @UiThread
  public LoadingDialog_ViewBinding(LoadingDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoadingDialog_ViewBinding(LoadingDialog target, View source) {
    this.target = target;

    // Throws if the id is missing or the found view does not match the class given.
    target.mAnimIv = Utils.findRequiredViewAsType(source, R.id.dialog_upload_iv, "field 'mAnimIv'", ImageView.class);
    target.mLoadingTv = Utils.findRequiredViewAsType(source, R.id.dialog_upload_tv, "field 'mLoadingTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadingDialog target = this.target;
    // target is set to null next, so a repeated unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAnimIv = null;
    target.mLoadingTv = null;
  }
}
