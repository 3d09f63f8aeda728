/*
 * Binds the required content_rv RecyclerView into ExperListFragment on construction; the lookup
 * fails if the view is missing or of another type. unbind clears both the field and the target.
 */
package elsaria.haier.com.elsaria.modules.tech.exper.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import elsaria.haier.com.elsaria.R;

public class ExperListFragment_ViewBinding implements Unbinder {
  private ExperListFragment target;

  @UiThread
  public ExperListFragment_ViewBinding(ExperListFragment target, View source) {
    this.target = target;

    target.mContentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'mContentRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExperListFragment target = this.target;
    // Target is cleared on the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentRv = null;
  }
}
