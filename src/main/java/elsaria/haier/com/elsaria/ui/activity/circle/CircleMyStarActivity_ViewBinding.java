/*
 * Butter Knife binding that finds the recycler view under a root view and stores it in the
 * activity's recyclerView field. unbind clears that field and drops the activity reference.
 */
package elsaria.haier.com.elsaria.ui.activity.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import elsaria.haier.com.elsaria.R;

public class CircleMyStarActivity_ViewBinding implements Unbinder {
  private CircleMyStarActivity target;

  @UiThread
  public CircleMyStarActivity_ViewBinding(CircleMyStarActivity target) {
    // With no root given, the window's decor view is used as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleMyStarActivity_ViewBinding(CircleMyStarActivity target, View source) {
    this.target = target;

    // Butter Knife's required lookup throws if the id is missing under the root or is not a
    // RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.circle_mystar_recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleMyStarActivity target = this.target;
    // Because target is nulled below, a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
