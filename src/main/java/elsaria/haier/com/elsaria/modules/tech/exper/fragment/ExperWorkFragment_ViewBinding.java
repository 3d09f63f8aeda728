/*
 * Binds the required content_rv RecyclerView and empty_group Group into ExperWorkFragment on
 * construction; either lookup fails if the view is missing or has the wrong type. unbind nulls
 * both fields and the target.
 */
package elsaria.haier.com.elsaria.modules.tech.exper.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import elsaria.haier.com.elsaria.R;

public class ExperWorkFragment_ViewBinding implements Unbinder {
  private ExperWorkFragment target;

  @UiThread
  public ExperWorkFragment_ViewBinding(ExperWorkFragment target, View source) {
    this.target = target;

    target.mContentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'mContentRv'", RecyclerView.class);
    target.mEmptyGp = Utils.findRequiredViewAsType(source, R.id.empty_group, "field 'mEmptyGp'", Group.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExperWorkFragment target = this.target;
    // The first unbind clears the target, so any later call throws IllegalStateException before
    // touching the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentRv = null;
    target.mEmptyGp = null;
  }
}
