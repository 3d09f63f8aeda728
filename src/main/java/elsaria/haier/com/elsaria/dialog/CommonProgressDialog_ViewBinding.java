/*
 * Finds the dialog's ProgressBar and TextView in source and stores them in the dialog's fields;
 * unbind sets both back to null.
 */
package elsaria.haier.com.elsaria.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import elsaria.haier.com.elsaria.R;

/**
 * View binding for CommonProgressDialog in the form ButterKnife 8 generates (the first commit lacks
 * this generated file): its spinner and its message.
 */
public class CommonProgressDialog_ViewBinding implements Unbinder {
  private CommonProgressDialog target;

  @UiThread
  public CommonProgressDialog_ViewBinding(CommonProgressDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.pbDialog = Utils.findRequiredViewAsType(source, R.id.pb_dialog, "field 'pbDialog'", ProgressBar.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonProgressDialog target = this.target;
    // A null target marks bindings that were already cleared, so a second unbind throws rather
    // than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbDialog = null;
    target.tvContent = null;
  }
}
