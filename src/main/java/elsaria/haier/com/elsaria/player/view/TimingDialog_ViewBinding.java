/*
 * Binds TimingDialog's close icon and list view from a root view; no click listeners are attached
 * here. unbind nulls both fields, and a second call throws IllegalStateException.
 */
package elsaria.haier.com.elsaria.player.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import elsaria.haier.com.elsaria.R;

public class TimingDialog_ViewBinding implements Unbinder {
  private TimingDialog target;

  @UiThread
  public TimingDialog_ViewBinding(TimingDialog target) {
    // The dialog's window decor view is the search root, and a missing required view makes the
    // lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimingDialog_ViewBinding(TimingDialog target, View source) {
    this.target = target;

    target.mCloseTimingIv = Utils.findRequiredViewAsType(source, R.id.close_timing_iv, "field 'mCloseTimingIv'", ImageView.class);
    target.mContentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'mContentRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimingDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the null check.
    this.target = null;

    target.mCloseTimingIv = null;
    target.mContentRv = null;
  }
}
