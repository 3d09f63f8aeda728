/*
 * Binds AllCircleActivity's two RecyclerViews, the left tag list and the right section list, from
 * the layout by id. unbind clears both fields and throws IllegalStateException if it is called a
 * second time.
 */
package elsaria.haier.com.elsaria.ui.activity.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import elsaria.haier.com.elsaria.R;

public class AllCircleActivity_ViewBinding implements Unbinder {
  private AllCircleActivity target;

  @UiThread
  public AllCircleActivity_ViewBinding(AllCircleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllCircleActivity_ViewBinding(AllCircleActivity target, View source) {
    this.target = target;

    // The required lookup throws if the id is missing or is not a RecyclerView, so the layout must
    // contain both lists.
    target.leftRecyclerView = Utils.findRequiredViewAsType(source, R.id.circle_all_circle_recyclerview_left, "field 'leftRecyclerView'", RecyclerView.class);
    target.rightRecyclerView = Utils.findRequiredViewAsType(source, R.id.circle_all_circle_recyclerview_right, "field 'rightRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllCircleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftRecyclerView = null;
    target.rightRecyclerView = null;
  }
}
